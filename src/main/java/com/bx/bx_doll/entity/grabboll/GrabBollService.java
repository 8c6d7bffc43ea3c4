/*
 * Holds the reply to a grab request: parserJson copies status and message from JSON text or an
 * object and ignores every other key. The constructor sets a default status and a failure text
 * meaning the add failed, and both stay when the reply lacks those keys.
 */
package com.bx.bx_doll.entity.grabboll;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 抓取信息
* */
public class GrabBollService extends ServiceBaseEntity {

    public GrabBollService(){
        this.status = "1004006";
        this.message = "添加失败";
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if(!TextUtils.isEmpty(jsonString)){
            try {
                JSONObject json = new JSONObject(jsonString);
                // Malformed text is logged and false is returned, leaving the defaults.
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
                        // Keys are trimmed and lowercased, so "Status" matches.
                        key = key.trim().toLowerCase();
                        if(TextUtils.equals(key,"status")){
                            this.status = val.toString();
                        }
                        if(TextUtils.equals(key,"message")){
                            this.message = val.toString();
                        }
                    }
                }
                // true only means the keys were read; the status value is not checked.
                result = true;
            }catch (JSONException je){}
        }
        return result;
    }
}
