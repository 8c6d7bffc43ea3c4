/*
 * Builds the request for a grab-result check: getHttpParams calls getJsonString, which calls
 * getJson to put the auth code, the action and the order number into a JSONObject. The serialized
 * text is encoded by the BxDes singleton when it is enabled and is sent as the single "bxjson"
 * parameter. Fields must therefore be set before getHttpParams is called. parserJson reads the
 * same three keys back into the fields.
 */
package com.bx.bx_doll.entity.machine;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckGrabResultClient extends ClientBaseEntity {
    /**
     * Both fields start as empty strings, so a field that is never set is sent as "" rather than
     * left out.
     */
    private String authCode = "";
    private String ordernum = "";

    public CheckGrabResultClient(){
        action = "1005005";
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        // Compares references, not contents: any different String object fires the listener, even
        // if it holds equal text.
        if (this.authCode != authCode) {
            String oldAuthCode = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
        }
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        if (this.ordernum != ordernum) {
            String oldOrdernum = this.ordernum;
            this.ordernum = ordernum;
            triggerAttributeChangeListener("ordernum", oldOrdernum, this.ordernum);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String strJson = getJsonString();
        // An empty serialization makes this return null, so the caller gets no params at all
        // rather than an empty bxjson value.
        if (TextUtils.isEmpty(strJson)) {
            return null;
        }
        String outString = null;
        try {
            // The enable flag is read on each call. If encode throws, the trace is printed and
            // bxjson is still put, with outString left null.
            if (BxDes.getSingleton().isEnable()) {
                outString = BxDes.getSingleton().encode(strJson);
            } else {
                outString = strJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("bxjson", outString);
        return params;
    }

    @Override
    public String getJsonString() {
        String outString = "";
        try {
            JSONObject json = getJson();
            // A null from getJson, or any exception, collapses to "", which getHttpParams treats
            // as nothing to send.
            if (json == null) {
                outString = "";
            } else {
                outString = json.toString();
            }
        } catch (Exception e) {
            outString = "";
        }
        return outString;
    }

    @Override
    public JSONObject getJson() {
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject();
            resultJson.put("authCode", authCode);
            resultJson.put("action", action);
            resultJson.put("ordernum", ordernum);
        } catch (JSONException e) {
            e.printStackTrace();
            resultJson = null;
        }
        return resultJson;
    }

    @Override
    public boolean parserJson(String strJson) {
        // Returns false for null or empty text and for malformed JSON; otherwise it returns the
        // result of the JSONObject overload.
        boolean flag = false;
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject json = new JSONObject(strJson);
                flag = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean flag = false;
        if (json != null) {
            try {
                Iterator it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    if (!json.isNull(key)) {
                        Object value = json.get(key);
                        if (value != null) {
                            // Keys are trimmed and lowercased before matching, so "AuthCode" and "
                            // authcode " both fill authCode. Unknown keys are ignored, and null
                            // values leave the field as it was.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "authcode")) {
                                // Fields are assigned directly, so parsing fires none of the
                                // change listeners that the setters fire.
                                this.authCode = value.toString();
                            }
                            if (TextUtils.equals(key, "action")) {
                                this.action = value.toString();
                            }
                            if (TextUtils.equals(key, "ordernum")) {
                                this.ordernum = value.toString();
                            }
                        }
                    }
                }
                // True only means the keys were walked without a JSONException; it is also true
                // when none of the three keys was present.
                flag = true;
            } catch (JSONException e) {
                flag = false;
            }
        }
        return flag;
    }
}
