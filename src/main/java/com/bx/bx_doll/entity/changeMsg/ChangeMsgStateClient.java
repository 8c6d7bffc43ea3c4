/*
 * Builds the request that carries an authCode, a systemid and an integer type under a fixed action
 * code, and reads the same fields back from JSON. Setters notify the base entity's
 * attribute-change listeners. getJson assembles the fields, getJsonString turns them into text,
 * and getHttpParams sends that text as the single bxjson parameter, encoded by the BxDes singleton
 * when it is enabled. The String parserJson parses text and hands off to the JSONObject overload,
 * which holds the key-matching loop.
 */
package com.bx.bx_doll.entity.changeMsg;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeMsgStateClient extends ClientBaseEntity {
    private String authCode;
    private String systemid;
    private int type;

    /**
     * Fields start as empty strings and zero, so a fresh request writes every key with a non-null
     * value.
     */
    public ChangeMsgStateClient() {
        this.action = "1001010";
        this.authCode = "";
        this.systemid = "";
        this.type = 0;
    }

    /**
     * 登录后获得的authCode值
     */
    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        // Compares references, not contents: an equal but distinct String still fires the
        // listener, while the same instance fires nothing. The listener gets the old value, then
        // the new one.
        if (this.authCode != authCode) {
            String item = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", item, this.authCode);
        }
    }

    public String getSystemid() {
        return this.systemid;
    }

    public void setSystemid(String systemid) {
        if (this.systemid != systemid) {
            String item = this.systemid;
            this.systemid = systemid;
            triggerAttributeChangeListener("systemid", item, this.systemid);
        }
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        if (this.type != type) {
            int item = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", item, this.type);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String tempjson = this.getJsonString();
        // Empty text here means getJson returned null, and the caller then gets null instead of
        // parameters.
        if (TextUtils.isEmpty(tempjson) == true) {
            return null;
        }

        String desjson = null;
        try {
            // If encode throws, the trace is printed and desjson stays null, so bxjson is still
            // added, holding null.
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
            // Keys go out in camel case, and parserJson matches them in any case, so this output
            // parses back into the same fields.
            json.put("action", this.action);
            json.put("authCode", this.authCode);
            json.put("systemid", this.systemid);
            json.put("type", this.type);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        return json;
    }

    @Override
    public boolean parserJson(String json) {
        boolean isparser = false;
        // Null or empty text returns false without touching any field. Malformed JSON prints its
        // trace and also returns false.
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
                // A key holding JSON null is skipped, so the field keeps its previous value.
                if (jo.isNull(key) == true) {
                    continue;
                }

                Object val = jo.get(key);
                if (val == null) {
                    continue;
                }

                // Trimming and lowercasing lets " AuthCode " match "authcode". The checks are
                // separate ifs, but a key can equal only one literal.
                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "action") == true) {
                    this.action = val.toString();
                }

                if (TextUtils.equals(key, "authcode") == true) {
                    this.authCode = val.toString();
                }

                if (TextUtils.equals(key, "systemid") == true) {
                    this.systemid = val.toString();
                }

                if (TextUtils.equals(key, "type") == true) {
                    // A JSON 2 becomes "2" and parses to 2, but 2.0 becomes "2.0" and parseInt
                    // throws NumberFormatException. The JSONException catch below does not take
                    // it, so it reaches the caller with the earlier keys already applied.
                    this.type = Integer.parseInt(val.toString());
                }
            }

            // True means the loop finished, not that any expected key was present. Unknown keys
            // are ignored.
            isparser = true;
        } catch (JSONException e) {
            isparser = false;
        }

        return isparser;
    }


}
