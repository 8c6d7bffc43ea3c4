/*
 * Response model for the wallet list. parserJson reads status, message, the balance and an array
 * of entries, and turns each array element into a WalletInfo that parses its own fields. The entry
 * list is created in the constructor and parsing appends to it, so the getter returns the same
 * list that parsing filled. The default status and message describe a failed fetch, and they stay
 * in place if the response omits those keys.
 */
package com.bx.bx_doll.entity.wallet;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWalletListtService extends ServiceBaseEntity {
    private String money;//余额
    private List<WalletInfo> WalletInfo;

    /**
     * Starting with an empty list rather than null lets callers iterate before, or without, a
     * successful parse.
     */
    public GetWalletListtService() {
        status = "4003007";
        message = "获取失败";
        money = "";
        WalletInfo = new ArrayList<WalletInfo>();
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        if(this.money != money){
            String _item = this.money;
            this.money = money;
            triggerAttributeChangeListener("money", _item, this.money);
        }
    }

    public List<WalletInfo> getWalletInfo() {
        return WalletInfo;
    }

    /**
     * Replaces the list reference; later parsing appends to whichever list is set here.
     */
    public void setWalletInfo(List<WalletInfo> WalletInfo) {
        if(this.WalletInfo != WalletInfo){
            List<WalletInfo> _item = this.WalletInfo;
            this.WalletInfo = WalletInfo;
            triggerAttributeChangeListener("WalletInfo", _item, this.WalletInfo);
        }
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
                    key = key.trim().toLowerCase();
                    if(TextUtils.equals(key, "status")){
                        status = val.toString();
                    }
                    if(TextUtils.equals(key, "message")){
                        message = val.toString();
                    }
                    if(TextUtils.equals(key, "money")){
                        money = val.toString();
                    }
                    // Only an array value is read; any other type under "walletinfo" is ignored
                    // and the list stays as it is.
                    if(TextUtils.equals(key, "walletinfo")){
                        if(val instanceof JSONArray){
                            JSONArray jas = (JSONArray) val;
                            int size = jas.length();
                            for(int i = 0; i < size; i++){
                                // An element that is not a JSON object throws a JSONException.
                                // That ends the whole parse with false, while entries added so far
                                // stay in the list.
                                JSONObject joi = jas.getJSONObject(i);
                                WalletInfo citem = new WalletInfo();
                                citem.parserJson(joi);
                                // Entries are appended without clearing the list first, so parsing
                                // twice on the same instance keeps the earlier entries; two
                                // elements in one response add two items.
                                WalletInfo.add(citem);
                            }
                        }
                    }
                }
            }
            isSuccess = true;
        } catch (JSONException e) {
        }
        return isSuccess;
    }
}
