/*
 * Builds the request body for a leave call, as one form parameter. The constructor presets the
 * action code, and callers set authCode and rid through setters that notify attribute-change
 * listeners. Data goes from getJson to getJsonString to getHttpParams, which runs the JSON text
 * through the BxDes singleton when it reports enabled and sends it unchanged otherwise. The
 * parserJson pair reads the same keys back, matching names case-insensitively, so getJson output
 * can be loaded into another instance.
 */
package com.bx.bx_doll.entity.leave;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLeaveClient extends ClientBaseEntity {
    private String authCode;
    private String rid;

    public UserLeaveClient() {
        // Preset code sent under the "action" key; parserJson overwrites it when its input carries
        // that key.
        action = "1005007";
        authCode = "";
        rid = "";
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        // Listeners get the old and new values only when the stored reference changes; passing the
        // same instance again does nothing.
        if(this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode",oldValue, this.authCode);
        }
    }


    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        if(this.rid != rid) {
            String oldValue = this.rid;
            this.rid = rid;
            triggerAttributeChangeListener("rid",oldValue, this.rid);
        }
    }


    @Override
    public HttpParams getHttpParams() {
        // Stays null and is returned when getJsonString yields "", which happens when getJson
        // fails or throws, so no request body is built.
        HttpParams params = null;
        String json = getJsonString();
        if (TextUtils.isEmpty(json)) {
            return params;
        }
        String encode = null;
        try {
            // The choice is read from the singleton on each call, so enabling or disabling it
            // between calls changes what is sent.
            if (BxDes.getSingleton().isEnable()) {
                encode = BxDes.getSingleton().encode(json);
            } else {
                encode = json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        params = new HttpParams();
        // The whole payload travels under the one key "bxjson".
        params.put("bxjson", encode);
        return params;
    }

    public String getJsonString() {
        String json = "";
        try {
            // Any failure while building or printing the object collapses to "", which
            // getHttpParams treats as nothing to send.
            JSONObject jsonObject = getJson();
            json = (jsonObject == null ? "" : jsonObject.toString());
        } catch (Exception e) {
        }
        return json;
    }

    public JSONObject getJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();

            json.put("action", action);
            // Written as "authCode" but read back by parserJson as "authcode", because the reader
            // lowercases each key before matching.
            json.put("authCode", authCode);
            json.put("rid", rid);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    public boolean parserJson(String strJson) {
        boolean issuccess = false;
        // Null or empty text returns false and leaves the fields as they were; malformed JSON is
        // logged and also returns false.
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject json = new JSONObject(strJson);
                issuccess = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return issuccess;
    }

    public boolean parserJson(JSONObject json) {
        boolean issuccess = false;
        if (json != null) {
            try {
                Iterator<?> iterator = json.keys();
                while (iterator.hasNext()) {
                    String name = iterator.next().toString();
                    // Keys holding JSON null are skipped, so those fields keep their earlier
                    // values rather than becoming null.
                    if(!json.isNull(name)) {
                        Object value = json.get(name);
                        if (value != null) {
                            // Trimming and lowercasing send " AuthCode " and "authcode" to the
                            // same branch; keys matching no branch are ignored.
                            name = name.trim().toLowerCase();
                            if (TextUtils.equals(name, "action")) {
                                action = value.toString();
                            }
                            if (TextUtils.equals(name, "authcode")) {
                                authCode = value.toString();
                            }
                            if (TextUtils.equals(name, "rid")) {
                                rid = value.toString();
                            }
                        }
                    }
                }
                // True means every key was visited, not that any expected key was found: parsing
                // {} also returns true and changes nothing.
                issuccess = true;
            } catch (JSONException e) {

            }
        }
        return issuccess;
    }

}
