/*
 * Carries the start command for a claw machine under action code 1003003, holding only an access
 * token and a device id, both starting as empty strings. getHttpParams posts the two values as
 * separate form fields. getJson and getJsonString render them as a JSON object. parserJson
 * restores them and the action from JSON, matching keys after trimming and lowercasing them.
 * Setters fire the inherited attribute-change listener with the old and new value when a different
 * String object is set.
 */
package com.bx.bx_doll.entity.startGame;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StartCtl 1003003 娃娃机启动控制
 */
public class StartCtlClient extends ClientBaseEntity {
    /** 用户标示 */
    private String accessToken = "";
    /** 用户设备ID */
    private String deviceId = "";



    /**
     * 创建StartCtlClient 对象
     */
    public StartCtlClient() {
        super();
        // The code is stored in the inherited action field, which parserJson overwrites when its
        // input carries an action key.
        this.action = "1003003";
    }

    /**
     * 获取用户标示
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        if (this.accessToken != accessToken) {
            String lastValue = this.accessToken;
            this.accessToken = accessToken;
            triggerAttributeChangeListener("accessToken", lastValue,
                    this.accessToken);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        if (this.deviceId != deviceId) {
            String lastValue = this.deviceId;
            this.deviceId = deviceId;
            triggerAttributeChangeListener("deviceId", lastValue,
                    this.deviceId);
        }
    }




    @Override
    public HttpParams getHttpParams() {
        String json = this.getJsonString();
        HttpParams params = null;
        // getJsonString is empty only when building the JSON object failed; then no request fields
        // exist and null is returned.
        if (!TextUtils.isEmpty(json)) {
            try {
                if (BxDes.getSingleton().isEnable()) {
                    BxDes.getSingleton().encode(json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 参数以明文字段提交
            params = new HttpParams();
            params.put("accessToken", accessToken);
            // These field names keep camel case, while parserJson matches their lowercased forms
            // accesstoken and deviceid, so either spelling reads back.
            params.put("deviceId", deviceId);
        }
        return params;
    }

    @Override
    public String getJsonString() {
        String jsonstr = "";
        try {
            JSONObject jo = this.getJson();
            // getJson returns null only after a JSONException, which leaves the result as an empty
            // string.
            if (jo != null) {
                jsonstr = jo.toString();
            }
        } catch (Exception e) {
        }
        return jsonstr;
    }

    @Override
    public JSONObject getJson() {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("accessToken", this.accessToken);
            jo.put("deviceId", this.deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
            jo = null;
        }
        return jo;
    }

    @Override
    public boolean parserJson(String json) {
        boolean result = false;
        // Null or empty text returns false at once; malformed text prints its stack trace and also
        // returns false, with no field changed.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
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
                Iterator<?> jkeys = jo.keys();
                while (jkeys.hasNext()) {
                    String k = jkeys.next().toString();
                    if ((!jo.isNull(k))) {
                        Object va = jo.get(k);
                        if (va != null) {
                            // Trimming and lowercasing let "AccessToken" or " deviceId " match;
                            // keys with no matching name are skipped.
                            String name = k.trim().toLowerCase();
                            // 行为
                            if (TextUtils.equals(name, "action")) {
                                this.action = va.toString();
                            }

                            if (TextUtils.equals(name, "accesstoken")) {
                                this.accessToken = va.toString();
                            }

                            if (TextUtils.equals(name, "deviceid")) {
                                this.deviceId = va.toString();
                            }

                        }
                    }
                }

                // This is reached once every key has been visited; a JSONException instead returns
                // false and keeps the assignments already made.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
