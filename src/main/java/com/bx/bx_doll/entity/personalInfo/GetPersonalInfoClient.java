/*
 * Builds the profile request and turns it into HTTP parameters. getJson puts action and authCode
 * in a JSONObject and getJsonString turns that into text. getHttpParams encodes the text with
 * BxDes when it is enabled and sends it under the single key bxjson. parserJson does the reverse,
 * filling action and authCode from JSON. authCode starts empty, so a request built before
 * setAuthCode carries an empty code.
 */
package com.bx.bx_doll.entity.personalInfo;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the user's own profile (action 1001002); it carries only the action code and the
 * auth code.
 */
public class GetPersonalInfoClient extends ClientBaseEntity {
    private String authCode;

    public GetPersonalInfoClient() {
        super();
        action = "1001002";
        authCode = "";
    }

    public void setAuthCode(String authCode) {
        // Compares references, not text: an equal string held in another object still replaces the
        // value and fires the change listener with the old and new values.
        if (this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        // An empty body gives null rather than params, so the caller gets nothing to send.
        String string = getJsonString();
        if (TextUtils.isEmpty(string))
            return null;

        String enString = null;
        try {
            // If encode throws, the exception is printed and enString stays null, yet params are
            // still returned with bxjson set to null.
            if (BxDes.getSingleton().isEnable()) {
                enString = BxDes.getSingleton().encode(string);
            } else {
                enString = string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParams param = new HttpParams();
        param.put("bxjson", enString);
        return param;
    }

    @Override
    public String getJsonString() {
        String jsonString = "";

        try {
            JSONObject jsonObject = getJson();
            // Any exception here is swallowed and the result is the empty string, which
            // getHttpParams then turns into null.
            jsonString = (jsonObject == null ? "" : jsonObject.toString());
        } catch (Exception e) {
        }

        return jsonString;
    }

    @Override
    public JSONObject getJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("authCode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    @Override
    public boolean parserJson(String string) {
        boolean isOk = false;
        if (!TextUtils.isEmpty(string)) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                isOk = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isOk;
    }

    @Override
    public boolean parserJson(JSONObject jsonObject) {
        boolean isOk = false;
        if (jsonObject != null) {
            try {
                Iterator<?> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);
                        if (value != null) {
                            // Keys are trimmed and lower-cased before matching, so "authCode",
                            // "AUTHCODE" and " authcode " all fill authCode. Null values and other
                            // keys are skipped.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                action = value.toString();
                            }
                            if (TextUtils.equals(key, "authcode")) {
                                authCode = value.toString();
                            }
                        }
                    }
                }
                // Set after the loop, so true means the object was read without a JSONException,
                // not that either field was present.
                isOk = true;
            } catch (JSONException e) {
            }
        }
        return isOk;
    }

}
