/*
 * Stand-in for the JPush push service's Android API (cn.jpush.android.api), a service that can't be
 * had here. It keeps the alias and tags the app sets (answering code 0 on the main thread, as the
 * service does once they are stored), and deliverCustomMessage() brings a custom message to the app
 * the way the service does: the broadcast cn.jpush.android.intent.MESSAGE_RECEIVED, sent to the
 * app's own package, with the message and its extras.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Nothing is sent to a server. setAliasAndTags only keeps the alias and tags in these fields, and
 * its callback always gets code 0, whereas the JPush service reports a non-zero code when setting
 * them fails.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static Context sContext;
    private static String sAlias;
    private static Set<String> sTags;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    /** Null tags leave the stored tags as they are. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        sAlias = alias;
        if (tags != null) {
            sTags = tags;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** The alias the app set last, or null. */
    public static String getAlias() {
        return sAlias;
    }

    public static Set<String> getTags() {
        return sTags;
    }

    /** Delivers a custom message (extras: a JSON object as text, or null) to the app. */
    public static void deliverCustomMessage(Context context, String message, String extras) {
        Context app = sContext != null ? sContext : context.getApplicationContext();
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        app.sendBroadcast(intent);
    }
}
