/*
 * Holds the server's reply to the appeal request, reading only status and message. The constructor
 * presets the failure status "4004008" and its message. A reply that lacks those keys, or text
 * that cannot be parsed, therefore still reads as a failed appeal. parserJson(String) turns the
 * text into an object and passes it to parserJson(JSONObject).
 */
package com.bx.bx_doll.entity.costomer;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  申述
 *  1. 申述：申述： { “action”:”1004008”,"authCode":"用户的token",“type “:1,”appealid”:”申述的记录id”,”recordid”:”申述的原因：”}

 *
 */

public class CustomerAppealService extends ServiceBaseEntity {
    public CustomerAppealService(){
        status = "4004008";
        message = "申诉失败";
    }
    @Override
    public boolean parserJson(String jsonString){
        boolean result = false ;
        if(TextUtils.isEmpty(jsonString)){
            return result ;
        }
        JSONObject jsonObject = null ;
        try{
            jsonObject = new JSONObject(jsonString);
            // Empty or malformed text returns false and leaves the preset failure status and
            // message in place.
            result = parserJson(jsonObject) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result ;
    }
    @Override
    public boolean parserJson(JSONObject jsonObject){
        boolean result = false ;
        if(jsonObject == null){
            return result ;
        }
        try{
            Iterator<String> iterator = jsonObject.keys();
            String key = null ;
            String newKey = null ;
            Object obj = null ;
            while(iterator.hasNext()){
                key = iterator.next().toString() ;
                if(jsonObject.isNull(key)){
                    continue ;
                }
                obj = jsonObject.get(key) ;
                if(obj == null){
                    continue ;
                }
                // Keys are trimmed and lowercased, so "Status" or "MESSAGE" also match. A null
                // value is skipped and keeps the preset.
                newKey = key.trim().toLowerCase() ;

                if(TextUtils.equals(newKey, "status")){
                    // Any JSON type is kept as its string form, for example numeric 0 becomes "0".
                    status = obj.toString();
                }

                if(TextUtils.equals(newKey, "message")){
                    message = obj.toString();
                }

            }
            result = true ;
        } catch(JSONException e){
        }
        return result ;
    }

}
