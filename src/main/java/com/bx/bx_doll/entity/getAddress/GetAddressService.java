/*
 * Parses the reply listing the user's addresses: a status, a message and a "results" array whose
 * elements each become an AddressInfo. The constructor presets the status "4003010", the message
 * "获取失败" (fetch failed) and an empty list. Parsing replaces the status and message only when the
 * reply carries them.
 */
package com.bx.bx_doll.entity.getAddress;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAddressService extends ServiceBaseEntity {

    public GetAddressService() {
        this.status = "4003010";
        this.message = "获取失败";
        this.results = new ArrayList<>();
    }

    public List<AddressInfo> getResults() {
        return results;
    }

    /**
     * Fires the listener only when a different list object is passed; later parsing appends into
     * whatever list is set here.
     */
    public void setResults(List<AddressInfo> results) {
        if (this.results != results) {
            List<AddressInfo> oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldValue, this.results);
        }
    }

    private List<AddressInfo> results;

    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jo = new JSONObject(jsonString);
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
                Iterator<?> keys = jo.keys();
                String key = "";
                Object value;
                while (keys.hasNext()) {
                    key = keys.next().toString();
                    if (!jo.isNull(key)) {
                        value = jo.get(key);
                        if (value != null) {
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                this.status = value.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                this.message = value.toString();
                            }
                            // Only an array is read; a "results" value of any other type is
                            // ignored. Items are appended to the existing list without clearing
                            // it, so parsing two replies of two items each leaves four entries.
                            if (TextUtils.equals(key, "results") && (value instanceof JSONArray)) {
                                JSONArray jas = (JSONArray) value;
                                JSONObject joi;
                                AddressInfo citem;
                                int count = jas.length();
                                for (int i = 0; i < count; i++) {
                                    // An element that is not a JSON object makes getJSONObject
                                    // throw. The loop then stops, the items already added stay in
                                    // the list, and the method returns false.
                                    joi = jas.getJSONObject(i);
                                    citem = new AddressInfo();
                                    // The element's own boolean result is not checked, so an
                                    // element with no known keys still adds an AddressInfo whose
                                    // fields are all "".
                                    citem.parserJson(joi);
                                    this.results.add(citem);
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
