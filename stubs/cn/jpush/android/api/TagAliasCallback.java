/*
 * Stand-in for the JPush push service's Android API (cn.jpush.android.api), which no registry here
 * serves: told the outcome of setting the alias and tags (code 0 = set).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
