/*
 * Builds the request that sends a room id (rid) and an authCode under a fixed action code, and
 * reads the same fields back from JSON. Setters notify the base entity's listeners with the old
 * and new values. getJson collects the fields, getJsonString serialises them, and getHttpParams
 * puts that text, encoded by the BxDes singleton when it is enabled, into one bxjson parameter.
 * The String parserJson parses text and delegates to the JSONObject overload.
 */
package com.bx.bx_doll.entity.checkMsg;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMsgClient extends ClientBaseEntity {
    private int rid;
    private String authCode;

    /**
     * Defaults of zero and an empty string give every key a value in the outgoing JSON.
     */
    public CheckMsgClient() {
        this.action = "1005009";
        this.rid = 0;
        this.authCode = "";
    }

    /**
     * 房间编号id
     */
    public int getRid() {
        return this.rid;
    }

    public void setRid(int rid) {
        if (this.rid != rid) {
            int item = this.rid;
            this.rid = rid;
            triggerAttributeChangeListener("rid", item, this.rid);
        }
    }

    /**
     * 登录后获得的
     */
    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        // This is a reference comparison, so an equal String from another source still counts as a
        // change and fires the listener.
        if (this.authCode != authCode) {
            String item = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", item, this.authCode);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String tempjson = this.getJsonString();
        // Empty text means getJson returned null, and the caller then gets null rather than
        // parameters.
        if (TextUtils.isEmpty(tempjson) == true) {
            return null;
        }

        String desjson = null;
        try {
            if (BxDes.getSingleton().isEnable() == true) {
                desjson = BxDes.getSingleton().encode(tempjson);
            } else {
                desjson = tempjson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("bxjson", desjson);
        return httpParams;
    }

    @Override
    public String getJsonString() {
        String json = "";
        try {
            JSONObject jo = this.getJson();
            if (jo == null) {
                json = "";
            } else {
                json = jo.toString();
            }
        } catch (Exception e) {

        }

        return json;
    }

    @Override
    public JSONObject getJson() {
        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("action", this.action);
            // rid goes out as a JSON number, and parsing reads it back through its string form.
            json.put("rid", this.rid);
            json.put("authCode", this.authCode);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        return json;
    }

    @Override
    public boolean parserJson(String json) {
        boolean isparser = false;
        if (TextUtils.isEmpty(json) == true) {
            return isparser;
        }

        JSONObject jo = null;
        try {
            jo = new JSONObject(json);
            isparser = this.parserJson(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isparser;
    }

    @Override
    public boolean parserJson(JSONObject jo) {
        boolean isparser = false;
        if (jo == null) {
            return isparser;
        }

        try {
            Iterator<?> keys = jo.keys();
            while (keys.hasNext() == true) {
                String key = keys.next().toString();
                // Keys with JSON null are skipped, leaving the current value in place.
                if (jo.isNull(key) == true) {
                    continue;
                }

                Object val = jo.get(key);
                if (val == null) {
                    continue;
                }

                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "action") == true) {
                    this.action = val.toString();
                }

                if (TextUtils.equals(key, "rid") == true) {
                    // A number such as 12 parses to 12. A value like "12a" or 12.5 makes parseInt
                    // throw NumberFormatException, which escapes the JSONException catch.
                    this.rid = Integer.parseInt(val.toString());
                }

                if (TextUtils.equals(key, "authcode") == true) {
                    this.authCode = val.toString();
                }
            }

            // Reached once every key has been visited. Missing keys do not make the result false.
            isparser = true;

        } catch (JSONException e) {
            isparser = false;
        }
        return isparser;
    }
}
