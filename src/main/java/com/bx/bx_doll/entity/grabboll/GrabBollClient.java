/*
 * Builds the request sent for a grab. getJson combines authCode, type, rid and money with the
 * action code from the constructor, and getJsonString turns that into text. getHttpParams wraps
 * the text as the single bxjson parameter, encoded through the BxDes singleton when it is enabled.
 * parserJson reads the same five keys back without regard to case. Setters report old and new
 * values to the inherited attribute-change listener hook.
 */
package com.bx.bx_doll.entity.grabboll;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 抓取信息
* */
public class GrabBollClient extends ClientBaseEntity {

    public GrabBollClient(){
        // Written into every request JSON under the key "action".
        this.action = "1004006";
    }
    private String authCode = "";
    public String getAuthCode() { return this.authCode; }
    public void setAuthCode(String authCode) {
        if(this.authCode!=authCode){
            String item=this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode",item,this.authCode);
        }
    }

    /**
     * type, rid and money all default to 0 and are sent as they are when never set.
     */
    private int type = 0;
    public int getType() { return this.type; }
    public void setType(int type) {
        if(this.type!=type){
            int item=this.type;
            this.type = type;
            triggerAttributeChangeListener("type",item,this.type);
        }
    }

    private int rid = 0;
    public int getRid() { return this.rid; }
    public void setRid(int rid) {
        if(this.rid!=rid){
            int item=this.rid;
            this.rid = rid;
            triggerAttributeChangeListener("rid",item,this.rid);
        }
    }

    /**
     * Held as an int, so money is sent as a whole number, and any value parsed back must also be
     * integer text.
     */
    private int money = 0;//抓取金额
    public int getMoney() { return this.money; }
    public void setMoney(int money) {
        if(this.money!=money){
            int item=this.money;
            this.money = money;
            triggerAttributeChangeListener("money",item,this.money);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        // Returned null when the JSON text is empty, which happens when getJson fails and yields
        // null.
        HttpParams result = null;
        String jsonString = this.getJsonString();
        if(!TextUtils.isEmpty(jsonString)){
            String bxjson = null;
            try {
                // Encoding is applied only when BxDes is enabled, otherwise the plain JSON is
                // sent. An encoding exception leaves bxjson null, and it is still put.
                if(BxDes.getSingleton().isEnable()){
                    bxjson = BxDes.getSingleton().encode(jsonString);
                }else{
                    bxjson = jsonString;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = new HttpParams();
            // The parameter is named bxjson whether the text is encoded or plain.
            result.put("bxjson",bxjson);
        }
        return result;
    }

    @Override
    public String getJsonString() {
        String result = "";
        try {
            JSONObject json = this.getJson();
            // Any exception while building falls back to "".
            result = json == null ? "" : json.toString();
        }catch (Exception ex){}
        return result;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("action", this.action);
            // The key "authCode" differs in case from the "authcode" that parserJson looks for,
            // but it still matches because keys are lowercased first.
            json.put("authCode", this.authCode);
            json.put("type",this.type);
            json.put("rid",this.rid);
            json.put("money",this.money);
        } catch (JSONException e) {
            e.printStackTrace();
            // Null makes getJsonString return "" and getHttpParams return null.
            json = null;
        }
        return json;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if(!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject json = new JSONObject(jsonString);
                result = parserJson(json);
            }catch (JSONException je){
                je.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean result = false;
        if( json != null ){
            try {
                Iterator keys = json.keys();
                while (keys.hasNext()){
                    String key = keys.next().toString();
                    // Null entries are skipped, so the field keeps its previous value.
                    if(json.isNull(key)){
                        continue;
                    }
                    Object val = json.get(key);
                    if( val != null){
                        key = key.trim().toLowerCase();
                        if(TextUtils.equals(key,"action")){
                            this.action = val.toString();
                        }
                        if(TextUtils.equals(key,"authcode")){
                            this.authCode = val.toString();
                        }
                        if(TextUtils.equals(key,"type")){
                            this.type = Integer.parseInt(val.toString());
                        }
                        if(TextUtils.equals(key,"rid")){
                            // Applies parseInt to the value's text: 12 gives 12 and "12" gives 12.
                            // A value of 12.0 throws NumberFormatException, which passes the
                            // JSONException handler and reaches the caller after earlier keys were
                            // applied.
                            this.rid = Integer.parseInt(val.toString());
                        }
                        if(TextUtils.equals(key,"money")){
                            this.money = Integer.parseInt(val.toString());
                        }
                    }
                }
                // true means the loop finished; it says nothing about which keys were present.
                result = true;
            }catch (JSONException je){}
        }
        return result;
    }
}
