/*
 * Builds the request for system messages. getJson writes the settable fields authCode, pages and
 * type, plus the inherited action set in the constructor, into a JSONObject. getJsonString turns
 * that object into text, and getHttpParams wraps the text as the single parameter bxjson, encoded
 * through the BxDes singleton when it is enabled. The parserJson pair reads the same fields back
 * from JSON text or from an object. Each setter passes the old and new value to the inherited
 * attribute-change listener hook.
 */
package com.bx.bx_doll.entity.getmsg;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 系统消息
* */
public class GetSystemMsgClient extends ClientBaseEntity {

    public GetSystemMsgClient(){
        // getJson writes this action code into every request JSON, and parserJson can overwrite
        // it.
        this.action = "1001007";
    }

    private String authCode = "";
    public String getAuthCode() { return this.authCode; }
    public void setAuthCode(String authCode) {
        // Compares references, so the listener fires whenever a different String object is passed,
        // even with equal text.
        if(this.authCode!=authCode){
            String item=this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode",item,this.authCode);
        }
    }

    private int pages = 1;
    public int getPages() { return this.pages; }
    /**
     * Setting the same number again makes no listener call.
     */
    public void setPages(int pages) {
        if(this.pages!=pages){
            int item=this.pages;
            this.pages = pages;
            triggerAttributeChangeListener("pages",item,this.pages);
        }
    }

    private int type = 1;
    public int getType() { return this.type;}
    public void setType(int type){
        if(this.type != type){
            int item = this.type;
            this.type = type;
            triggerAttributeChangeListener("type",item,this.type);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        // Stays null when there is nothing to send, so callers receive null rather than empty
        // params.
        HttpParams result = null;
        String jsonString = this.getJsonString();
        if(!TextUtils.isEmpty(jsonString)){
            String bxjson = null;
            try {
                // If encoding throws, bxjson stays null and the params still carry the key bxjson
                // with that null.
                if(BxDes.getSingleton().isEnable()){
                    bxjson = BxDes.getSingleton().encode(jsonString);
                }else{
                    bxjson = jsonString;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = new HttpParams();
            result.put("bxjson",bxjson);
        }
        return result;
    }

    @Override
    public String getJsonString() {
        String result = "";
        try {
            JSONObject json = this.getJson();
            // A null JSON, after a failed put, yields "", which makes getHttpParams return null.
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
            // Written as "authCode", but parserJson matches the lowercased "authcode", so a round
            // trip still restores it.
            json.put("authCode", this.authCode);
            json.put("pages", this.pages);
            json.put("type",this.type);
        } catch (JSONException e) {
            e.printStackTrace();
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
                // Malformed text is logged and gives false, with no field touched.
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
                    // Null values are skipped, keeping the current field value.
                    if(json.isNull(key)){
                        continue;
                    }
                    Object val = json.get(key);
                    if( val != null){
                        // Keys are trimmed and lowercased, so " Pages " and "PAGES" both match
                        // "pages".
                        key = key.trim().toLowerCase();
                        if(TextUtils.equals(key,"action")){
                            this.action = val.toString();
                        }
                        if(TextUtils.equals(key,"authcode")){
                            this.authCode = val.toString();
                        }
                        if(TextUtils.equals(key,"pages")){
                            // The value goes through toString and then parseInt. The number 2
                            // gives "2" and then 2, and the string "3" gives 3. A value of 2.5
                            // gives "2.5" and a NumberFormatException, which the JSONException
                            // handler does not catch, so it reaches the caller with earlier fields
                            // already set.
                            this.pages = Integer.parseInt(val.toString());
                        }
                        if(TextUtils.equals(key,"type")){
                            this.type = Integer.parseInt(val.toString());
                        }
                    }
                }
                // Reached only when every key was read without a JSONException.
                result = true;
            }catch (JSONException je){}
        }
        return result;
    }
}
