/*
 * Builds the request for a paged ranking query. It carries an action code, a user credential, a
 * ranking type and a page number. getJson puts these four values into a JSONObject, getJsonString
 * turns that object into text, and getHttpParams wraps the text, encoded by BxDes when enabled, as
 * the single "bxjson" parameter. parserJson fills the same fields back from JSON, so a request can
 * be rebuilt from its own output.
 */
package com.bx.bx_doll.entity.MyRank;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMySortClient extends ClientBaseEntity {
    private String authCode; // 用户凭证

    private int type; // 排行类型

    private int pages; // 页码

    /**
     * The action value is fixed here and sent with every request. pages starts at 1 and type at 0,
     * so a request built with no setters asks for the first page of type 0.
     */
    public GetMySortClient() {
        super();
        action = "1003011";

        authCode = "";
        type = 0;
        pages = 1;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String tempauthCode = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", tempauthCode,
                    this.authCode);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (this.type != type) {
            int temptype = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", temptype, this.type);
        }
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        if (this.pages != pages) {
            int temppages = this.pages;
            this.pages = pages;
            triggerAttributeChangeListener("pages", temppages, this.pages);
        }
    }

    /**
     * Returns null when there is no JSON text, which the code allows only when getJson fails.
     * Otherwise it returns a parameter set holding one entry, "bxjson".
     */
    @Override
    public HttpParams getHttpParams() {
        HttpParams ret = null;
        String tempjson = getJsonString();

        if (TextUtils.isEmpty(tempjson)) {
            ret = null;
        } else {
            String bxjson = null;

            try {
                // When BxDes is enabled the JSON text is sent encoded; when it is disabled the
                // plain text is sent unchanged.
                if (BxDes.getSingleton().isEnable()) {
                    bxjson = BxDes.getSingleton().encode(tempjson);
                } else {
                    bxjson = tempjson;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = new HttpParams();
            ret.put("bxjson", bxjson);
        }
        return ret;
    }

    /**
     * Any failure gives an empty string rather than null, which is the case getHttpParams tests
     * with TextUtils.isEmpty.
     */
    @Override
    public String getJsonString() {
        String ret = "";

        try {
            JSONObject jsonObject = getJson();

            if (null == jsonObject) {
                ret = "";
            } else {
                ret = jsonObject.toString();
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Keys are written in camelCase, for example "authCode". parserJson lowercases keys before
     * matching, so it reads this output back.
     */
    @Override
    public JSONObject getJson() {
        JSONObject ret = null;
        try {
            ret = new JSONObject();

            ret.put("action", action);
            ret.put("authCode", authCode);
            ret.put("type", type);
            ret.put("pages", pages);
        } catch (JSONException e) {
            e.printStackTrace();
            ret = null;
        }

        return ret;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean ret = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                ret = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Works like the other parserJson methods here. Key case and surrounding spaces are ignored,
     * null values are skipped, and a JSONException returns false after earlier keys have already
     * been assigned.
     */
    @Override
    public boolean parserJson(JSONObject jsonObject) {
        boolean ret = false;

        if (null != jsonObject) {
            try {
                Iterator iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next().toString();

                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);

                        if (null != value) {
                            key = key.trim().toLowerCase();

                            if (TextUtils.equals(key, "action")) {
                                action = value.toString();
                            }

                            // The lowercase form is compared here, so "authCode" from getJson
                            // matches after toLowerCase.
                            if (TextUtils.equals(key, "authcode")) {
                                authCode = value.toString();
                            }

                            if (TextUtils.equals(key, "type")) {
                                type = Integer.parseInt(value.toString());
                            }

                            if (TextUtils.equals(key, "pages")) {
                                pages = Integer.parseInt(value.toString());
                            }
                        }
                    }
                }

                ret = true;
            } catch (JSONException e) {
            }
        }

        return ret;
    }

}
