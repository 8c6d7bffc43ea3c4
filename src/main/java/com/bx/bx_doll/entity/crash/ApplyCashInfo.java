/*
 * Holds one withdrawal record: applicant, account, send time, state, pay time, phone, note and
 * money, all stored as text. GetApplyCashListService creates one per element of its "results"
 * array and calls parserJson(JSONObject) on it. parserJson(String) is the entry point when
 * starting from raw text. Although it extends ServiceBaseEntity, its parser reads none of the
 * status or message keys.
 */
package com.bx.bx_doll.entity.crash;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现申请信息
 */

public class ApplyCashInfo extends ServiceBaseEntity{
    /**
     * getApplyer : 申请人姓名
     * getAccount : 提现账号
     * getSendtime : 申请的时间
     * getState : 申请的状况
     * getPaytime : 支付成功的时间
     * getPhone : 电话
     * getNote : 备注信息
     * getMoney : 您要转币的数额
     */
    private String applyer ;
    private String account ;
    private String sendtime ;
    private String state ;
    private String paytime ;
    private String phone ;
    private String note ;
    private String money ;
    /**
     * Seven of the eight fields start as empty strings, so a record missing a key shows "" for it;
     * money is not assigned here.
     */
    public ApplyCashInfo(){
        applyer = "" ;
        account = "" ;
        sendtime = "" ;
        state = "" ;
        paytime = "" ;
        phone = "" ;
        note = "" ;
    }
    public String getApplyer(){
        return applyer ;
    }
    public void setApplyer(String applyer){
        // Reference comparison: an equal string held in a different object still counts as a
        // change and fires the listener.
        if(this.applyer != applyer){
            String oldValue = this.applyer ;
            this.applyer = applyer ;
            triggerAttributeChangeListener("applyer", oldValue, this.applyer);
        }
    }
    public String getAccount(){
        return account ;
    }
    public void setAccount(String account){
        if(this.account != account){
            String oldValue = this.account ;
            this.account = account ;
            triggerAttributeChangeListener("account", oldValue, this.account);
        }
    }
    public String getSendtime(){
        return sendtime ;
    }
    public void setSendtime(String sendtime){
        if(this.sendtime != sendtime){
            String oldValue = this.sendtime ;
            this.sendtime = sendtime ;
            triggerAttributeChangeListener("sendtime", oldValue, this.sendtime);
        }
    }
    public String getState(){
        return state ;
    }
    public void setState(String state){
        if(this.state != state){
            String oldValue = this.state ;
            this.state = state ;
            triggerAttributeChangeListener("state", oldValue, this.state);
        }
    }
    public String getPaytime(){
        return paytime ;
    }
    public void setPaytime(String paytime){
        if(this.paytime != paytime){
            String oldValue = this.paytime ;
            this.paytime = paytime ;
            triggerAttributeChangeListener("paytime", oldValue, this.paytime);
        }
    }
    public String getPhone(){
        return phone ;
    }
    public void setPhone(String phone){
        if(this.phone != phone){
            String oldValue = this.phone ;
            this.phone = phone ;
            triggerAttributeChangeListener("phone", oldValue, this.phone);
        }
    }
    public String getNote(){
        return note ;
    }
    public void setNote(String note){
        if(this.note != note){
            String oldValue = this.note ;
            this.note = note ;
            triggerAttributeChangeListener("note", oldValue, this.note);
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
    public boolean parserJson(String jsonString){
        boolean result = false ;
        // Empty text returns false without touching any field. Invalid JSON prints the trace and
        // also returns false.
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
                // A key with JSON null is skipped, so that field keeps its current value, "" for a
                // new record.
                if(jsonObject.isNull(key)){
                    continue ;
                }
                obj = jsonObject.get(key) ;
                if(obj == null){
                    continue ;
                }
                // Lowercasing after trimming maps keys like "sendTime" or "PayTime" onto the
                // lowercase names matched below.
                newKey = key.trim().toLowerCase() ;

                if(TextUtils.equals(newKey, "applyer")){
                    applyer = obj.toString();
                }

                if(TextUtils.equals(newKey, "account")){
                    account = obj.toString();
                }

                if(TextUtils.equals(newKey, "sendtime")){
                    // Times are copied as given, with no date parsing, so the string form the
                    // server sends is exactly what the getter returns.
                    sendtime = obj.toString();
                }

                if(TextUtils.equals(newKey, "state")){
                    // state keeps the string form of whatever type the server sends, for example
                    // numeric 1 becomes "1".
                    state = obj.toString();
                }

                if(TextUtils.equals(newKey, "paytime")){
                    paytime = obj.toString();
                }

                if(TextUtils.equals(newKey, "phone")){
                    phone = obj.toString();
                }

                if(TextUtils.equals(newKey, "note")){
                    note = obj.toString();
                }

                if(TextUtils.equals(newKey, "money")){
                    // money has no constructor default, so it is only set here or through
                    // setMoney.
                    money = obj.toString();
                }

            }
            // Becomes true once all keys are walked, even when none of them matched.
            result = true ;
        } catch(JSONException e){
        }
        // false means either a null object or a JSONException while reading keys.
        return result ;
    }

}
