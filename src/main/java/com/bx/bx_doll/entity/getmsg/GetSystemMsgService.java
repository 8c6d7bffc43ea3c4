/*
 * Holds the reply to the system-message request. parserJson fills status and message, appends one
 * SystemMsg for each element of the results array, and reads the three integer flags. The
 * constructor sets a failure status and message, which stay in place unless the reply overwrites
 * them. Setters report changes to the inherited listener hook, while parserJson assigns fields
 * directly without that call.
 */
package com.bx.bx_doll.entity.getmsg;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 系统消息
* */

public class GetSystemMsgService extends ServiceBaseEntity {

    public GetSystemMsgService(){
        // Sets the default status and a failure text meaning the fetch failed; a reply without
        // these keys leaves both in place.
        this.status = "4001007";
        this.message = "获取失败";
    }

    /**
     * Starts as an empty list that parserJson appends to.
     */
    private List<SystemMsg> results = new ArrayList<SystemMsg>();
    public List<SystemMsg> getResults() { return this.results; } //消息列表
    public void setResults(List<SystemMsg> results) {
        // Compares list references, so passing the same list object, even after changing its
        // contents, fires nothing.
        if(this.results!=results){
            List<SystemMsg> item=this.results;
            this.results = results;
            triggerAttributeChangeListener("results",item,this.results);
        }
    }

    /**
     * The three flags are plain integers copied from the reply, and each stays 0 when its key is
     * missing or null.
     */
    private int sflag = 0;//系统消息
    public int getSflag() { return this.sflag; }
    public void setSflag(int sflag) {
        if(this.sflag!=sflag){
            int item=this.sflag;
            this.sflag = sflag;
            triggerAttributeChangeListener("sflag",item,this.sflag);
        }
    }

    private int cflag = 0;//充值消息
    public int getCflag() { return this.cflag; }
    public void setCflag(int cflag) {
        if(this.cflag!=cflag){
            int item=this.cflag;
            this.cflag = cflag;
            triggerAttributeChangeListener("cflag",item,this.cflag);
        }
    }

    private int rflag = 0;//抓取信息
    public int getRflag() { return this.rflag; }
    public void setRflag(int rflag) {
        if(this.rflag!=rflag){
            int item=this.rflag;
            this.rflag = rflag;
            triggerAttributeChangeListener("rflag",item,this.rflag);
        }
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
                    if(json.isNull(key)){
                        continue;
                    }
                    Object val = json.get(key);
                    if( val != null){
                        key = key.trim().toLowerCase();
                        if(TextUtils.equals(key,"status")){
                            // Copied as text, so a numeric status 200 becomes "200".
                            this.status = val.toString();
                        }
                        if(TextUtils.equals(key,"message")){
                            this.message = val.toString();
                        }
                        // Only a JSON array is accepted; a results value of any other type is
                        // ignored.
                        if(TextUtils.equals(key,"results") && val instanceof JSONArray){
                            JSONArray jas = (JSONArray)val;
                            int count = jas.length();
                            // Items are appended rather than replacing the list, so parsing two
                            // replies of 3 items each into one object gives 6 entries.
                            for(int i=0;i<count;i++){
                                // An element that is not an object throws JSONException. That ends
                                // the whole parse with false, and items already added remain in
                                // the list.
                                JSONObject joi = jas.getJSONObject(i);
                                SystemMsg citem = new SystemMsg();
                                // The item's own boolean result is ignored, so a partly read item
                                // is still added.
                                citem.parserJson(joi);
                                this.results.add(citem);
                            }
                        }
                        if(TextUtils.equals(key,"sflag")){
                            // A value whose text is not an integer throws NumberFormatException,
                            // which escapes this method.
                            this.sflag = Integer.parseInt(val.toString());
                        }
                        if(TextUtils.equals(key,"cflag")){
                            this.cflag = Integer.parseInt(val.toString());
                        }
                        if(TextUtils.equals(key,"rflag")){
                            this.rflag = Integer.parseInt(val.toString());
                        }
                    }
                }
                // true means every key was processed, not that the status reports success.
                result = true;
            }catch (JSONException je){}
        }
        return result;
    }
}
