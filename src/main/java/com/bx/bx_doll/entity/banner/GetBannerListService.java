/*
 * Holds the reply to the banner-list request: status, message and a list of BannerInfo items. The
 * string overload of parserJson parses text and delegates to the JSONObject overload, which copies
 * status and message and turns each element of a results array into a BannerInfo by calling that
 * item's own parserJson. The list is shared with callers through getResults and is appended to in
 * place.
 */
package com.bx.bx_doll.entity.banner;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetBannerListService extends ServiceBaseEntity {
    /**
     * 返回的值
     */
    private List<BannerInfo> results;

    public GetBannerListService()
    {
        status = "4001009";
        message = "获取失败";
        // The list starts empty and not null, so callers can iterate results even when the reply
        // has no banners.
        results = new ArrayList<BannerInfo>();
    }

    public List<BannerInfo> getResults() {
        return results;
    }

    public void setResults(List<BannerInfo> value) {
        // Replacing the list is a reference check; passing the same list instance fires no event.
        if (results!= value){
            List<BannerInfo> _old = results;
            results = value;
            this.triggerAttributeChangeListener("results",_old,results);
        }
    }


    @Override
    public boolean parserJson(String jsonString) {
        boolean result=false;
        if(TextUtils.isEmpty(jsonString)){return result;}
        try {
            JSONObject json = new JSONObject(jsonString);
            result = this.parserJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean result=false;
        if(json == null){return result;}
        try{
            Iterator iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                if(json.isNull(key)){continue;}
                Object value= json.get(key);
                if(value == null){continue;}
                key = key.trim().toLowerCase();
                if(TextUtils.equals(key,"status")) {status = value.toString();}
                if(TextUtils.equals(key,"message")) {message = value.toString();}
                // Only a JSONArray under results is read; any other value under that key is
                // ignored.
                if(TextUtils.equals(key,"results")&&(value instanceof JSONArray)) {
                    JSONArray jsonArr = (JSONArray)value;
                    int count = jsonArr.length();
                    for (int i=0;i<count;i++)
                    {
                        // Each element must be a JSON object; otherwise getJSONObject throws
                        // JSONException, which ends the loop and returns false while keeping any
                        // items already added.
                        JSONObject item = jsonArr.getJSONObject(i);
                        BannerInfo innerItem = new BannerInfo();
                        // The item's own return value is not checked, so an element missing keys
                        // still yields a banner with empty strings.
                        innerItem.parserJson(item);
                        // Items are appended to the existing list, so parsing two replies into the
                        // same instance joins their banners, for example 3 and 2 give 5.
                        results.add(innerItem);
                    }
                }
            }
            result = true;
        } catch (JSONException e) {}
        return result;
    }
}
