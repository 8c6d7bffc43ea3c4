/*
 * Builds the withdrawal request for action "1002003" from a token, the applicant's name, an amount
 * and a money field, all held as strings. getHttpParams calls getJsonString, which calls getJson,
 * and sends the text under "bxjson", passed through BxDes when it is enabled. Setters notify
 * attribute listeners. parserJson copies matching keys back into the fields without notifying
 * anyone.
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
 *  提现申请
 *  1.【提现】{ “action”:”1002003”,"authCode":"用户的token",“applyer”:”申请人的姓名”,”amount”:”金额（单位：元)”,money:"您需要转多少bi}
 *
 */

public class ApplyCashClient extends ClientBaseEntity {
    /**
     * getAuthCode : 用户的token
     * getApplyer : 申请人的姓名
     * getAmount : 金额（单位：元）
     * getMoney : 您需要转多少BI
     */
    private String authCode ;
    private String applyer ;
    private String amount ;
    private String money ;
    /**
     * Every field starts as an empty string, so getJson never writes null and always sends all
     * five keys.
     */
    public ApplyCashClient(){
        action = "1002003" ;
        authCode = "" ;
        applyer = "" ;
        amount = "" ;
        money = "" ;
    }
    public String getAuthCode(){
        return authCode ;
    }
    public void setAuthCode(String authCode){
        // The check is by reference: an equal but distinct String still triggers the listener with
        // old and new values.
        if(this.authCode != authCode){
            String oldValue = this.authCode ;
            this.authCode = authCode ;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }
    public String getApplyer(){
        return applyer ;
    }
    public void setApplyer(String applyer){
        if(this.applyer != applyer){
            String oldValue = this.applyer ;
            this.applyer = applyer ;
            triggerAttributeChangeListener("applyer", oldValue, this.applyer);
        }
    }
    public String getAmount(){
        return amount ;
    }
    public void setAmount(String amount){
        if(this.amount != amount){
            String oldValue = this.amount ;
            this.amount = amount ;
            triggerAttributeChangeListener("amount", oldValue, this.amount);
        }
    }
    public String getMoney(){
        return money ;
    }
    public void setMoney(String money){
        if(this.money != money){
            String oldValue = this.money ;
            this.money = money ;
            triggerAttributeChangeListener("money", oldValue, this.money);
        }
    }
    @Override
    public HttpParams getHttpParams(){
        String jsonString = getJsonString() ;
        HttpParams params = null ;
        // Params are null only when getJson failed, because getJsonString turns that failure into
        // "".
        if(TextUtils.isEmpty(jsonString)){
            return params ;
        }
        String des = null ;
        try {
            // If encode throws, the trace is printed, des stays null, and the form still receives
            // "bxjson" with a null value.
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
            // action comes from the base class; it is "1002003" unless parserJson has overwritten
            // it.
            jsonObject.put("action", action);
            jsonObject.put("authCode", authCode);
            jsonObject.put("applyer", applyer);
            // amount and money are sent as the exact strings set, with no numeric check or
            // formatting.
            jsonObject.put("amount", amount);
            jsonObject.put("money", money);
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
        // A null object returns false at once, which parserJson(String) passes on unchanged.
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
                // Matching ignores case and surrounding spaces, so " Money " sets money. JSON null
                // values are skipped and keep the current field.
                newKey = key.trim().toLowerCase() ;

                if(TextUtils.equals(newKey, "action")){
                    action = obj.toString();
                }

                if(TextUtils.equals(newKey, "authcode")){
                    authCode = obj.toString();
                }

                if(TextUtils.equals(newKey, "applyer")){
                    applyer = obj.toString();
                }

                if(TextUtils.equals(newKey, "amount")){
                    // A numeric JSON value such as 10.5 is stored as its text "10.5".
                    amount = obj.toString();
                }

                if(TextUtils.equals(newKey, "money")){
                    money = obj.toString();
                }

            }
            // Reached after the loop finishes, whether or not any key matched.
            result = true ;
        } catch(JSONException e){
        }
        return result ;
    }

}
