/*
 * Holds the reply to the auth-code request: status, message and a results string, all filled by
 * parserJson. The string overload parses text into a JSONObject and delegates to the object
 * overload, which copies known keys into fields. Defaults set in the constructor stay in place for
 * any key the reply lacks.
 */
package com.bx.bx_doll.entity.authCode;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取认证code service:
 */
public class GetAuthCodeService extends ServiceBaseEntity {
    /**
     * 返回的结果
     */
    private String results;

    public GetAuthCodeService()
    {
        // Defaults are a fixed status code and a fetch-failed message, so a reply missing these
        // keys leaves those values unchanged.
        status = "4001003";
        message = "获取失败";
        results = "";
    }

    public String getResults() {
        return results;
    }

    public void setResults(String value) {
        if (results!= value){
            String _old = results;
            results = value;
            this.triggerAttributeChangeListener("results",_old,results);
        }
    }


    @Override
    public boolean parserJson(String jsonString) {
        boolean result=false;
        // Null or empty text returns false; a JSON syntax error is printed and also gives false.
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
                if(json.isNull(key)){continue;}
                Object value= json.get(key);
                if(value == null){continue;}
                // Keys are trimmed and lower-cased first; results is kept as text, so an object or
                // array under that key is stored as its JSON string.
                key = key.trim().toLowerCase();
                if(TextUtils.equals(key,"status")) {status = value.toString();}
                if(TextUtils.equals(key,"message")) {message = value.toString();}
                if(TextUtils.equals(key,"results")) {results = value.toString();}
            }
            result = true;
        } catch (JSONException e) {}
        return result;
    }
}
