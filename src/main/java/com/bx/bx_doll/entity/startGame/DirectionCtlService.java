/*
 * Parses the reply to a direction command and keeps only an integer error code that starts at 0;
 * every other key in the reply is ignored. The string form of parserJson parses the text and
 * delegates to the JSONObject form. setErrcode fires the attribute-change listener only when the
 * code actually changes.
 */
package com.bx.bx_doll.entity.startGame;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DirectionCtl 娃娃机方向控制
 */
public class DirectionCtlService extends ServiceBaseEntity {

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        if (this.errcode != errcode) {
            int lastValue = this.errcode;
            this.errcode = errcode;
            triggerAttributeChangeListener("errcode", lastValue, this.errcode);
        }
    }

    /** 错误码 */
    private int errcode = 0;


    @Override
    public boolean parserJson(String json) {
        boolean result = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jo = new JSONObject(json);
                result = parserJson(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject jo) {
        boolean result = false;
        if (jo != null) {
            try {
                Iterator<?> jkeys = jo.keys();
                while (jkeys.hasNext()) {
                    String k = jkeys.next().toString();
                    if ((!jo.isNull(k))) {
                        Object va = jo.get(k);
                        if (va != null) {
                            String name = k.trim().toLowerCase();

                            // 错误码
                            if (TextUtils.equals(name, "errcode")) {
                                // The value goes through toString and then Integer.valueOf, so
                                // both 5 and "5" give 5. Text that is not an integer throws
                                // NumberFormatException, which the JSONException catch does not
                                // take, and a JSON null leaves the earlier code in place.
                                this.errcode = Integer.valueOf(va.toString());
                            }
                        }
                    }
                }

                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
