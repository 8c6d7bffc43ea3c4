/*
 * Holds the login reply. status and message start with failure defaults, and a UserInfo is created
 * up front to hold the results. parserJson accepts response text or an object, copies status and
 * message as text, and passes a nested "results" object to that UserInfo's own parser. Since
 * results is set in the constructor, getResults returns an object unless setResults was given
 * null.
 */
package com.bx.bx_doll.entity.login;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginService extends ServiceBaseEntity {
    /**
     * Created in the constructor so parserJson always has an instance to fill.
     */
    private UserInfo results;

    public UserLoginService() {
        // These defaults remain when the response omits "status" or "message", so such a reply
        // reads as the failure default.
        status = "4001001";
        message = "获取失败";
        results = new UserInfo();
    }

    public UserInfo getResults() {
        return results;
    }

    public void setResults(UserInfo results) {
        // Replacing the object notifies listeners; the fill-in-place done by parserJson does not.
        if(this.results != results) {
            UserInfo oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results",oldValue, this.results);
        }
    }


    public boolean parserJson(String strJson) {
        boolean issuccess = false;
        // Null or empty text returns false without parsing; malformed JSON is logged and returns
        // false.
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject json = new JSONObject(strJson);
                issuccess = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return issuccess;
    }

    public boolean parserJson(JSONObject json) {
        boolean issuccess = false;
        if (json != null) {
            try {
                Iterator<?> iterator = json.keys();
                while (iterator.hasNext()) {
                    String name = iterator.next().toString();
                    if(!json.isNull(name)) {
                        Object value = json.get(name);
                        if (value != null) {
                            name = name.trim().toLowerCase();
                            // Any JSON type is kept as text, so a numeric status 200 becomes
                            // "200".
                            if (TextUtils.equals(name, "status")) {
                                status = value.toString();
                            }
                            if (TextUtils.equals(name, "message")) {
                                message = value.toString();
                            }
                            if (TextUtils.equals(name, "results")
                                    && value instanceof JSONObject) {
                                // Fills the current UserInfo in place instead of replacing it, so
                                // setResults listeners don't fire and existing holders of it see
                                // the new data. The nested result is not checked.
                                results.parserJson((JSONObject) value);
                            }
                        }
                    }
                }
                // Also true when "results" was missing or was not an object; in those cases the
                // UserInfo keeps its earlier content.
                issuccess = true;
            } catch (JSONException e) {

            }
        }
        return issuccess;
    }

}
