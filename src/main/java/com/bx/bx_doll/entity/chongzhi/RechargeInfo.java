/*
 * Represents one entry of the recharge list with six text fields, filled from a JSON object by
 * GetRechargeListService or from text through parserJson(String). Every field starts empty, and
 * each setter fires a base-class listener only when the reference changes. The JSONObject parser
 * maps keys onto the fields case-insensitively. It extends ServiceBaseEntity, but its parser reads
 * no status or message keys, so those base fields are not set from JSON here.
 */
package com.bx.bx_doll.entity.chongzhi;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//充值中心页面的信息
public class RechargeInfo extends ServiceBaseEntity {
    private String bollmoney;
    private String rechargemoney;
    private String moneyimg;
    private String othermoney;
    private String othergift;
    private String giftname;

    /**
     * Empty-string defaults mean a list item that lacks some keys returns empty text, not null,
     * for those fields.
     */
    public RechargeInfo() {
        this.bollmoney = "";
        this.rechargemoney = "";
        this.moneyimg = "";
        this.othermoney = "";
        this.othergift = "";
        this.giftname = "";
    }

    public String getBollmoney() {
        return this.bollmoney;
    }

    public void setBollmoney(String bollmoney) {
        // This is a reference comparison: an equal string built elsewhere still fires the
        // listener, but the same instance does not.
        if (this.bollmoney != bollmoney) {
            String item = this.bollmoney;
            this.bollmoney = bollmoney;
            triggerAttributeChangeListener("bollmoney", item, this.bollmoney);
        }
    }

    /**
     * 当前买币人民币的价格
     */
    public String getRechargemoney() {
        return this.rechargemoney;
    }

    public void setRechargemoney(String rechargemoney) {
        if (this.rechargemoney != rechargemoney) {
            String item = this.rechargemoney;
            this.rechargemoney = rechargemoney;
            triggerAttributeChangeListener("rechargemoney", item, this.rechargemoney);
        }
    }

    /**
     * 购买货币的图片
     */
    public String getMoneyimg() {
        return this.moneyimg;
    }

    public void setMoneyimg(String moneyimg) {
        if (this.moneyimg != moneyimg) {
            String item = this.moneyimg;
            this.moneyimg = moneyimg;
            triggerAttributeChangeListener("moneyimg", item, this.moneyimg);
        }
    }

    public String getOthermoney() {
        return this.othermoney;
    }

    public void setOthermoney(String othermoney) {
        if (this.othermoney != othermoney) {
            String item = this.othermoney;
            this.othermoney = othermoney;
            triggerAttributeChangeListener("othermoney", item, this.othermoney);
        }
    }

    /**
     * 您充值奖励金币数
     */
    public String getOthergift() {
        return this.othergift;
    }

    public void setOthergift(String othergift) {
        if (this.othergift != othergift) {
            String item = this.othergift;
            this.othergift = othergift;
            triggerAttributeChangeListener("othergift", item, this.othergift);
        }
    }

    /**
     * 奖励名称
     */
    public String getGiftname() {
        return this.giftname;
    }

    public void setGiftname(String giftname) {
        if (this.giftname != giftname) {
            String item = this.giftname;
            this.giftname = giftname;
            triggerAttributeChangeListener("giftname", item, this.giftname);
        }
    }

    @Override
    public boolean parserJson(String json) {
        boolean isparser = false;
        // Null or empty text gives false without changing any field. Unparseable text prints its
        // trace and gives false.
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
                // JSON nulls are skipped, so a null giftname leaves the earlier or empty value.
                if (jo.isNull(key) == true) {
                    continue;
                }

                Object val = jo.get(key);
                if (val == null) {
                    continue;
                }

                // Lowercasing after trimming lets keys such as "BollMoney" or " moneyimg " match
                // the lowercase literals below.
                key = key.trim().toLowerCase();
                // Every value is stored through toString, so a numeric price 6 becomes "6" and 6.0
                // becomes "6.0". Callers must parse these if they need numbers.
                if (TextUtils.equals(key, "bollmoney") == true) {
                    this.bollmoney = val.toString();
                }

                if (TextUtils.equals(key, "rechargemoney") == true) {
                    this.rechargemoney = val.toString();
                }

                if (TextUtils.equals(key, "moneyimg") == true) {
                    this.moneyimg = val.toString();
                }

                if (TextUtils.equals(key, "othermoney") == true) {
                    this.othermoney = val.toString();
                }

                if (TextUtils.equals(key, "othergift") == true) {
                    this.othergift = val.toString();
                }

                if (TextUtils.equals(key, "giftname") == true) {
                    this.giftname = val.toString();
                }
            }

            // True once all keys are visited. Unknown keys and missing expected keys do not change
            // the result.
            isparser = true;

        } catch (JSONException e) {
            // Only a JSONException from get lands here, and fields set before it keep their new
            // values.
            isparser = false;
        }
        return isparser;
    }
}
