/*
 * Represents one entry in a message list, parsed from a JSON object by GetSystemMsgService.
 * parserJson copies title, addtime, content and systemid as strings and state as an integer.
 * Fields default to empty strings and 0, so keys that are absent or null in the JSON keep those
 * defaults. Setters notify the inherited change-listener hook with the old and new value.
 */
package com.bx.bx_doll.entity.getmsg;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 系统消息 & 抓取信息 & 充值消息
* */

public class SystemMsg extends ServiceBaseEntity {
    /**
     * The setters for string fields compare references, so the listener fires for any new String
     * object, even one with equal text.
     */
    private String title = "";//消息标题
    public String getTitle() { return this.title; }
    public void setTitle(String title) {
        if(this.title!=title){
            String item=this.title;
            this.title = title;
            triggerAttributeChangeListener("title",item,this.title);
        }
    }

    /**
     * Kept as the raw text from the reply; no date parsing is done here.
     */
    private String addtime = "";//添加时间
    public String getAddtime() { return this.addtime; }
    public void setAddtime(String addtime) {
        if(this.addtime!=addtime){
            String item=this.addtime;
            this.addtime = addtime;
            triggerAttributeChangeListener("addtime",item,this.addtime);
        }
    }

    private String content = "";//内容
    public String getContent() { return this.content; }
    public void setContent(String content) {
        if(this.content!=content){
            String item=this.content;
            this.content = content;
            triggerAttributeChangeListener("content",item,this.content);
        }
    }

    private int state = 0;//消息状态
    public int getState() { return this.state; }
    public void setState(int state) {
        if(this.state!=state){
            int item=this.state;
            this.state = state;
            triggerAttributeChangeListener("state",item,this.state);
        }
    }

    /**
     * Read with toString, so a numeric id 42 becomes "42".
     */
    private String systemid = "";//消息ID
    public String getSystemid() { return this.systemid; }
    public void setSystemid(String systemid) {
        if(this.systemid!=systemid){
            String item=this.systemid;
            this.systemid = systemid;
            triggerAttributeChangeListener("systemid",item,this.systemid);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if(!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject json = new JSONObject(jsonString);
                // Text that is not a JSON object is logged, and false is returned with no field
                // changed.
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
                        // Matching ignores case after trimming, so "Title" fills title.
                        key = key.trim().toLowerCase();
                        if(TextUtils.equals(key,"title")){
                            this.title = val.toString();
                        }
                        if(TextUtils.equals(key,"addtime")){
                            this.addtime = val.toString();
                        }
                        if(TextUtils.equals(key,"content")){
                            this.content = val.toString();
                        }
                        if(TextUtils.equals(key,"state")){
                            // Applies parseInt to the value's text: 1 gives 1 and "1" gives 1. A
                            // value of 1.0 or "" throws NumberFormatException, which is not caught
                            // here.
                            this.state = Integer.parseInt(val.toString());
                        }
                        if(TextUtils.equals(key,"systemid")){
                            this.systemid = val.toString();
                        }
                    }
                }
                // Reached only when no JSONException occurred during the loop.
                result = true;
            }catch (JSONException je){}
        }
        return result;
    }

}
