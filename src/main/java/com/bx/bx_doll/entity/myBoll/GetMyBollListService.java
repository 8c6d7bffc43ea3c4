/*
 * Holds the reply to the list request: a status and message, a list of GrabBollInfo entries, and
 * header values such as headimg, name, count, explain, postage and showflag. parserJson(String)
 * parses the text and hands the object to parserJson(JSONObject). That method walks the keys,
 * matches them case-insensitively and builds one GrabBollInfo per element of the "results" array
 * by calling that item's own parserJson. Setters report changes through the inherited
 * attribute-change listener, while parsing assigns fields directly and fires nothing.
 */
package com.bx.bx_doll.entity.myBoll;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMyBollListService extends ServiceBaseEntity {
    /**
     * Parsing appends to this list without clearing it, so parsing a second reply into the same
     * instance keeps the first reply's entries.
     */
    private List<GrabBollInfo> results;
    private String headimg;
    private String name;
    private int count;
    private String explain;
    private String postage;
    private int showflag;

    public GetMyBollListService() {
        // These stand until the reply supplies "status" and "message"; a reply lacking those keys
        // keeps this code and text.
        status = "4003008";
        message = "获取失败";
        results = new ArrayList<>();
        headimg="";
        name="";
        count=0;
        explain="";
        postage="";
        showflag=0;
    }

    public List<GrabBollInfo> getResults() {
        return results;
    }

    public void setResults(List<GrabBollInfo> results) {
        // Swaps in the caller's list and notifies with the old and new list; later parsing appends
        // to whichever list is current.
        if (this.results != results) {
            List<GrabBollInfo> temp = this.results;
            this.results = results;
            triggerAttributeChangeListener(
                    "results", temp, this.results);
        }
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        if (this.headimg!=headimg){
            String temp=this.headimg;
            this.headimg=headimg;
            triggerAttributeChangeListener("headimg",temp,this.headimg);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (this.name != name) {
            String temp = this.name;
            this.name = name;
            triggerAttributeChangeListener("name", temp, this.name);
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (this.count != count) {
            int temp = this.count;
            this.count = count;
            triggerAttributeChangeListener("count", temp, this.count);
        }
    }

    public String getExplain() {
        return explain;
    }


    public void setExplain(String explain) {
        if (this.explain != explain) {
            String temp = this.explain;
            this.explain = explain;
            triggerAttributeChangeListener("explain", temp, this.explain);
        }
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        if (this.postage != postage) {
            String temp = this.postage;
            this.postage = postage;
            triggerAttributeChangeListener("postage", temp, this.postage);
        }
    }

    public int getShowflag() {
        return showflag;
    }

    public void setShowflag(int showflag) {
        if (this.showflag != showflag) {
            int temp = this.showflag;
            this.showflag = showflag;
            triggerAttributeChangeListener("showflag", temp, this.showflag);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jObj = new JSONObject(jsonString);
                result = parserJson(jObj);
            } catch (JSONException e) {
                // Unparseable text is logged and reported as false, and no field is touched.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject jObj) {
        if (jObj == null)
            return false;
        boolean result = false;
        try {
            Iterator iter = jObj.keys();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                // A JSON null, such as "headimg": null, is skipped, so the field keeps its
                // constructor default of "".
                if (jObj.isNull(key))
                    continue;
                Object value = jObj.get(key);
                if (value == null)
                    continue;
                // Keys are trimmed and lower-cased first, so "HeadImg" or "ShowFlag" in the reply
                // still match.
                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "status")) {
                    status = value.toString();
                }
                if (TextUtils.equals(key, "message")) {
                    message = value.toString();
                }
                // The instanceof check means a "results" key holding an object or a string is
                // ignored and the list stays as it was.
                if (TextUtils.equals(key, "results") && value instanceof JSONArray) {
                    JSONArray jas = (JSONArray) value;
                    int sz = jas.length();
                    for (int i = 0; i < sz; ++i) {
                        // If an element is not an object, getJSONObject throws JSONException. That
                        // ends the whole parse with false, and the items already added stay in the
                        // list.
                        JSONObject joi = jas.getJSONObject(i);
                        GrabBollInfo citem = new GrabBollInfo();
                        // The item's own boolean result is not checked, so an element that only
                        // partly parses is still added with the fields it did get.
                        citem.parserJson(joi);
                        results.add(citem);
                    }
                }

                if (TextUtils.equals(key,"headimg")){
                    headimg=value.toString();
                }
                if (TextUtils.equals(key,"name")){
                    name=value.toString();
                }
                if (TextUtils.equals(key,"count")){
                    // A JSON count of 5 becomes "5" and then 5. A value like "abc" throws
                    // NumberFormatException, which is not caught here because the handler only
                    // covers JSONException.
                    count=Integer.parseInt(value.toString());
                }
                if (TextUtils.equals(key,"explain")){
                    explain=value.toString();
                }
                if (TextUtils.equals(key,"postage")){
                    postage=value.toString();
                }
                if (TextUtils.equals(key,"showflag")){
                    // Parsed the same way as count, so the same NumberFormatException case
                    // applies.
                    showflag=Integer.parseInt(value.toString());
                }
            }
            // Set only after every key has been visited. A JSONException partway through returns
            // false but leaves earlier assignments in place.
            result = true;
        } catch (JSONException e) {
        }
        return result;
    }
}
