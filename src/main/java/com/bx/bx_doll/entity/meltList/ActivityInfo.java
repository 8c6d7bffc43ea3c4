/*
 * Holds one activity entry with a numeric id, a name and an image string, filled from a JSON
 * object. The string overload of parserJson parses text into a JSONObject and passes it to the
 * object overload. The object overload copies matching keys straight into the fields, so parsing
 * does not fire the change listener that the setters call. GetActivityListServiceModel creates one
 * instance for each element of its results array through the object overload.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：活动信息
 */

public class ActivityInfo extends ServiceBaseEntity {
    // 活动ID
    private int activityid = 0;
    // 活动名称
    private String activitynane = "";
    // 活动图片
    private String activityimg = "";
    /**
     * 活动ID
     *
     * @return
     */
    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        // Ints compare by value, so the listener gets the field name, old value and new value only
        // when the id really changes, e.g. from 0 to 7.
        if (this.activityid != activityid) {
            int oldActivityid = this.activityid;
            this.activityid = activityid;
            this.triggerAttributeChangeListener("activityid", oldActivityid, this.activityid);
        }
    }
    /**
     * 活动名称
     *
     * @return
     */
    public String getActivitynane() {
        return activitynane;
    }

    public void setActivitynane(String activitynane) {
        if (this.activitynane != activitynane) {
            String oldActivitynane = this.activitynane;
            this.activitynane = activitynane;
            this.triggerAttributeChangeListener("activitynane", oldActivitynane, this.activitynane);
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

    @Override
    public boolean parserJson(String json)
    {
        boolean result = false;

        // Null or empty text skips parsing and returns false; malformed JSON is printed and also
        // gives false.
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
                    // JSON null values are skipped, so the field keeps its previous value, which
                    // starts as 0 or "".
                    if (json.isNull(key)) continue;
                    Object value = json.get(key);
                    if (value == null) continue;

                    // Keys are trimmed and lowercased before matching, so " ActivityId" still sets
                    // activityid.
                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "activityid"))
                    {
                        // The value must be numeric text, e.g. 12 or "12"; otherwise parseInt
                        // throws NumberFormatException, which the JSONException catch below does
                        // not handle.
                        this.activityid = Integer.parseInt(value.toString());
                    }
                    if (TextUtils.equals(key, "activitynane"))
                    {
                        this.activitynane = value.toString();
                    }
                    if (TextUtils.equals(key, "activityimg"))
                    {
                        this.activityimg = value.toString();
                    }
                }

                // True once every key is read; a JSONException returns false but keeps any fields
                // already set.
                result = true;
            }catch (JSONException err)
            {
            }
        }

        return result;
    }
}
