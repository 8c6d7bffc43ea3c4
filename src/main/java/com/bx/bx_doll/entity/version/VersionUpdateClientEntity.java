/*
 * Request model for the version-update check. It holds an action code and an integer flag and
 * serializes them into a JSON object. That JSON is wrapped as the single HTTP parameter "bxjson".
 * getHttpParams calls getJsonString, which calls getJson, so the request always reflects the field
 * values at call time. parserJson reads the same shape back into the fields.
 */
package com.bx.bx_doll.entity.version;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @model { "action": "1005008", "flag": 2 }
 * 检查版本更新客户端model
 */
public class VersionUpdateClientEntity extends ClientBaseEntity{
    private int flag;

    /**
     * The defaults are action "1005008" and flag 2, so a new instance can be turned into
     * parameters without calling any setter.
     */
    public VersionUpdateClientEntity(){
        action = "1005008";
        flag = 2;
    }

    public int getFlag() {
        return flag;
    }
    /**
     * Fires the attribute-change listener with the old and new value only when the value actually
     * changes; setting 2 on a fresh instance does nothing.
     */
    public void setFlag(int _flag) {
        if(flag != _flag){
            int _item = flag;
            flag = _flag;
            triggerAttributeChangeListener("flag", _item, flag);
        }
    }

    @Override
    public HttpParams getHttpParams(){
        HttpParams httpParams = null;
        String jsonStr = getJsonString();
        // An empty string here means getJson failed, so the method returns null instead of an
        // HttpParams with no payload.
        if(TextUtils.isEmpty(jsonStr) == false){
            String bxjson = null;
            try {
                // The JSON text is passed through the BxDes singleton's encode only while it
                // reports enabled; otherwise the plain JSON is sent unchanged under the same key.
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
            json = new JSONObject();
            json.put("action", action);
            json.put("flag", flag);
        } catch (JSONException e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean isSuccess = false;

        // Null, empty or malformed input returns false and leaves every field as it was.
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
                    // Keys are trimmed and lowercased before matching, so " Flag " and "FLAG" both
                    // set flag. Keys holding JSON null are skipped above and keep the current
                    // value.
                    key = key.trim().toLowerCase();
                    if(TextUtils.equals(key, "action")){
                        action = val.toString();
                    }
                    if(TextUtils.equals(key, "flag")){
                        flag = Integer.parseInt(val.toString());
                    }
                }
            }
            // Success means no JSONException was raised, not that any known key was present: {}
            // returns true with all fields untouched.
            isSuccess = true;
        } catch (JSONException e) {
        }
        return isSuccess;
    }

}
