/*
 * Builds a request for action "1004002" carrying an auth code, a system id, an integer type, an
 * address id and an amount. Callers set the fields through the setters and then call
 * getHttpParams. That method serialises the fields through getJsonString and getJson, then wraps
 * the text, encoded by BxDes when it is enabled, as the single form parameter "bxjson". parserJson
 * reads the same shape back and matches keys without regard to case, so the camel-case "authCode"
 * written by getJson is recognised.
 */
package com.bx.bx_doll.entity.getAddress;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeBollClient extends ClientBaseEntity {

    /**
     * These defaults make every field non-null, so getJson always has a value to write; type
     * defaults to 0.
     */
    public ChangeBollClient() {
        this.action = "1004002";
        this.authCode = "";
        this.systemid = "";
        this.type = 0;
        this.addressid = "";
        this.money = "";
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        if (this.systemid != systemid) {
            String oldValue = this.systemid;
            this.systemid = systemid;
            triggerAttributeChangeListener("systemid", oldValue, this.systemid);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Unlike the String setters, this compares int values, so only a real change of number fires
     * the listener.
     */
    public void setType(int type) {
        if (this.type != type) {
            int oldValue = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", oldValue, this.type);
        }
    }


    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        if (this.addressid != addressid) {
            String oldValue = this.addressid;
            this.addressid = addressid;
            triggerAttributeChangeListener("addressid", oldValue, this.addressid);
        }
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        if (this.money != money) {
            String oldValue = this.money;
            this.money = money;
            triggerAttributeChangeListener("money", oldValue, this.money);
        }
    }

    private String authCode;// 请求令牌
    private String systemid;
    private int type;
    private String addressid;
    private String money;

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
            jo.put("systemid", this.systemid);
            jo.put("type", this.type);
            jo.put("addressid", this.addressid);
            jo.put("money", this.money);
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
                            if (TextUtils.equals(key, "systemid")) {
                                this.systemid = value.toString();
                            }
                            // The type value goes through its text form into Integer.parseInt, so
                            // 3 and "3" both give 3. Text such as "3.5" or "a" throws
                            // NumberFormatException, which this method does not catch.
                            if (TextUtils.equals(key, "type")) {
                                this.type = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(key, "addressid")) {
                                this.addressid = value.toString();
                            }
                            if (TextUtils.equals(key, "money")) {
                                this.money = value.toString();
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
