/*
 * Holds the server reply listing appeal options. Its status and message start as failure defaults,
 * and its list starts empty. parserJson overwrites status and message when the reply has them and
 * turns each element of the "results" array into an AppealInfo through that class's parserJson,
 * appending it to the list.
 */
package com.bx.bx_doll.entity.appeal;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAppealService extends ServiceBaseEntity {

    /**
     * Initialised to an empty list in the constructor, so callers can iterate it even when the
     * reply has no "results".
     */
    private List<AppealInfo> results;// json数据

    public GetAppealService() {
        super();

        // These failure defaults stay unless the reply carries non-null "status" or "message"
        // keys.
        status = "4001008";
        message = "\u83b7\u53d6\u5931\u8d25";

        results = new ArrayList<AppealInfo>();
    }

    public List<AppealInfo> getResults() {
        return results;
    }

    public void setResults(List<AppealInfo> results) {
        if (this.results != results) {
            List<AppealInfo> tempresults = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", tempresults, this.results);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean ret = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                ret = parserJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Keys are trimmed and lowercased before matching, and null values are skipped. Returns false
     * for a null object or a JSONException and true once every key is visited.
     */
    @Override
    public boolean parserJson(JSONObject jsonObject) {
        boolean ret = false;

        if (null != jsonObject) {
            try {
                Iterator iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next().toString();

                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);

                        if (null != value) {
                            key = key.trim().toLowerCase();

                            if (TextUtils.equals(key, "status")) {
                                status = value.toString();
                            }

                            if (TextUtils.equals(key, "message")) {
                                message = value.toString();
                            }

                            // Only a JSONArray is accepted. Any other value under "results" leaves
                            // the list unchanged.
                            if (TextUtils.equals(key, "results")
                                    && value instanceof JSONArray) {
                                JSONArray tempjsonarray = (JSONArray) value;
                                int count = tempjsonarray.length();

                                for (int i = 0; i < count; i++) {
                                    JSONObject itemjson = tempjsonarray
                                            .getJSONObject(i);

                                    AppealInfo citem = new AppealInfo();

                                    // The item's parse result is not checked, and items are
                                    // appended, so a second parse into this instance adds to the
                                    // earlier entries.
                                    citem.parserJson(itemjson);
                                    results.add(citem);
                                }
                            }
                        }
                    }
                }

                // A non-object array element throws from getJSONObject and lands in the catch, so
                // the method returns false with the items parsed before it kept.
                ret = true;
            } catch (JSONException e) {
            }
        }

        return ret;
    }
}
