/*
 * Holds the reply for one activity's details: status, message, an image string, a link string, a
 * list of ReplaceInfo entries and a list of ReplaceRecord entries. status and message start with
 * failure defaults and are overwritten only when the reply carries those keys. parserJson's string
 * overload parses text and hands it to the object overload. That overload copies the scalar keys
 * and builds each list element by calling parserJson on a new ReplaceInfo or ReplaceRecord.
 * Parsing only appends to the lists and never clears them.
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
 * 功能：活动信息返回
 */

public class GetActivityInfoServiceModel extends ServiceBaseEntity {
    // 置换信息
    private List<ReplaceInfo> ReplaceInfos = new ArrayList<ReplaceInfo>();

    // 活动图片
    private String activityimg = "";
    // 活动连接
    private String activityurl = "";
    // 兑换记录
    private List<ReplaceRecord> ReplaceRecords = new ArrayList<ReplaceRecord>();

    public GetActivityInfoServiceModel()
    {
        // These defaults stay in place when parsing fails or the reply leaves out status and
        // message.
        status = "4006004";
        message = "获取失败";
    }
    /**
     * 置换信息
     *
     * @return
     */
    public List<ReplaceInfo> getReplaceInfos() {
        return ReplaceInfos;
    }

    public void setReplaceInfos(List<ReplaceInfo> ReplaceInfos) {
        // Reference comparison; the listener receives the old and new list objects, and the
        // property name uses the field's capitalised spelling.
        if (this.ReplaceInfos != ReplaceInfos) {
            List<ReplaceInfo> oldReplaceInfos = this.ReplaceInfos;
            this.ReplaceInfos = ReplaceInfos;
            this.triggerAttributeChangeListener("ReplaceInfos", oldReplaceInfos, this.ReplaceInfos);
        }
    }
    /**
     * 活动图片
     *
     * @return
     */
    public String getActivityimg() {
        return activityimg;
    }

    public void setActivityimg(String activityimg) {
        if (this.activityimg != activityimg) {
            String oldActivityimg = this.activityimg;
            this.activityimg = activityimg;
            this.triggerAttributeChangeListener("activityimg", oldActivityimg, this.activityimg);
        }
    }
    /**
     * 活动连接
     *
     * @return
     */
    public String getActivityurl() {
        return activityurl;
    }

    public void setActivityurl(String activityurl) {
        if (this.activityurl != activityurl) {
            String oldActivityurl = this.activityurl;
            this.activityurl = activityurl;
            this.triggerAttributeChangeListener("activityurl", oldActivityurl, this.activityurl);
        }
    }
    /**
     * 兑换记录
     *
     * @return
     */
    public List<ReplaceRecord> getReplaceRecords() {
        return ReplaceRecords;
    }

    public void setReplaceRecords(List<ReplaceRecord> ReplaceRecords) {
        if (this.ReplaceRecords != ReplaceRecords) {
            List<ReplaceRecord> oldReplaceRecords = this.ReplaceRecords;
            this.ReplaceRecords = ReplaceRecords;
            this.triggerAttributeChangeListener("ReplaceRecords", oldReplaceRecords, this.ReplaceRecords);
        }
    }


    @Override
    public boolean parserJson(String json)
    {
        boolean result = false;

        // Null or empty text returns false; malformed text is printed and returns false.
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
                    // Null members are skipped, so "activityurl": null keeps the previous value.
                    if (json.isNull(key)) continue;
                    Object value = json.get(key);
                    if (value == null) continue;

                    // After trimming and lowercasing, both "ReplaceInfos" and "replaceInfos" match
                    // "replaceinfos".
                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "status"))
                    {
                        this.status = value.toString();
                    }
                    if (TextUtils.equals(key, "message"))
                    {
                        this.message = value.toString();
                    }
                    // Only a JSON array is read; any other value under this key is ignored.
                    if (TextUtils.equals(key, "replaceinfos") && value instanceof JSONArray)
                    {
                        JSONArray jas = (JSONArray)value;
                        int length = jas.length();
                        for (int i = 0; i < length; i++)
                        {
                            // A non-object element throws JSONException, which ends parsing with
                            // false while keeping the elements already added.
                            JSONObject joi = jas.getJSONObject(i);
                            ReplaceInfo citem = new ReplaceInfo();
                            // The element's own parse result is not checked; the item is added
                            // either way.
                            citem.parserJson(joi);
                            // Appends to the list, so two replies of 3 items each parsed into one
                            // instance leave 6 items.
                            this.ReplaceInfos.add(citem);
                        }
                    }
                    if (TextUtils.equals(key, "activityimg"))
                    {
                        this.activityimg = value.toString();
                    }
                    if (TextUtils.equals(key, "activityurl"))
                    {
                        this.activityurl = value.toString();
                    }
                    // Same array handling as replaceinfos, building ReplaceRecord items into the
                    // record list.
                    if (TextUtils.equals(key, "replacerecords") && value instanceof JSONArray)
                    {
                        JSONArray jas = (JSONArray)value;
                        int length = jas.length();
                        for (int i = 0; i < length; i++)
                        {
                            JSONObject joi = jas.getJSONObject(i);
                            ReplaceRecord citem = new ReplaceRecord();
                            citem.parserJson(joi);
                            this.ReplaceRecords.add(citem);
                        }
                    }
                }

                // Only reached when iteration completes without a JSONException.
                result = true;
            }catch (JSONException err)
            {
            }
        }

        return result;
    }
}
