/*
 * Builds the auth-code request body from action, flag and phone, and can read those fields back
 * from JSON. getHttpParams calls getJsonString, which calls getJson to fill a JSONObject; the text
 * is passed through the BxDes singleton when it is enabled and sent under the single form key
 * bxjson. The string overload of parserJson parses text and hands the object to the JSONObject
 * overload, which copies matching keys into fields. Setters notify attribute-change listeners only
 * when the stored value changes.
 */
package com.bx.bx_doll.entity.authCode;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码client
 */
public class GetAuthCodeClient extends ClientBaseEntity {
    /**
     * 标志
     */
    private int flag;
    /**
     * 电话号码
     */
    private String phone;

    public GetAuthCodeClient()
    {
        // Fixed action code sent with every request built here; parserJson can overwrite it if the
        // incoming JSON carries an action key.
        action = "1001003";
        // Defaults of flag 1 and an empty phone mean a request built without calling setters still
        // carries both keys.
        flag = 1;
        phone = "";
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int value) {
        if (flag!= value){
            int _old = flag;
            flag = value;
            this.triggerAttributeChangeListener("flag",_old,flag);
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String value) {
        // For this String field, != compares references, so an equal but separate String object
        // still replaces the field and fires the listener.
        if (phone!= value){
            String _old = phone;
            phone = value;
            this.triggerAttributeChangeListener("phone",_old,phone);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String jsonstring = getJsonString();
        HttpParams httpParams = null;
        // Empty text, which includes the case where getJson returned null, yields null params
        // instead of an empty request.
        if(TextUtils.isEmpty(jsonstring)){return httpParams;}
        else {
            String encodeStr = null;
            try {
                // The choice between encoded and plain JSON is made on each call from the
                // singleton's isEnable; if encode throws, the exception is printed and encodeStr
                // stays null when it is put.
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
            // The whole request travels as one parameter named bxjson.
            httpParams.put("bxjson", encodeStr);
        }
        return httpParams;
    }

    @Override
    public String getJsonString() {
        String jsonString = "";
        try{
            // Any exception from getJson or toString leaves the empty string, which getHttpParams
            // treats as no request.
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
            // Keys use their exact camel-case names; with the defaults the object holds action
            // 1001003, flag 1 and an empty phone.
            object = new JSONObject();
            object.put("action", action);
            object.put("flag",flag);
            object.put("phone",phone);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null marks a failed build; getJsonString turns it into an empty string.
            object = null;
        }
        return object;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result=false;
        // Null or empty input returns false without touching any field; malformed JSON is caught
        // below and also returns false.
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
                // JSON nulls are skipped, so the matching field keeps its earlier value.
                if(json.isNull(key)){continue;}
                Object value= json.get(key);
                if(value == null){continue;}
                // Keys are trimmed and lower-cased before matching, so " Phone " or "PHONE" still
                // set phone; unknown keys are ignored.
                key = key.trim().toLowerCase();
                if(TextUtils.equals(key,"action")) {action = value.toString();}
                // flag takes the text form of the value through Integer.parseInt, so both 2 and
                // "2" give 2.
                if(TextUtils.equals(key,"flag")) {flag = Integer.parseInt(value.toString());}
                if(TextUtils.equals(key,"phone")) {phone = value.toString();}
            }
            // True once every key has been visited, even when none matched.
            result = true;
        } catch (JSONException e) {
        }
        return result;
    }
}
