/*
 * Holds the reply to a leave request. The constructor seeds status and message with failure
 * defaults, and parserJson overwrites them from response JSON, keeping a default wherever the key
 * is absent or null. The string overload parses the text and hands the object to the JSONObject
 * overload, which matches keys after trimming and lowercasing.
 */
package com.bx.bx_doll.entity.leave;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLeaveService extends ServiceBaseEntity {

    public UserLeaveService() {
        // These defaults survive when the response omits "status" or "message", so such a reply
        // reads as the failure default.
        status = "4005007";
        message = "退出失败";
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
                            // Values of any JSON type are kept as text, so a numeric status 200
                            // becomes "200".
                            if (TextUtils.equals(name, "status")) {
                                status = value.toString();
                            }
                            if (TextUtils.equals(name, "message")) {
                                message = value.toString();
                            }
                        }
                    }
                }
                // Returned as true once every key is visited, even if neither "status" nor
                // "message" was present.
                issuccess = true;
            } catch (JSONException e) {

            }
        }
        return issuccess;
    }

}
