/*
 * Holds the parsed reply to a machine check. parserJson walks a JSON object and copies status,
 * message, two int fields and three string fields into this instance, and the getters then expose
 * them. The constructor sets default status and message values, which stay in place when a reply
 * lacks those keys or cannot be parsed. The setters fire attribute change listeners, but parsing
 * writes the fields directly and fires none.
 */
package com.bx.bx_doll.entity.machine;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckMachineService extends ServiceBaseEntity {
    /**
     * The int fields default to 0 and the strings default to "". A missing key or a key set to
     * null leaves these defaults unchanged.
     */
    private int type = 0;
    private int sort = 0;
    private String username = "";
    private String headimg = "";
    private String uid = "";

    public CheckMachineService() {
        status = "4005004";
        message = "获取失败";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Compared by value, so setting the current number again fires no listener.
        if (this.type != type) {
            int oldType = this.type;
            this.type = type;
            triggerAttributeChangeListener("type", oldType, this.type);
        }
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        if (this.sort != sort) {
            int oldSort = this.sort;
            this.sort = sort;
            triggerAttributeChangeListener("sort", oldSort, this.sort);
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        // Compares String references, so equal text in a different object still fires the
        // listener.
        if (this.username != username) {
            String oldUsername = this.username;
            this.username = username;
            triggerAttributeChangeListener("username", oldUsername, this.username);
        }
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        if (this.headimg != headimg) {
            String oldHeadimg = this.headimg;
            this.headimg = headimg;
            triggerAttributeChangeListener("headimg", oldHeadimg, this.headimg);
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        if (this.uid != uid) {
            String oldUid = this.uid;
            this.uid = uid;
            triggerAttributeChangeListener("uid", oldUid, this.uid);
        }
    }



    @Override
    public boolean parserJson(String strJson) {
        boolean flag = false;
        // Null or empty text and malformed JSON return false and leave the defaults in place.
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject json = new JSONObject(strJson);
                flag = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    @Override
    public boolean parserJson(JSONObject json) {
        boolean flag = false;
        if (json != null) {
            try {
                Iterator it = json.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    if (!json.isNull(key)) {
                        Object value = json.get(key);
                        if (value != null) {
                            // Trimming and lowercasing let "Type" or " SORT " match. Keys not
                            // listed here are skipped.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                status = value.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                message = value.toString();
                            }
                            if (TextUtils.equals(key, "type")) {
                                // Both 2 and "2" become 2, because the text form is parsed. A
                                // value such as 1.5 or "abc" throws NumberFormatException, which
                                // this method does not catch, and fields set earlier in the walk
                                // stay changed.
                                this.type = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(key, "sort")) {
                                this.sort = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(key, "username")) {
                                this.username = value.toString();
                            }
                            if (TextUtils.equals(key, "headimg")) {
                                this.headimg = value.toString();
                            }
                            if (TextUtils.equals(key, "uid")) {
                                this.uid = value.toString();
                            }
                        }
                    }
                }
                // Reached only when no JSONException occurred; true does not imply that any
                // expected key was present.
                flag = true;
            } catch (JSONException e) {
                flag = false;
            }
        }
        return flag;
    }
}
