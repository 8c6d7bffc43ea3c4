/*
 * Builds the request for the paged withdrawal list, action "1002004", from a token and a page
 * number. getHttpParams calls getJsonString, which calls getJson, and posts the text as "bxjson",
 * encoded through BxDes when that is enabled. The matching reply is parsed by
 * GetApplyCashListService. Setters notify attribute listeners; parserJson restores the fields from
 * JSON without notifying.
 */
package com.bx.bx_doll.entity.crash;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  用户提现申请列表
 *  1. 提现申请列表：{ “action”:”1002004”,"authCode":"用户的token",“pages”:1}
 *
 */

public class GetApplyCashListClient extends ClientBaseEntity {
    /**
     * getAuthCode : 用户的token
     * getPages : 分页
     */
    private String authCode ;
    private int pages ;
    /**
     * pages starts at 1, so a request sent without setPages asks for the first page.
     */
    public GetApplyCashListClient(){
        action = "1002004" ;
        authCode = "" ;
        pages = 1 ;
    }
    public String getAuthCode(){
        return authCode ;
    }
    public void setAuthCode(String authCode){
        if(this.authCode != authCode){
            String oldValue = this.authCode ;
            this.authCode = authCode ;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }
    public int getPages(){
        return pages ;
    }
    public void setPages(int pages){
        // pages is an int, so this compares values; the listener fires only when the number
        // actually changes.
        if(this.pages != pages){
            int oldValue = this.pages ;
            this.pages = pages ;
            triggerAttributeChangeListener("pages", oldValue, this.pages);
        }
    }
    @Override
    public HttpParams getHttpParams(){
        String jsonString = getJsonString() ;
        HttpParams params = null ;
        // Null params signal that getJson failed; a normal build always has text here.
        if(TextUtils.isEmpty(jsonString)){
            return params ;
        }
        String des = null ;
        try {
            // The plain JSON is sent when BxDes is off. If encode throws, des stays null and is
            // still put under "bxjson".
            if(BxDes.getSingleton().isEnable()){
                des = BxDes.getSingleton().encode(jsonString) ;
            } else {
                des = jsonString ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        params = new HttpParams();
        params.put("bxjson", des);
        return params ;
    }
    @Override
    public String getJsonString(){
        String json = "" ;
        try{
            JSONObject obj = getJson() ;
            if(obj == null){
                json = "" ;
            } else {
                json = obj.toString() ;
            }
        }catch (Exception e){
        }
        return json ;
    }
    @Override
    public JSONObject getJson(){
        JSONObject jsonObject = null ;
        try{
            jsonObject = new JSONObject();
            jsonObject.put("action", action);
            jsonObject.put("authCode", authCode);
            // pages is written as a JSON number, for example
            // {"action":"1002004","authCode":"","pages":1} with the defaults.
            jsonObject.put("pages", pages);
        }catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null ;
        }
        return jsonObject ;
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
                // Keys are trimmed and lowercased before matching, so "Pages" and "authCode" are
                // both recognised.
                newKey = key.trim().toLowerCase() ;

                if(TextUtils.equals(newKey, "action")){
                    action = obj.toString();
                }

                if(TextUtils.equals(newKey, "authcode")){
                    authCode = obj.toString();
                }

                if(TextUtils.equals(newKey, "pages")){
                    // Accepts 3 or "3" through the string form. A non-numeric value throws
                    // NumberFormatException, which is outside the JSONException catch.
                    pages = Integer.parseInt(obj.toString());
                }

            }
            // Returns true after walking every key, even if none matched.
            result = true ;
        } catch(JSONException e){
        }
        return result ;
    }

}
