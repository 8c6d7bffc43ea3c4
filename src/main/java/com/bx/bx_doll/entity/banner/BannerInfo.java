/*
 * Represents one banner entry with title, headimg and url, each kept as a string and filled from a
 * JSON object. GetBannerListService creates one for each element of its results array and calls
 * the JSONObject overload of parserJson; the string overload parses text first and then delegates.
 * Setters fire attribute-change listeners when the field reference changes.
 */
package com.bx.bx_doll.entity.banner;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfo extends ServiceBaseEntity{
    /**
     * 标题
     */
    private String title;
    /**
     * 图片地址
     */
    private String headimg;
    /**
     * url地址
     */
    private String url;

    public BannerInfo()
    {
        // All three fields start as empty strings, so a banner whose JSON lacks a key reports an
        // empty string instead of null.
        title =  "";
        headimg =  "";
        url =  "";
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        if (title!= value){
            String _old = title;
            title = value;
            this.triggerAttributeChangeListener("title",_old,title);
        }
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String value) {
        if (headimg!= value){
            String _old = headimg;
            headimg = value;
            this.triggerAttributeChangeListener("headimg",_old,headimg);
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        if (url!= value){
            String _old = url;
            url = value;
            this.triggerAttributeChangeListener("url",_old,url);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result=false;
        // Null or empty text returns false and leaves the fields as they were.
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
                // JSON nulls are skipped, so the field keeps its previous value.
                if(json.isNull(key)){continue;}
                Object value= json.get(key);
                if(value == null){continue;}
                // Keys are trimmed and lower-cased, so "Title" or "URL" still match; the three
                // field names are already lower-case, so they are compared directly.
                key = key.trim().toLowerCase();
                if(TextUtils.equals(key,"title")) {title = value.toString();}
                if(TextUtils.equals(key,"headimg")) {headimg = value.toString();}
                if(TextUtils.equals(key,"url")) {url = value.toString();}
            }
            // True once the loop finishes; GetBannerListService does not look at this return
            // value.
            result = true;
        } catch (JSONException e) {}
        return result;
    }
}
