/*
 * Holds the reply to the withdrawal-list request: status, message and a list of ApplyCashInfo
 * records. parserJson(String) parses the text and calls parserJson(JSONObject). For the "results"
 * array, that method builds one ApplyCashInfo per element and lets it parse its own fields. The
 * constructor presets the failure status "4002004" and an empty list, so a failed or partial reply
 * still yields a usable, empty result.
 */
package com.bx.bx_doll.entity.crash;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  用户提现申请列表
 *  1. 提现申请列表：{ “action”:”1002004”,"authCode":"用户的token",“pages”:1}

 *
 */

public class GetApplyCashListService extends ServiceBaseEntity {
    private List<ApplyCashInfo> results ;
    /**
     * results is never null after construction, so callers can iterate it without a check unless
     * setResults passes null.
     */
    public GetApplyCashListService(){
        status = "4002004";
        message = "获取失败";
        results = new ArrayList<ApplyCashInfo>();
    }
    public List<ApplyCashInfo> getResults(){
        return results ;
    }
    public void setResults(List<ApplyCashInfo> results){
        // Reference comparison: a different list object fires the listener even if its contents
        // match the current one.
        if(this.results != results){
            List<ApplyCashInfo> oldValue = this.results ;
            this.results = results ;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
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
                newKey = key.trim().toLowerCase() ;

                if(TextUtils.equals(newKey, "status")){
                    status = obj.toString();
                }

                if(TextUtils.equals(newKey, "message")){
                    message = obj.toString();
                }

                // Requires an actual JSON array, so a "results" string or object is ignored and
                // the list stays as it was.
                if(TextUtils.equals(newKey, "results") && (obj instanceof JSONArray)){
                    JSONArray jas = (JSONArray)obj;
                    int countI = jas.length();
                    JSONObject joi = null ;
                    ApplyCashInfo citem = null  ;
                    for(int i=0;i<countI;i++){
                        // getJSONObject throws JSONException for a non-object element. That ends
                        // the whole parse with false, keeping the items already added.
                        joi = jas.getJSONObject(i);
                        citem = new ApplyCashInfo();
                        // The boolean result is not checked, so an element that yields nothing
                        // still adds a record holding its defaults.
                        citem.parserJson(joi);
                        // Items are appended without clearing first, so parsing a second reply
                        // into the same instance adds to the earlier items, for example 3 and then
                        // 2 gives 5.
                        results.add(citem);
                    }
                }

            }
            // Becomes true only after every key, including the whole array, has been processed
            // without a JSONException.
            result = true ;
        } catch(JSONException e){
        }
        return result ;
    }

}
