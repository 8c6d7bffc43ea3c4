/*
 * Builds the request for the appeal action "1004008" from a token, an appeal type, an appeal
 * record id and a reason text. getHttpParams calls getJsonString, which calls getJson, and sends
 * the result under the single form key "bxjson", encoded through BxDes when that is enabled.
 * Setters report each change through triggerAttributeChangeListener. parserJson fills the same
 * fields back from JSON without firing any listener.
 */
package com.bx.bx_doll.entity.costomer;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  申述
 *  1. 申述：申述： { “action”:”1004008”,"authCode":"用户的token",“type “:1,”appealid”:”申述的记录id”,”recordid”:”申述的原因：”}

 *
 */

public class CustomerAppealClient extends ClientBaseEntity {
    /**
     * getAuthCode : 用户的token
     * getType : 申述类型
     * getAppealid : 申述的记录id
     * getRecordid : 申述的原因：
     */
    private String authCode ;
    private int type ;
    private int appealid ;
    private String recordid ;
    /**
     * The defaults (type 1, appealid 0, empty strings) let getJson build a complete object even
     * when no setter has been called.
     */
    public CustomerAppealClient(){
        action = "1004008" ;
        authCode = "" ;
        type = 1 ;
        appealid = 0 ;
        recordid = "" ;
    }
    public String getAuthCode(){
        return authCode ;
    }
    public void setAuthCode(String authCode){
        // != compares references, not text, so a new String with the same content still counts as
        // a change and fires the listener, while passing the same reference does nothing.
        if(this.authCode != authCode){
            String oldValue = this.authCode ;
            this.authCode = authCode ;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }
    public int getType(){
        return type ;
    }
    public void setType(int type){
        if(this.type != type){
            int oldValue = this.type ;
            this.type = type ;
            // The attribute name reported to listeners is "type " with a trailing space, spelled
            // the same as the key written in getJson.
            triggerAttributeChangeListener("type ", oldValue, this.type);
        }
    }
    public int getAppealid(){
        return appealid ;
    }
    public void setAppealid(int appealid){
        if(this.appealid != appealid){
            int oldValue = this.appealid ;
            this.appealid = appealid ;
            triggerAttributeChangeListener("appealid", oldValue, this.appealid);
        }
    }
    public String getRecordid(){
        return recordid ;
    }
    public void setRecordid(String recordid){
        if(this.recordid != recordid){
            String oldValue = this.recordid ;
            this.recordid = recordid ;
            triggerAttributeChangeListener("recordid", oldValue, this.recordid);
        }
    }
    @Override
    public HttpParams getHttpParams(){
        String jsonString = getJsonString() ;
        HttpParams params = null ;
        // getJsonString returns "" only when getJson fails, so a failed build gives null params
        // rather than an empty form.
        if(TextUtils.isEmpty(jsonString)){
            return params ;
        }
        String des = null ;
        try {
            // When BxDes is disabled the plain JSON text is sent. If encode throws, the trace is
            // printed, des stays null, and "bxjson" is still added with that null.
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
                // Without this, callers would get "" here, so an empty result always means
                // building the JSON failed.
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
            // The key goes out as "type " with a trailing space. parserJson trims keys, so reading
            // this object back still sets type.
            jsonObject.put("type ", type);
            jsonObject.put("appealid", appealid);
            jsonObject.put("recordid", recordid);
        }catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null ;
        }
        return jsonObject ;
    }
    @Override
    public boolean parserJson(String jsonString){
        boolean result = false ;
        // An empty or null string returns false and leaves every field as it was. Text that is not
        // valid JSON also returns false, after printing the trace.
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
                // Keys whose value is JSON null are skipped, so they keep the field's current
                // value instead of clearing it.
                if(jsonObject.isNull(key)){
                    continue ;
                }
                obj = jsonObject.get(key) ;
                if(obj == null){
                    continue ;
                }
                // Trimming and lowercasing make "authCode", "AUTHCODE" and "type " all match the
                // lowercase names below.
                newKey = key.trim().toLowerCase() ;

                if(TextUtils.equals(newKey, "action")){
                    action = obj.toString();
                }

                if(TextUtils.equals(newKey, "authcode")){
                    authCode = obj.toString();
                }

                if(TextUtils.equals(newKey, "type")){
                    // parseInt works on the string form, so 2 and "2" both give 2. A non-numeric
                    // value throws NumberFormatException, which the JSONException catch does not
                    // handle, so it leaves the method.
                    type = Integer.parseInt(obj.toString());
                }

                if(TextUtils.equals(newKey, "appealid")){
                    appealid = Integer.parseInt(obj.toString());
                }

                if(TextUtils.equals(newKey, "recordid")){
                    recordid = obj.toString();
                }

            }
            // Returns true once every key has been visited, even if none of them matched a field.
            result = true ;
        } catch(JSONException e){
        }
        return result ;
    }

}
