/*
 * Builds the paged request for the activity list, carrying action, authCode and a page number.
 * getHttpParams turns getJson's output into text through getJsonString, encodes it with BxDes when
 * that is enabled, and sends it under bxjson. parserJson reads the same three keys back. Replies
 * are parsed by GetActivityListServiceModel.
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
 * 功能：活动列表
 */

public class GetActivityListClientModel extends ClientBaseEntity {

    private String authCode;

    // 页数
    private int pages;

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
     * 页数
     *
     * @return
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        // Ints compare by value, so setting the current page again fires no change notification.
        if (this.pages != pages) {
            int oldPages = this.pages;
            this.pages = pages;
            this.triggerAttributeChangeListener("pages", oldPages, this.pages);
        }
    }

    public GetActivityListClientModel() {
        action = "1006003";

        authCode = "";
        // Page numbering starts at 1 here, so a request left unchanged asks for page 1.
        pages = 1;
    }

    @Override
    public HttpParams getHttpParams() {

        HttpParams result = null;

        String src = getJsonString();
        // Empty text means getJson failed; the method then returns null rather than params without
        // bxjson.
        if (!TextUtils.isEmpty(src)) {
            String res = null;
            try {
                // When encoding is off, the raw JSON text is sent unchanged.
                if (BxDes.getSingleton().isEnable() == true) {
                    res = BxDes.getSingleton().encode(src);
                } else {
                    res = src;
                }
            } catch (Exception e) {
                // If BxDes throws, res stays null and that null is still put under bxjson.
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
            // pages is sent as a JSON number, e.g. 2.
            result.put("pages", this.pages);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null result here makes getJsonString yield "" and getHttpParams yield null.
            result = null;
        }

        return result;
    }

    @Override
    public boolean parserJson(String json) {
        boolean result = false;

        // Null or empty input returns false; unparseable text is printed and returns false.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                result = this.parserJson(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {

        boolean result = false;

        if (json != null) {
            try {
                Iterator<?> it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    if (json.isNull(key)) continue;
                    Object value = json.get(key);
                    if (value == null) continue;

                    // Matching ignores case and trims whitespace, so "authCode" from getJson is
                    // read back.
                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "action")) {
                        this.action = value.toString();
                    }
                    if (TextUtils.equals(key, "authcode")) {
                        this.authCode = value.toString();
                    }
                    if (TextUtils.equals(key, "pages")) {
                        // Accepts 3 or "3"; non-numeric text makes parseInt throw
                        // NumberFormatException, which is not caught here.
                        this.pages = Integer.parseInt(value.toString());
                    }
                }

                result = true;
            } catch (JSONException err) {
            }
        }

        return result;
    }
}
