/*
 * Builds the request for action "1003010", which carries only the caller's auth code.
 * getHttpParams serialises the object through getJsonString and getJson. It then places the text,
 * encoded by BxDes when that is enabled, under the single form parameter "bxjson". parserJson
 * accepts the same JSON back.
 */
package com.bx.bx_doll.entity.getAddress;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAddressClient extends ClientBaseEntity {

    /**
     * The auth code starts as "", so getJson writes an authCode entry even before setAuthCode is
     * called.
     */
    public GetAddressClient() {
        this.action = "1003010";
        this.authCode = "";
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * Compares by reference, so a new String with the same text still fires the listener with the
     * old and new values.
     */
    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }

    private String authCode;// 请求令牌

    @Override
    public HttpParams getHttpParams() {
        HttpParams hp = null;
        String jsonstring = this.getJsonString();
        if (TextUtils.isEmpty(jsonstring)) {
            return hp;
        }
        String value = null;
        try {
            if (BxDes.getSingleton().isEnable()) {
                value = BxDes.getSingleton().encode(jsonstring);
            } else {
                value = jsonstring;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hp = new HttpParams();
        hp.put("bxjson", value);
        return hp;
    }

    @Override
    public String getJsonString() {
        String result = "";
        try {
            JSONObject jo = this.getJson();
            if (jo == null) result = "";
            else result = jo.toString();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public JSONObject getJson() {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("action", this.action);
            jo.put("authCode", this.authCode);
        } catch (JSONException e) {
            e.printStackTrace();
            jo = null;
        }
        return jo;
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
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                this.action = value.toString();
                            }
                            if (TextUtils.equals(key, "authcode")) {
                                this.authCode = value.toString();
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
