/*
 * Parses the server reply to the smelt-record query: a status, a message, and an array of records
 * that each become a RepalceRecordInfo. The constructor sets a fallback status and message and an
 * empty list, so a reply missing those keys keeps the fallbacks. The string form of parserJson
 * delegates to the JSONObject form. That form updates the inherited status and message fields and
 * appends records to the results list.
 */
package com.bx.bx_doll.entity.smeltRecord;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReplaceRecord 1004005 查询熔炼记录
 */

public class ReplaceRecordservice extends ServiceBaseEntity {

    /**
     * 创建ReplaceRecordService 对象
     */
    public ReplaceRecordservice() {
        super();
        this.status = "4004005";
        this.message = "获取失败";
        // The list has to exist before parsing, because the results branch adds to it without a
        // null check.
        this.results = new ArrayList<RepalceRecordInfo>();
    }

    private List<RepalceRecordInfo> results;

    /**
     * 获取记录详情
     */
    public List<RepalceRecordInfo> getResults() {
        return results;
    }

    /**
     * 设置记录详情
     */
    public void setResults(List<RepalceRecordInfo> results) {
        if (this.results != results) {
            List<RepalceRecordInfo> lastValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", lastValue,
                    this.results);
        }
    }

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
                            // 状态值
                            if (TextUtils.equals(name, "status")) {
                                this.status = va.toString();
                            }

                            // 消息
                            if (TextUtils.equals(name, "message")) {
                                this.message = va.toString();
                            }

                            // 记录详情
                            if (TextUtils.equals(name, "results")
                                    && (va instanceof JSONArray)) {
                                // Only a JSON array is read here; a results value of any other
                                // type is skipped without notice.
                                JSONArray jas = (JSONArray) va;
                                int count = jas.length();
                                for (int i = 0; i < count; i++) {
                                    // Each element must be an object. Otherwise getJSONObject
                                    // throws, the loop stops, the method returns false, and items
                                    // already added stay in the list. The boolean returned by each
                                    // item's parse is not checked.
                                    JSONObject joi = jas.getJSONObject(i);
                                    RepalceRecordInfo citem = new RepalceRecordInfo();
                                    citem.parserJson(joi);
                                    // Items are appended and the list is never cleared, so parsing
                                    // two replies of 10 records into one instance leaves 20
                                    // records.
                                    results.add(citem);
                                }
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
