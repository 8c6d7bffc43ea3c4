/*
 * One wallet entry, filled by parserJson from an element of the wallet-list response, with tile,
 * send time and the consumed amount all kept as strings. It extends the service base entity but
 * reads none of the status or message keys.
 */
package com.bx.bx_doll.entity.wallet;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletInfo extends ServiceBaseEntity {
    private String tile;
    private String sendtime;
    private String consumemoney;//消费的数额

    /**
     * All three fields start empty, so an element missing a key yields "" rather than null from
     * the getter.
     */
    public WalletInfo() {
        tile = "";
        sendtime = "";
        consumemoney = "";
    }

    public String getTile() {
        return tile;
    }

    /**
     * Each setter notifies the attribute-change listener with the old and new values, and only
     * when the reference differs.
     */
    public void setTile(String tile) {
        if (this.tile != tile) {
            String _item = this.tile;
            this.tile = tile;
            triggerAttributeChangeListener("tile", _item, this.tile);
        }
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        if (this.sendtime != sendtime) {
            String _item = this.sendtime;
            this.sendtime = sendtime;
            triggerAttributeChangeListener("sendtime", _item, this.sendtime);
        }
    }

    public String getConsumemoney() {
        return consumemoney;
    }

    public void setConsumemoney(String consumemoney) {
        if (this.consumemoney != consumemoney) {
            String _item = this.consumemoney;
            this.consumemoney = consumemoney;
            triggerAttributeChangeListener("consumemoney", _item, this.consumemoney);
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
        if (json == null) {
            return isSuccess;
        }
        try {
            Iterator itr = json.keys();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                if (json.isNull(key)) {
                    continue;
                } else {
                    Object val = json.get(key);
                    if (val == null) {
                        continue;
                    }
                    // Keys are trimmed and lowercased before the tests below, so "sendTime" or
                    // "ConsumeMoney" from the server still match.
                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "tile")) {
                        tile = val.toString();
                    }
                    if (TextUtils.equals(key, "sendtime")) {
                        sendtime = val.toString();
                    }
                    // Numeric amounts are stored through toString, so 12.5 becomes "12.5"; the
                    // text is not checked or rounded.
                    if (TextUtils.equals(key, "consumemoney")) {
                        consumemoney = val.toString();
                    }

                }
            }
            // True once every key was visited without a JSONException; the list parser in
            // GetWalletListtService does not look at this result.
            isSuccess = true;
        } catch (JSONException e) {
        }
        return isSuccess;
    }
}
