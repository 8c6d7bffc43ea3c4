/*
 * Holds the reply to the recharge-list request: a status, a message, the bound phone, the balance
 * in money, and a list of RechargeInfo items. parserJson(String) parses text and hands off to the
 * JSONObject overload. That overload copies the scalar keys and, for a results array, builds one
 * RechargeInfo per element and lets it parse itself. Setters notify the base class's listeners
 * with the old and new values.
 */
package com.bx.bx_doll.entity.chongzhi;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 抓娃娃 充值页面列表
public class GetRechargeListService extends ServiceBaseEntity {
    private List<RechargeInfo> results;
    private String phone;
    private String money;

    public GetRechargeListService() {
        this.status = "4003006";
        this.message = "获取失败";
        // The list is created here so that parsing can append to it without a null check.
        this.results = new ArrayList<RechargeInfo>();
        this.phone = "";
        this.money = "";
    }

    /**
     * 充值列表
     */
    public List<RechargeInfo> getResults() {
        return this.results;
    }

    public void setResults(List<RechargeInfo> results) {
        // Compares list references, so passing the same list back fires nothing even if its
        // contents changed.
        if (this.results != results) {
            List<RechargeInfo> item = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", item, this.results);
        }
    }


    /**
     * 绑定的手机号
     */
    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        if (this.phone != phone) {
            String item = this.phone;
            this.phone = phone;
            triggerAttributeChangeListener("phone", item, this.phone);
        }
    }

    /**
     * 用户余额
     */
    public String getMoney() {
        return this.money;
    }

    public void setMoney(String money) {
        if (this.money != money) {
            String item = this.money;
            this.money = money;
            triggerAttributeChangeListener("money", item, this.money);
        }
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
                if (jo.isNull(key) == true) {
                    continue;
                }

                Object val = jo.get(key);
                if (val == null) {
                    continue;
                }

                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "status") == true) {
                    this.status = val.toString();
                }

                if (TextUtils.equals(key, "message") == true) {
                    this.message = val.toString();
                }

                // The instanceof check ignores a results value that is not an array, such as a
                // string, and leaves the list as it was.
                if (TextUtils.equals(key, "results") == true
                        && val instanceof JSONArray) {
                    JSONArray jas = (JSONArray) val;
                    int count = jas.length();
                    // Items are appended, not swapped in: parsing two replies of 3 items each into
                    // one instance leaves 6 in the list.
                    for (int i = 0; i < count; i++) {
                        // getJSONObject throws JSONException if an element is not an object, which
                        // ends parsing with false. Items added before that element stay in the
                        // list.
                        JSONObject joi = jas.getJSONObject(i);
                        RechargeInfo citem = new RechargeInfo();
                        // The item is added whatever its own parserJson returns, and any field it
                        // did not match stays at its empty default.
                        citem.parserJson(joi);
                        this.results.add(citem);
                    }
                }

                // phone and money are kept as text, so a numeric money value like 12.5 is stored
                // as "12.5".
                if (TextUtils.equals(key, "phone") == true) {
                    this.phone = val.toString();
                }

                if (TextUtils.equals(key, "money") == true) {
                    this.money = val.toString();
                }
            }

            isparser = true;

        } catch (JSONException e) {
            isparser = false;
        }
        return isparser;
    }
}
