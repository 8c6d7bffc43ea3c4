/*
 * Holds the reply to the check request: a status, a message and an integer results, parsed from
 * JSON text or from an object. The String overload delegates to the JSONObject overload, which
 * holds the shared key loop. Constructor defaults remain for any key the reply lacks.
 */
package com.bx.bx_doll.entity.checkMsg;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMsgService extends ServiceBaseEntity {
    private int results;

    public CheckMsgService() {
        this.status = "4005009";
        this.message = "获取失败";
        // results starts at 1 rather than 0, so a reply without that key reads as 1.
        this.results = 1;
    }

    public int getResults() {
        return this.results;
    }

    public void setResults(int results) {
        if (this.results != results) {
            int item = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", item, this.results);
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

                // Lowercasing the trimmed key lets "Results" or " results " match.
                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "status") == true) {
                    this.status = val.toString();
                }

                if (TextUtils.equals(key, "message") == true) {
                    this.message = val.toString();
                }

                if (TextUtils.equals(key, "results") == true) {
                    // The value is read through its text: 0 gives 0, while 1.5 or a non-numeric
                    // string throws NumberFormatException, which is not caught here.
                    this.results = Integer.parseInt(val.toString());
                }
            }

            isparser = true;

        } catch (JSONException e) {
            // A JSONException from get ends the loop with false, but fields already set keep their
            // new values.
            isparser = false;
        }
        return isparser;
    }
}
