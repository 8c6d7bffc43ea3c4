/*
 * Builds the banner-list request from action, authCode and type, and can read the same fields back
 * from JSON. getHttpParams calls getJsonString, which calls getJson; the resulting text is encoded
 * by the BxDes singleton when it is enabled and sent under the form key bxjson. The string
 * overload of parserJson parses text and delegates to the JSONObject overload. Setters notify
 * attribute-change listeners only when the value changes.
 */
package com.bx.bx_doll.entity.banner;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetBannerListClient extends ClientBaseEntity{
    /**
     * 认证码
     */
    private String authCode;
    /**
     * 类型
     */
    private int type;

    public GetBannerListClient()
    {
        // Fixed action code for this request; authCode stays empty and type 0 until set.
        action = "1001009";
        authCode = "";
        type = 0;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        // For the String field, != compares references, so only a different String object replaces
        // authCode and fires the listener.
        if (this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            this.triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // type is an int, so setting the same number does nothing and fires no event.
        if (this.type != type) {
            int oldValue = this.type;
            this.type = type;
            this.triggerAttributeChangeListener("type", oldValue, this.type);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String jsonstring = getJsonString();
        HttpParams httpParams = null;
        // Empty JSON text, including the case where getJson failed, returns null params.
        if(TextUtils.isEmpty(jsonstring)){return httpParams;}
        else {
            String encodeStr = null;
            try {
                // The singleton's isEnable is checked on every call; if encode throws, the
                // exception is printed and encodeStr is still null when it is put.
                if (BxDes.getSingleton().isEnable())
                {
                    encodeStr = BxDes.getSingleton().encode(jsonstring);
                }
                else
                {
                    encodeStr = jsonstring;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpParams = new HttpParams();
            // The whole request is carried by the single bxjson parameter.
            httpParams.put("bxjson", encodeStr);
        }
        return httpParams;
    }

    @Override
    public String getJsonString() {
        String jsonString = "";
        try{
            // Any exception while building or serialising leaves the empty string, which
            // getHttpParams treats as no request.
            JSONObject jsonObject = getJson();
            if(jsonObject == null){jsonString = "";}
            else {jsonString = jsonObject.toString();}
        }
        catch (Exception e)
        {}
        return jsonString;
    }

    @Override
    public JSONObject getJson() {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("action", action);
            // The key goes out as camel-case authCode, and parserJson matches lower-case authcode;
            // both work because incoming keys are lower-cased before comparison.
            object.put("authCode",authCode);
            // type is written as a JSON number, 0 by default.
            object.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result=false;
        // Null or empty text returns false; a JSON syntax error is printed and also returns false.
        if(TextUtils.isEmpty(jsonString)){return result;}
        try {
            JSONObject json = new JSONObject(jsonString);
            result = this.parserJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean result=false;
        if(json == null){return result;}
        try{
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // JSON nulls are skipped, so the field keeps its previous value.
                if(json.isNull(key)){continue;}
                Object value= json.get(key);
                if(value == null){continue;}
                key = key.trim().toLowerCase();
                if(TextUtils.equals(key,"action")) {action = value.toString();}
                if(TextUtils.equals(key,"authcode")) {authCode = value.toString();}
                // type takes the text form of the value through Integer.parseInt, so both 3 and
                // "3" give 3.
                if(TextUtils.equals(key,"type")) {type = Integer.parseInt(value.toString());}
            }
            result = true;
        } catch (JSONException e) {}
        return result;
    }
}
