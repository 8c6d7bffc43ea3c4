/*
 * One selectable appeal option with an id and a title. The id and title are filled from server
 * JSON by parserJson and reported to the attribute change listener by their setters. An isSelected
 * flag that only the client side uses lets a list mark the chosen option.
 */
package com.bx.bx_doll.entity.appeal;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppealInfo extends ServiceBaseEntity {

    /**
     * Not part of the JSON: parserJson never reads or writes it, so a freshly parsed item is
     * always unselected.
     */
    private boolean isSelected;//当前是否被选中
    private String id; // 申述ID
    private String title; // 标题

    public AppealInfo() {
        super();

        isSelected = false;
        id = "";
        title = "";
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Unlike the other setters, this one fires no attribute change listener.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        if (this.id != id) {
            String tempid = this.id;
            this.id = id;
            triggerAttributeChangeListener("id", tempid, this.id);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        if (this.title != title) {
            String temptitle = this.title;
            this.title = title;
            triggerAttributeChangeListener("title", temptitle, this.title);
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
     * Returns false for a null object or a JSONException. Fields assigned before the exception
     * keep their values, and unknown keys are ignored.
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
                            // Matching ignores case and surrounding spaces, so "ID" sets id.
                            key = key.trim().toLowerCase();

                            if (TextUtils.equals(key, "id")) {
                                id = value.toString();
                            }

                            if (TextUtils.equals(key, "title")) {
                                title = value.toString();
                            }
                        }
                    }
                }

                ret = true;
            } catch (JSONException e) {
            }
        }

        return ret;
    }

}
