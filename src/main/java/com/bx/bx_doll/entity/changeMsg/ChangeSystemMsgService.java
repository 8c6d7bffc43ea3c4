/*
 * Holds the server's reply to the state-change request: a status and a message, parsed from JSON
 * text or from an object. Both start as failure defaults set in the constructor and are replaced
 * only when the reply carries those keys.
 */
package com.bx.bx_doll.entity.changeMsg;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeSystemMsgService extends ServiceBaseEntity {
    public ChangeSystemMsgService() {
        // These defaults remain if the reply is empty, malformed or lacks the keys, so a failed
        // parse still reads as a failure.
        this.status = "4001010";
        this.message = "修改失败";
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

                // Keys are matched after trimming and lowercasing, so "Status" also sets status.
                // Other keys are ignored and JSON nulls are skipped.
                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "status") == true) {
                    this.status = val.toString();
                }

                if (TextUtils.equals(key, "message") == true) {
                    this.message = val.toString();
                }
            }

            isparser = true;
        } catch (JSONException e) {
            isparser = false;
        }

        return isparser;
    }
}
