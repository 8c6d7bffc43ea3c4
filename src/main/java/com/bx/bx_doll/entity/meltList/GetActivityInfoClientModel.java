/*
 * Builds the request for one activity's details, carrying action, authCode and an integer
 * activityid. getHttpParams serialises through getJsonString and getJson, encodes the text with
 * BxDes when it is enabled, and sends it under the key bxjson. parserJson reads the three keys
 * back, so a request can be rebuilt from its own JSON. The reply is parsed by
 * GetActivityInfoServiceModel.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：根据活动ID读取活动的信息
 */

public class GetActivityInfoClientModel extends ClientBaseEntity {

    private String authCode;

    // 活动ID
    private int activityid;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String oldAuthCode = this.authCode;
            this.authCode = authCode;
            this.triggerAttributeChangeListener("authCode", oldAuthCode, this.authCode);
        }
    }
    /**
     * 活动ID
     *
     * @return
     */
    public int getActivityid() {
        return activityid;
    }

    public void setActivityid(int activityid) {
        // Ints compare by value, so setting the same id again does not notify the listener.
        if (this.activityid != activityid) {
            int oldActivityid = this.activityid;
            this.activityid = activityid;
            this.triggerAttributeChangeListener("activityid", oldActivityid, this.activityid);
        }
    }

    public GetActivityInfoClientModel()
    {
        // Defaults are authCode "" and activityid 0, so a request built without calling the
        // setters sends activityid 0.
        action = "1006004";

        authCode = "";
        activityid = 0;
    }

    @Override
    public HttpParams getHttpParams() {

        HttpParams result = null;

        String src = getJsonString();
        // An empty string from getJsonString means getJson failed; the method then returns null.
        if (!TextUtils.isEmpty(src)) {
            String res = null;
            try {
                // The text is encoded only when BxDes reports enabled; otherwise the raw JSON is
                // sent.
                if (BxDes.getSingleton().isEnable() == true) {
                    res = BxDes.getSingleton().encode(src);
                } else {
                    res = src;
                }
            } catch (Exception e) {
                // On any exception res stays null and is still placed under bxjson.
                e.printStackTrace();
            }

            result = new HttpParams();
            result.put("bxjson", res);
        }


        return result;
    }

    @Override
    public String getJsonString() {

        String result = "";
        try {
            JSONObject jo = getJson();
            if (jo != null) {
                result = jo.toString();
            }
        } catch (Exception err) {
            ;
        }

        return result;
    }

    @Override
    public JSONObject getJson() {

        JSONObject result = null;

        try {
            result = new JSONObject();
            result.put("action", this.action);
            result.put("authCode", this.authCode);
            // activityid is written as a JSON number, e.g. 5, not the string "5".
            result.put("activityid", this.activityid);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null result makes getJsonString return "", which in turn makes getHttpParams
            // return null.
            result = null;
        }

        return result;
    }

    @Override
    public boolean parserJson(String json)
    {
        boolean result = false;

        // Null or empty text gives false; bad JSON is printed and gives false.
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
                    if (json.isNull(key)) continue;
                    Object value = json.get(key);
                    if (value == null) continue;

                    // Matching ignores case, so "authCode" as written by getJson matches
                    // "authcode".
                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "action"))
                    {
                        this.action = value.toString();
                    }
                    if (TextUtils.equals(key, "authcode"))
                    {
                        this.authCode = value.toString();
                    }
                    if (TextUtils.equals(key, "activityid"))
                    {
                        // Accepts 5 or "5"; non-numeric text makes parseInt throw
                        // NumberFormatException, which the JSONException catch does not cover.
                        this.activityid = Integer.parseInt(value.toString());
                    }
                }

                // Reaching this line means every key was read; a JSONException instead returns
                // false with earlier fields already written.
                result = true;
            }catch (JSONException err)
            {
            }
        }

        return result;
    }
}
