/*
 * Request model for fetching the wallet list. It holds an action code, the user's authCode and a
 * page number, serializes them into JSON and wraps that as the single "bxjson" HTTP parameter.
 * getHttpParams goes through getJsonString and getJson, so the page and authCode set just before
 * the call are what gets sent. parserJson reads the same keys back, converting pages from its text
 * form to an int.
 */
package com.bx.bx_doll.entity.wallet;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Name: GetWalletListClient
 * Purpose:获取钱包
 */
public class GetWalletListClient extends ClientBaseEntity {
    private String authCode;//	是	用户唯一标识
    private int pages;//	是	页码

    /**
     * Paging starts at 1; an authCode that is never set is sent as an empty string.
     */
    public GetWalletListClient(){
        action = "1003007";
        authCode = "";
        pages = 1;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * Notifies the attribute-change listener with the old and new values only when the reference
     * changes.
     */
    public void setAuthCode(String authCode) {
        if(this.authCode != authCode){
            String _item = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", _item, this.authCode);
        }
    }

    public int getPages() {
        return pages;
    }

    /**
     * Moving to another page fires the listener; setting the current page again, such as 1 on a
     * fresh instance, fires nothing.
     */
    public void setPages(int pages) {
        if(this.pages != pages){
            int _item = this.pages;
            this.pages = pages;
            triggerAttributeChangeListener("pages", _item, this.pages);
        }
    }

    @Override
    public HttpParams getHttpParams(){
        HttpParams httpParams = null;
        String jsonStr = getJsonString();
        // No params are built when getJson failed and the JSON text is empty; callers then get
        // null.
        if(TextUtils.isEmpty(jsonStr) == false){
            String bxjson = null;
            try {
                // The encode step runs only while the BxDes singleton reports it is enabled;
                // otherwise the plain JSON text is the parameter value.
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
            json.put("authCode", authCode);
            // pages is written as a JSON number, so parserJson later sees a number and parses its
            // string form.
            json.put("pages", pages);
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
                    // Trimming and lowercasing make the "authCode" key written by getJson match
                    // the lowercase "authcode" test below.
                    key = key.trim().toLowerCase();
                    if(TextUtils.equals(key, "action")){
                        action = val.toString();
                    }
                    if(TextUtils.equals(key, "authcode")){
                        authCode = val.toString();
                    }
                    if(TextUtils.equals(key, "pages")){
                        // The value is parsed from its text form, so both 3 and "3" give page 3.
                        pages = Integer.parseInt(val.toString());
                    }
                }
            }
            isSuccess = true;
        } catch (JSONException e) {
        }
        return isSuccess;
    }
}
