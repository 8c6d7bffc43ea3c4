/*
 * Request model for submitting a recording. It carries an action code, an authCode and a recordid,
 * turns them into a JSON object and hands that to the HTTP layer as one "bxjson" parameter.
 * getHttpParams builds on getJsonString, which builds on getJson, so callers set authCode and
 * recordid before asking for the parameters. parserJson reverses getJson, reading the same three
 * keys back into the fields.
 */
package com.bx.bx_doll.entity.video;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @model { "action": "1006002", "authCode": "", "recordid": "" }
 * 提交录制客户端view model
 */
public class VideoUploadClientModel extends ClientBaseEntity{
    private String authCode;
    private String recordid;

    /**
     * Action is fixed to "1006002", and the other fields start empty rather than null, so a fresh
     * instance emits all three keys from getJson.
     */
    public VideoUploadClientModel(){
        action = "1006002";
        authCode = "";
        recordid = "";
    }

    public String getAuthCode() {
        return authCode;
    }
    /**
     * Change notification fires with the old and new value whenever the new reference differs from
     * the stored one.
     */
    public void setAuthCode(String _authCode) {
        if(authCode != _authCode){
            String _item = authCode;
            authCode = _authCode;
            triggerAttributeChangeListener("authCode", _item, authCode);
        }
    }

    public String getRecordid() {
        return recordid;
    }
    public void setRecordid(String _recordid) {
        if(recordid != _recordid){
            String _item = recordid;
            recordid = _recordid;
            triggerAttributeChangeListener("recordid", _item, recordid);
        }
    }

    @Override
    public HttpParams getHttpParams(){
        HttpParams httpParams = null;
        // getJsonString returns "" only when getJson failed; in that case no parameters are built
        // and null is returned.
        String jsonStr = getJsonString();
        if(TextUtils.isEmpty(jsonStr) == false){
            String bxjson = null;
            try {
                // Whether the body is encoded depends on the BxDes singleton's enabled state at
                // call time. When it is off, the raw JSON text with action, authCode and recordid
                // becomes the parameter value.
                if(BxDes.getSingleton().isEnable()){
                    bxjson = BxDes.getSingleton().encode(jsonStr);
                }else{
                    bxjson = jsonStr;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            httpParams = new HttpParams();
            httpParams.put("bxjson", bxjson);
        }
        return httpParams;
    }

    @Override
    public String getJsonString(){
        String str = "";
        try {
            JSONObject json = getJson();
            if(json == null){
                str = "";
            }else{
                str = json.toString();
            }
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public JSONObject getJson(){
        JSONObject json = null;
        try {
            // Keys are written with their mixed-case names such as "authCode"; parserJson
            // lowercases incoming keys, so it still matches them.
            json = new JSONObject();
            json.put("action", action);
            json.put("authCode", authCode);
            json.put("recordid", recordid);
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean isSuccess = false;

        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                isSuccess = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean isSuccess = false;
        if(json == null){
            return isSuccess;
        }

        try {
            Iterator itr = json.keys();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                if(json.isNull(key)){
                    continue;
                }else{
                    Object val = json.get(key);
                    if(val == null){
                        continue;
                    }
                    // Normalizing the key lets "authCode", "AuthCode" and " authcode " all reach
                    // the same field; unknown keys are ignored.
                    key = key.trim().toLowerCase();
                    if(TextUtils.equals(key, "action")){
                        action = val.toString();
                    }
                    if(TextUtils.equals(key, "authcode")){
                        authCode = val.toString();
                    }
                    if(TextUtils.equals(key, "recordid")){
                        recordid = val.toString();
                    }
                }
            }
            // Reached only when iteration finished without a JSONException, even if no known key
            // was present.
            isSuccess = true;
        } catch (JSONException e) {
        }
        return isSuccess;
    }
}
