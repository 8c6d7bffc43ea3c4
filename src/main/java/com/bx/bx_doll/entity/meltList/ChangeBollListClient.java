/*
 * Builds the request that asks for the exchangeable coins of one activity, carrying action,
 * authCode and activityid. getHttpParams calls getJsonString, which calls getJson. The resulting
 * JSON text is passed through BxDes when its isEnable reports true and is sent under the single
 * form key bxjson. parserJson reads the same three keys back, so JSON produced by getJson can be
 * loaded into another instance. The reply is parsed by ChangeBollListervice.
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
 * 功能：获取可兑换的币
 */

public class ChangeBollListClient extends ClientBaseEntity {

    private String authCode;

    private String activityid;

    public ChangeBollListClient()
    {
        // action is the inherited field written into the request as "action". The constructor sets
        // it and empties both strings so getJson never writes null for them.
        action = "1004003";

        authCode = "";
        activityid = "";
    }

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
     * 活动id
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
    public HttpParams getHttpParams() {

        HttpParams result = null;

        String src = getJsonString();
        // getJsonString returns "" when getJson fails, so this method then returns null instead of
        // an empty parameter set.
        if (!TextUtils.isEmpty(src)) {
            String res = null;
            try {
                // When BxDes is disabled, the plain JSON text is sent.
                if (BxDes.getSingleton().isEnable() == true) {
                    res = BxDes.getSingleton().encode(src);
                } else {
                    res = src;
                }
            } catch (Exception e) {
                // If getSingleton, isEnable or encode throws, res stays null and that null is
                // still stored under bxjson.
                e.printStackTrace();
            }

            result = new HttpParams();
            result.put("bxjson", res);
        }


        return result;
    }

    @Override
    public String getJsonString() {

        // Starts as "" so that any failure below yields the empty string.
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
            // The key is written as "authCode"; parserJson matches it as "authcode" after
            // lowercasing.
            result.put("authCode", this.authCode);
            result.put("activityid", this.activityid);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put discards the partly built object and returns null.
            result = null;
        }

        return result;
    }

    @Override
    public boolean parserJson(String json)
    {
        boolean result = false;

        // Null or empty input returns false; unparseable text is printed and returns false.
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

                    // Key matching ignores case and surrounding whitespace, so the "authCode"
                    // written by getJson is read back.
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
                        // activityid stays a string here, even when the JSON value is a number,
                        // e.g. 5 becomes "5".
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
