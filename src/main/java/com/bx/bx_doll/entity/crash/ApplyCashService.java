/*
 * Holds the reply to the withdrawal request, reading only status and message. The constructor
 * presets the failure status "4002003" and its message. An unparseable reply, or one without those
 * keys, therefore keeps reporting failure. parserJson(String) parses the text and hands the object
 * to parserJson(JSONObject).
 */
package com.bx.bx_doll.entity.crash;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  提现申请
 *  1.【提现】{ “action”:”1002003”,"authCode":"用户的token",“applyer”:”申请人的姓名”,”amount”:”金额（单位：元)”,money:"您需要转多少bi}

 *
 */

public class ApplyCashService extends ServiceBaseEntity {
    public ApplyCashService(){
        status = "4002003";
        message = "提现失败";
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
            // Returns false for empty or malformed text, leaving the preset failure values
            // unchanged.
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
                // Keys are matched after trim and lowercase, so "Status" also sets status. Null
                // values are skipped.
                newKey = key.trim().toLowerCase() ;

                if(TextUtils.equals(newKey, "status")){
                    // status is stored as text, for example a numeric reply 0 becomes "0".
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
