/*
 * Holds the reply to the exchangeable-coin request: status, message, a coin total string, an
 * activity id and a list of ChangeBolInfo entries. Until a reply is parsed, status and message
 * keep the constructor's failure defaults, which a caller sees after a failed parse. parserJson's
 * string overload parses text and hands it to the object overload. That overload copies top-level
 * keys and turns each element of a results array into a ChangeBolInfo through that class's object
 * overload.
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
 * 功能：可兑换币返回
 */

public class ChangeBollListervice extends ServiceBaseEntity {
    // 可兑换列表
    private List<ChangeBolInfo> results = new ArrayList<ChangeBolInfo>();

    // 币
    private String money = "";
    // 活动id
    private String activityid = "";

    public ChangeBollListervice()
    {
        // status and message are inherited fields; these defaults stay unless the reply contains
        // status or message keys.
        status = "4004003";
        message = "获取失败";
    }
    /**
     * 可兑换列表
     *
     * @return
     */
    public List<ChangeBolInfo> getResults() {
        return results;
    }

    public void setResults(List<ChangeBolInfo> results) {
        // Reference comparison: passing the same list object does nothing, and the listener
        // receives the old and new list objects.
        if (this.results != results) {
            List<ChangeBolInfo> oldResults = this.results;
            this.results = results;
            this.triggerAttributeChangeListener("results", oldResults, this.results);
        }
    }
    /**
     * 币总数
     *
     * @return
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        if (this.money != money) {
            String oldMoney = this.money;
            this.money = money;
            this.triggerAttributeChangeListener("money", oldMoney, this.money);
        }
    }
    /**
     * 活动id
     *
     * @return
     */
    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        if (this.activityid != activityid) {
            String oldActivityid = this.activityid;
            this.activityid = activityid;
            this.triggerAttributeChangeListener("activityid", oldActivityid, this.activityid);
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
                    // A null member is skipped and the default is kept, so a reply with "status":
                    // null still reports 4004003.
                    if (json.isNull(key)) continue;
                    Object value = json.get(key);
                    if (value == null) continue;

                    // Matching ignores case, so "Results" or "MONEY" also match.
                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "status"))
                    {
                        this.status = value.toString();
                    }
                    if (TextUtils.equals(key, "message"))
                    {
                        this.message = value.toString();
                    }
                    // results is read only when it is a JSON array; any other type under that key
                    // is ignored.
                    if (TextUtils.equals(key, "results") && value instanceof JSONArray)
                    {
                        JSONArray jas = (JSONArray)value;
                        int length = jas.length();
                        for (int i = 0; i < length; i++)
                        {
                            // Throws JSONException if an element is not an object, which ends
                            // parsing with false while keeping the items already added.
                            JSONObject joi = jas.getJSONObject(i);
                            ChangeBolInfo citem = new ChangeBolInfo();
                            // The item's own result is ignored; an item whose keys match nothing
                            // is still added with "" fields.
                            citem.parserJson(joi);
                            // Items are appended to the existing list, so parsing two replies into
                            // one instance collects both sets of entries.
                            this.results.add(citem);
                        }
                    }
                    if (TextUtils.equals(key, "money"))
                    {
                        // money is kept as text; a numeric value such as 120 becomes "120".
                        this.money = value.toString();
                    }
                    if (TextUtils.equals(key, "activityid"))
                    {
                        this.activityid = value.toString();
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
