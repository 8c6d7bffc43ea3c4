/*
 * Parses the profile reply. The string form builds a JSONObject and hands it on. The object form
 * walks its keys, copying status and message as strings and passing a "results" object to the
 * PersonalInfo made in the constructor. The constructor's status and message stay in place when
 * the reply lacks those keys.
 */
package com.bx.bx_doll.entity.personalInfo;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to 1001002: status, message and the user's profile under "results".
 */
public class GetPersonalInfoService extends ServiceBaseEntity {
    private PersonalInfo results;

    public GetPersonalInfoService() {
        status = "4001002";
        message = "获取失败";
        results = new PersonalInfo();
    }

    public PersonalInfo getResults() {
        return results;
    }

    public boolean parserJson(String strJson) {
        boolean issuccess = false;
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
                    if (!json.isNull(name)) {
                        Object value = json.get(name);
                        if (value != null) {
                            // Matching ignores case and surrounding spaces. A results value that
                            // is not a JSONObject is ignored, and a null value leaves the field
                            // unchanged.
                            name = name.trim().toLowerCase();
                            if (TextUtils.equals(name, "status")) {
                                status = value.toString();
                            }
                            if (TextUtils.equals(name, "message")) {
                                message = value.toString();
                            }
                            if (TextUtils.equals(name, "results")
                                    && value instanceof JSONObject) {
                                results.parserJson((JSONObject) value);
                            }
                        }
                    }
                }
                // True only means the keys were read without a JSONException; it says nothing of
                // the status value.
                issuccess = true;
            } catch (JSONException e) {

            }
        }
        return issuccess;
    }

}
