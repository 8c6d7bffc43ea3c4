/*
 * Builds the request for a machine check. getHttpParams calls getJsonString, which calls getJson
 * to put the action, rid, auth code and money into a JSONObject. The serialized text is encoded by
 * the BxDes singleton when it is enabled and is sent as the single "bxjson" parameter. The fields
 * should be set before getHttpParams is called, because they are read only at that point.
 * parserJson fills the same four fields back from a JSON object.
 */
package com.bx.bx_doll.entity.machine;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMachineClient extends ClientBaseEntity {
    private String rid = "";
    private String authCode = "";
    /**
     * money is kept as a String and put as a JSON string, so the text the caller sets is sent as
     * it is, with no number formatting.
     */
    private String money = "";

    public CheckMachineClient(){
        action = "1005004";
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        // Compares references, not contents: passing the same String object does nothing, and any
        // other object fires the listener.
        if (this.rid != rid) {
            String oldRid = this.rid;
            this.rid = rid;
            triggerAttributeChangeListener("rid", oldRid, this.rid);
        }
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String oldAuthCode = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
        }
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        if (this.money != money) {
            String oldMoney = this.money;
            this.money = money;
            triggerAttributeChangeListener("money", oldMoney, this.money);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String strJson = getJsonString();
        // An empty serialization returns null instead of a params object carrying an empty value.
        if (TextUtils.isEmpty(strJson)) {
            return null;
        }
        String outString = null;
        try {
            // When encoding is disabled, the plain JSON text is sent. If encode throws, the trace
            // is printed and bxjson is put with outString still null.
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
            // Any exception, or a null JSONObject, becomes "", which getHttpParams treats as
            // nothing to send.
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
            // parserJson matches these key names after lowercasing them, so "authCode" is read
            // back as "authcode". Text from getJsonString can therefore be parsed back into the
            // same fields.
            resultJson.put("action", action);
            resultJson.put("rid", rid);
            resultJson.put("authCode", authCode);
            resultJson.put("money", money);
        } catch (JSONException e) {
            e.printStackTrace();
            resultJson = null;
        }
        return resultJson;
    }

    @Override
    public boolean parserJson(String strJson) {
        boolean flag = false;
        // Null or empty text and malformed JSON return false without touching any field.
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
                            // After trimming and lowercasing, only the four known keys are copied;
                            // other keys are ignored. Values are copied with toString, so a
                            // numeric money of 5 is stored as "5".
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "action")) {
                                // Fields are assigned directly, bypassing the setters, so no
                                // change listener fires during parsing.
                                this.action = value.toString();
                            }
                            if (TextUtils.equals(key, "rid")) {
                                this.rid = value.toString();
                            }
                            if (TextUtils.equals(key, "authcode")) {
                                this.authCode = value.toString();
                            }
                            if (TextUtils.equals(key, "money")) {
                                this.money = value.toString();
                            }
                        }
                    }
                }
                // True once every key has been walked, even if none matched.
                flag = true;
            } catch (JSONException e) {
                flag = false;
            }
        }
        return flag;
    }
}
