/*
 * Builds the request for action code "1003008" from an auth code, a type and a page number, and
 * can read those same fields back from JSON. getJson assembles the object and getJsonString turns
 * it into text. getHttpParams then sends that text under the single "bxjson" parameter, passing it
 * through BxDes first when BxDes is enabled. Setters report each change to the inherited
 * attribute-change listener, while parserJson writes fields directly and fires no listener.
 */
package com.bx.bx_doll.entity.myBoll;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyBollListClient extends ClientBaseEntity {
    /**
     * Starts as "" so a fresh instance sends an empty authCode instead of leaving the key out.
     */
    private String authCode;
    private int type;
    private int pages; // 页数

    public GetMyBollListClient() {
        action = "1003008";
        authCode = "";
        type = 1;
        pages = 1;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        // Saves the old value in temp before overwriting it, so the listener gets both the
        // previous and the new value; nothing fires when they are equal. The other setters follow
        // the same pattern.
        if (this.authCode != authCode) {
            String temp = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener(
                    "authCode", temp, this.authCode);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (this.type != type) {
            int temp = this.type;
            this.type = type;
            triggerAttributeChangeListener(
                    "type", temp, this.type);
        }
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        if (this.pages!=pages){
            int temp = this.pages;
            this.pages = pages;
            triggerAttributeChangeListener(
                    "pages", temp, this.pages);

        }
    }

    @Override
    public HttpParams getHttpParams() {
        // An empty string here means getJson failed, so the caller gets null instead of params.
        String jsonData = getJsonString();
        if (TextUtils.isEmpty(jsonData))
            return null;
        String value = null;
        try {
            if (BxDes.getSingleton().isEnable()) {
                // If encode throws, the trace is printed and value stays null, but "bxjson" is
                // still put with that null value.
                value = BxDes.getSingleton().encode(jsonData);
            } else
                value = jsonData;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        HttpParams params = new HttpParams();
        params.put("bxjson", value);
        return params;
    }

    @Override
    public String getJsonString() {
        String jsonData = "";
        try {
            JSONObject jObj = getJson();
            // getJson returns null when a put fails; that becomes "" here, so getHttpParams only
            // has to test for emptiness.
            jsonData = jObj == null ? "" : jObj.toString();
        } catch (Exception ex) {
        }
        return jsonData;
    }

    @Override
    public JSONObject getJson() {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject();
            jObj.put("action", action);// 调用的接口代码
            jObj.put("authCode", authCode);
            // Type and pages are written as JSON numbers. For example, a fresh instance with pages
            // set to 2 gives {"action":"1003008","authCode":"","type":1,"pages":2}, though the key
            // order is not fixed.
            jObj.put("type",type);
            jObj.put("pages",pages);
        } catch (JSONException e) {
            e.printStackTrace();
            jObj = null;
        }
        return jObj;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jObj = new JSONObject(jsonString);
                result = parserJson(jObj);
            } catch (JSONException e) {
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
                // A JSON null is skipped, so that field keeps its current value.
                if (jObj.isNull(key))
                    continue;
                Object value = jObj.get(key);
                if (value == null)
                    continue;
                // Trimming and lower-casing let "AuthCode" or " Pages" from the reply match the
                // lower-case literals below.
                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "action")) {
                    action = value.toString();
                }
                if (TextUtils.equals(key, "authcode")) {
                    authCode = value.toString();
                }
                if (TextUtils.equals(key, "type")) {
                    // A value such as 2.0 arrives as the text "2.0", and parseInt throws
                    // NumberFormatException for it. Only JSONException is caught, so that
                    // exception propagates out of this method.
                    type = Integer.parseInt(value.toString());
                }

                if (TextUtils.equals(key,"pages")){
                    pages= Integer.parseInt(value.toString());
                }
            }
            // Fields are assigned while the loop runs, so any set before a JSONException stay
            // changed even though false is returned.
            result = true;
        } catch (JSONException e) {
        }
        return result;
    }
}
