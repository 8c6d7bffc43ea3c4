/*
 * Holds the server's reply to the request built by ChangeBollClient: a status code and a message.
 * The constructor presets the status "4004002" and the message "操作失败" (operation failed).
 * parserJson overwrites these only with keys present in the reply, so a reply that lacks either
 * key keeps that default.
 */
package com.bx.bx_doll.entity.getAddress;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeBollService extends ServiceBaseEntity {

    public ChangeBollService() {
        this.status = "4004002";
        this.message = "操作失败";
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jo = new JSONObject(jsonString);
                result = parserJson(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject jo) {
        boolean result = false;
        if (jo != null) {
            try {
                Iterator<?> keys = jo.keys();
                String key = "";
                Object value;
                while (keys.hasNext()) {
                    key = keys.next().toString();
                    if (!jo.isNull(key)) {
                        value = jo.get(key);
                        if (value != null) {
                            // Keys are trimmed and lower-cased, so "Status" or " MESSAGE " also
                            // match.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = value.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = value.toString();
                            }
                        }
                    }
                }
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
