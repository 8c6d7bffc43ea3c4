/*
 * Holds the reply to the activity list request: status, message and a list of ActivityInfo
 * entries. status and message keep their failure defaults until a reply supplies them.
 * parserJson's string overload parses text and hands it to the object overload. That overload
 * turns each element of a results array into an ActivityInfo through its own object overload and
 * appends it.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：活动列表返回
 */

public class GetActivityListServiceModel extends ServiceBaseEntity {
    // 返回数据
    private List<ActivityInfo> results = new ArrayList<ActivityInfo>();

    public GetActivityListServiceModel()
    {
        // These inherited fields keep these values when the reply lacks status or message or
        // parsing fails early.
        status = "4006003";
        message = "获取失败";
    }
    /**
     * 返回数据
     *
     * @return
     */
    public List<ActivityInfo> getResults() {
        return results;
    }

    public void setResults(List<ActivityInfo> results) {
        // Reference comparison; the listener receives the old and new list objects.
        if (this.results != results) {
            List<ActivityInfo> oldResults = this.results;
            this.results = results;
            this.triggerAttributeChangeListener("results", oldResults, this.results);
        }
    }


    @Override
    public boolean parserJson(String json)
    {
        boolean result = false;

        if (!TextUtils.isEmpty(json))
        {
            try {
                JSONObject jo = new JSONObject(json);
                result = this.parserJson(jo);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {

        boolean result = false;

        if (json != null)
        {
            try{
                Iterator<?> it = json.keys();
                while (it.hasNext())
                {
                    String key = it.next().toString();
                    // Null members are skipped, so "results": null leaves the list as it was.
                    if (json.isNull(key)) continue;
                    Object value = json.get(key);
                    if (value == null) continue;

                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "status"))
                    {
                        this.status = value.toString();
                    }
                    if (TextUtils.equals(key, "message"))
                    {
                        this.message = value.toString();
                    }
                    // Only a JSON array is read under results; any other type is ignored.
                    if (TextUtils.equals(key, "results") && value instanceof JSONArray)
                    {
                        JSONArray jas = (JSONArray)value;
                        int length = jas.length();
                        for (int i = 0; i < length; i++)
                        {
                            // A non-object element throws JSONException, so the method returns
                            // false and keeps the earlier items.
                            JSONObject joi = jas.getJSONObject(i);
                            ActivityInfo citem = new ActivityInfo();
                            // ActivityInfo.parserJson can throw NumberFormatException on a
                            // non-numeric activityid, and this loop does not catch it.
                            citem.parserJson(joi);
                            // Appends to the current list, so parsing a second page into the same
                            // instance adds to the first page's items instead of replacing them.
                            this.results.add(citem);
                        }
                    }
                }

                result = true;
            }catch (JSONException err)
            {
            }
        }

        return result;
    }
}
