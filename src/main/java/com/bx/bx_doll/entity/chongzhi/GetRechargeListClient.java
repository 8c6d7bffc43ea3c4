/*
 * Builds the request for the recharge list, carrying only the action code and an authCode.
 * setAuthCode notifies the base class's listeners. getJson puts both fields into a JSONObject,
 * getJsonString serialises it, and getHttpParams sends that text as the bxjson parameter, encoded
 * by the BxDes singleton when it is enabled. parserJson reads the same two keys back,
 * case-insensitively.
 */
package com.bx.bx_doll.entity.chongzhi;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//　抓娃娃 充值页面列表
public class GetRechargeListClient extends ClientBaseEntity {
    private String authCode;
    /**
     * authCode starts empty so the request JSON has the key even before it is set.
     */
    public GetRechargeListClient() {
        this.action = "1003006";
        this.authCode = "";
    }

    /**
     * 登录后获得的authCode值
     */
    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        // Compares String references: the same instance fires nothing, while an equal copy fires
        // the listener with the old and new values.
        if (this.authCode != authCode) {
            String item = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", item, this.authCode);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String tempjson = this.getJsonString();
        // An empty serialisation means getJson hit a JSONException, so null is returned instead of
        // parameters.
        if (TextUtils.isEmpty(tempjson) == true) {
            return null;
        }

        String desjson = null;
        try {
            // When encoding throws, the trace is printed and bxjson is still put, holding null.
            if (BxDes.getSingleton().isEnable() == true) {
                desjson = BxDes.getSingleton().encode(tempjson);
            } else {
                desjson = tempjson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("bxjson", desjson);
        return httpParams;
    }

    @Override
    public String getJsonString() {
        String json = "";
        try {
            JSONObject jo = this.getJson();
            if (jo == null) {
                json = "";
            } else {
                json = jo.toString();
            }
        } catch (Exception e) {

        }

        return json;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("action", this.action);
            json.put("authCode", this.authCode);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        return json;
    }

    @Override
    public boolean parserJson(String json) {
        boolean isparser = false;
        // Null or empty text returns false at once. Text that fails to parse prints its trace and
        // also returns false.
        if (TextUtils.isEmpty(json) == true) {
            return isparser;
        }

        JSONObject jo = null;
        try {
            jo = new JSONObject(json);
            isparser = this.parserJson(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isparser;
    }

    @Override
    public boolean parserJson(JSONObject jo) {
        boolean isparser = false;
        if (jo == null) {
            return isparser;
        }

        try {
            Iterator<?> keys = jo.keys();
            while (keys.hasNext() == true) {
                String key = keys.next().toString();
                if (jo.isNull(key) == true) {
                    continue;
                }

                Object val = jo.get(key);
                if (val == null) {
                    continue;
                }

                // The key is trimmed and lowercased, so the outgoing "authCode" matches "authcode"
                // here and a getJsonString result parses back into the same fields.
                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "action") == true) {
                    this.action = val.toString();
                }

                if (TextUtils.equals(key, "authcode") == true) {
                    this.authCode = val.toString();
                }
            }

            // True once all keys are walked, even when neither expected key appeared.
            isparser = true;

        } catch (JSONException e) {
            isparser = false;
        }
        return isparser;
    }
}
