/*
 * Holds one row of a ranking list: a head image, a display name, a success count and a user id.
 * The getters and setters serve the UI side, and each setter reports old and new values through
 * the inherited attribute change listener. The two parserJson overloads fill the fields from
 * server JSON. The string overload parses the text and hands the object to the JSONObject
 * overload, which copies each recognised key into its field.
 */
package com.bx.bx_doll.entity.MyRank;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BollSortInfo extends ServiceBaseEntity {
    private String headimg;// 头像
    private String name;// 昵称
    private int grabnum;// 成功数
    private int uid;// 用户ID

    /**
     * Strings start empty rather than null, so callers can show a row before parsing. uid gets no
     * explicit value and stays at Java's default of 0.
     */
    public BollSortInfo() {
        super();
        headimg = "";
        name = "";
        grabnum = 0;
    }

    public String getHeadimg() {
        return headimg;
    }

    /**
     * The listener is fired only when the value changes, and it receives the previous and new
     * value in that order. Parsing writes the fields directly, so it never fires these listeners.
     */
    public void setHeadimg(String headimg) {
        if (this.headimg != headimg) {
            String tempheadimg = this.headimg;
            this.headimg = headimg;
            triggerAttributeChangeListener("headimg", tempheadimg,
                    this.headimg);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (this.name != name) {
            String tempname = this.name;
            this.name = name;
            triggerAttributeChangeListener("name", tempname, this.name);
        }
    }

    public int getGrabnum() {
        return grabnum;
    }

    public void setGrabnum(int grabnum) {
        if (this.grabnum != grabnum) {
            int tempgrabnum = this.grabnum;
            this.grabnum = grabnum;
            triggerAttributeChangeListener("grabnum", tempgrabnum, this.grabnum);
        }
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        if (this.uid != uid) {
            int tempuid = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", tempuid, this.uid);
        }
    }

    /**
     * A null or empty string returns false without parsing. Text that is not valid JSON prints a
     * stack trace and also returns false. Otherwise the result is whatever the JSONObject overload
     * returns.
     */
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
     * Returns true once every key has been visited. Returns false for a null object or for a
     * JSONException, but fields assigned before the exception keep their new values.
     */
    @Override
    public boolean parserJson(JSONObject jsonObject) {
        boolean ret = false;

        if (null != jsonObject) {
            try {
                Iterator iterator = jsonObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next().toString();

                    // Keys that hold JSON null are skipped, so the field keeps its constructor
                    // default.
                    if (!jsonObject.isNull(key)) {
                        Object value = jsonObject.get(key);

                        if (null != value) {
                            // Matching ignores case and surrounding spaces, so " GrabNum " and
                            // "grabnum" both reach the grabnum branch.
                            key = key.trim().toLowerCase();

                            if (TextUtils.equals(key, "headimg")) {
                                headimg = value.toString();
                            }

                            if (TextUtils.equals(key, "name")) {
                                name = value.toString();
                            }

                            if (TextUtils.equals(key, "grabnum")) {
                                // Numbers are read through their string form, so both 12 and "12"
                                // in the JSON give grabnum 12.
                                grabnum = Integer.parseInt(value.toString());
                            }

                            if (TextUtils.equals(key, "uid")) {
                                uid = Integer.parseInt(value.toString());
                            }
                        }
                    }
                }

                // Unknown keys are ignored, so an object with none of the four keys still returns
                // true and changes nothing.
                ret = true;
            } catch (JSONException e) {
            }
        }

        return ret;
    }

}
