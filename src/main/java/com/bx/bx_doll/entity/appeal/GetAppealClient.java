/*
 * Builds the request for the list of appeal options. It carries an action code, a user credential
 * and a type. getJson puts these values into a JSONObject, getJsonString turns that object into
 * text, and getHttpParams sends the text, encoded by BxDes when enabled, under the single "bxjson"
 * parameter. parserJson reads the same three values back, ignoring key case.
 */
package com.bx.bx_doll.entity.appeal;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppealClient extends ClientBaseEntity {

    private String authCode; // 用户凭证

    private int type;//申述对象类型

    /**
     * The action value is fixed here for every request of this class, and type defaults to 0 until
     * setType is called.
     */
    public GetAppealClient() {
        super();
        action = "1001008";

        authCode = "";
        type = 0;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String tempauthCode = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", tempauthCode,
                    this.authCode);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (this.type != type) {
            int temptype = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", temptype, this.type);
        }
    }

    /**
     * Returns null only when getJsonString gives empty text, which happens when getJson returns
     * null. Otherwise it returns a set holding the one "bxjson" entry.
     */
    @Override
    public HttpParams getHttpParams() {
        HttpParams ret = null;
        String tempjson = getJsonString();

        if (TextUtils.isEmpty(tempjson)) {
            ret = null;
        } else {
            String bxjson = null;

            try {
                // Whether the text is encoded depends only on the BxDes singleton's isEnable at
                // call time.
                if (BxDes.getSingleton().isEnable()) {
                    bxjson = BxDes.getSingleton().encode(tempjson);
                } else {
                    bxjson = tempjson;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = new HttpParams();
            ret.put("bxjson", bxjson);
        }
        return ret;
    }

    /**
     * Turns getJson's result into text, giving an empty string for a null object or any exception.
     */
    @Override
    public String getJsonString() {
        String ret = "";

        try {
            JSONObject jsonObject = getJson();

            if (null == jsonObject) {
                ret = "";
            } else {
                ret = jsonObject.toString();
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Writes the keys action, authCode and type. A JSONException prints a stack trace and yields
     * null, which getHttpParams then reports as null parameters.
     */
    @Override
    public JSONObject getJson() {
        JSONObject ret = null;
        try {
            ret = new JSONObject();

            ret.put("action", action);
            ret.put("authCode", authCode);
            ret.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
            ret = null;
        }

        return ret;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean ret = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                ret = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Null values are skipped and keys are lowercased before matching. A JSONException returns
     * false after any earlier fields have been assigned.
     */
    @Override
    public boolean parserJson(JSONObject jsonObject) {
        boolean ret = false;

        if (null != jsonObject) {
            try {
                Iterator iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next().toString();

                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);

                        if (null != value) {
                            key = key.trim().toLowerCase();

                            if (TextUtils.equals(key, "action")) {
                                action = value.toString();
                            }

                            // The match uses "authcode" because keys are lowercased first, so the
                            // "authCode" key written by getJson is accepted.
                            if (TextUtils.equals(key, "authcode")) {
                                authCode = value.toString();
                            }

                            if (TextUtils.equals(key, "type")) {
                                type = Integer.parseInt(value.toString());
                            }
                        }
                    }
                }

                ret = true;
            } catch (JSONException e) {
            }
        }

        return ret;
    }

}
