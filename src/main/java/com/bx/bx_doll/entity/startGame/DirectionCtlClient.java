/*
 * Carries the direction command for a claw machine under action code 1003003: an access token, a
 * device id, a direction and a status, with both integers starting at 0. getHttpParams sends the
 * four values as separate form fields rather than as one JSON string. getJson and getJsonString
 * build the same four values as a JSON object, and parserJson reads them back, plus an action key,
 * ignoring case. Setters fire the inherited attribute-change listener only when the value differs
 * (by reference for strings), passing the old value and then the new one.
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
 * DirectionCtl 1003003 娃娃机方向控制
 */
public class DirectionCtlClient extends ClientBaseEntity {
    /** 用户标示 */
    private String accessToken = "";
    /** 用户设备ID */
    private String deviceId = "";

    /** 方向 */
    private int direction = 0;
    /** 状态 */
    private int status = 0;


    /**
     * 创建DirectionCtlClient 对象
     */
    public DirectionCtlClient() {
        super();
        // The code is stored in the inherited action field, which parserJson overwrites whenever
        // its input has an action key.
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

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        // Integers compare by value, so setting direction to 2 when it is already 2 fires no
        // listener.
        if (this.direction != direction) {
            int lastValue = this.direction;
            this.direction = direction;
            triggerAttributeChangeListener("direction", lastValue,
                    this.direction);
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        if (this.status != status) {
            int lastValue = this.status;
            this.status = status;
            triggerAttributeChangeListener("status", lastValue,
                    this.status);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String json = this.getJsonString();
        HttpParams params = null;
        // When getJson fails, the JSON text is empty, so no params are built and null is returned.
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
            params.put("deviceId", deviceId);
            // direction and status are added as ints, the same types getJson writes.
            params.put("direction", direction);
            params.put("status", status);
        }
        return params;
    }

    @Override
    public String getJsonString() {
        String jsonstr = "";
        try {
            JSONObject jo = this.getJson();
            // getJson returns null only after a JSONException, and this then leaves the result as
            // an empty string.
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

            jo.put("direction", this.direction);
            jo.put("status", this.status);
        } catch (JSONException e) {
            e.printStackTrace();
            jo = null;
        }
        return jo;
    }

    @Override
    public boolean parserJson(String json) {
        boolean result = false;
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
                    // JSON null values are skipped, so those fields keep their earlier values.
                    if ((!jo.isNull(k))) {
                        Object va = jo.get(k);
                        if (va != null) {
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

                            if (TextUtils.equals(name, "direction")) {
                                // Numbers arrive through toString: 3 becomes "3" and parses to 3.
                                // But 3.0 becomes "3.0" and throws NumberFormatException, which
                                // escapes the JSONException catch.
                                this.direction = Integer.parseInt(va.toString());
                            }

                            if (TextUtils.equals(name, "status")) {
                                this.status = Integer.parseInt(va.toString());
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
