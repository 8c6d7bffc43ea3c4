/*
 * Holds the parsed reply to a grab-result check. parserJson walks a JSON object and copies status,
 * message and six result fields into this instance, and the getters then expose them. Status and
 * message hold constructor defaults until a reply supplies those keys, so a reply without them, or
 * a failed parse, leaves the defaults in place. The setters notify attribute change listeners, but
 * parsing writes the fields directly and fires none.
 */
package com.bx.bx_doll.entity.machine;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckGrabResultService extends ServiceBaseEntity {
    /**
     * results defaults to 1 and the strings default to "". These values remain whenever the reply
     * leaves out a key or sets it to null.
     */
    private int results = 1;
    private String rid = "";
    private String bollid = "";
    private String uname = "";
    private String headimg = "";
    private String uid = "";

    public CheckGrabResultService() {
        status = "4005005";
        message = "获取失败";
    }

    public int getResults() {
        return results;
    }

    public void setResults(int results) {
        // An int is compared by value, so setting the same number again fires no listener.
        if (this.results != results) {
            int oldResults = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldResults, this.results);
        }
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        // Compares String references, so an equal string held in a different object still counts
        // as a change and fires the listener.
        if (this.rid != rid) {
            String oldRid = this.rid;
            this.rid = rid;
            triggerAttributeChangeListener("rid", oldRid, this.rid);
        }
    }

    public String getBollid() {
        return bollid;
    }

    public void setBollid(String bollid) {
        if (this.bollid != bollid) {
            String oldBollid = this.bollid;
            this.bollid = bollid;
            triggerAttributeChangeListener("bollid", oldBollid, this.bollid);
        }
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        if (this.uname != uname) {
            String oldUname = this.uname;
            this.uname = uname;
            triggerAttributeChangeListener("uname", oldUname, this.uname);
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
        // Null or empty text and malformed JSON all return false and leave every field unchanged.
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
                            // Keys are trimmed and lowercased, so "Status" and "UID" match. Keys
                            // not listed here are skipped.
                            key = key.trim().toLowerCase();
                            if (TextUtils.equals(key, "status")) {
                                status = value.toString();
                            }
                            if (TextUtils.equals(key, "message")) {
                                message = value.toString();
                            }
                            if (TextUtils.equals(key, "results")) {
                                // The value is turned into text before parsing, so both 0 and "0"
                                // give 0, and "3" gives 3. A decimal such as 1.5 or non-numeric
                                // text makes parseInt throw NumberFormatException. The
                                // JSONException handler does not catch it, so it leaves the
                                // method, and fields matched earlier in the walk keep their new
                                // values.
                                results = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(key, "rid")) {
                                rid = value.toString();
                            }
                            if (TextUtils.equals(key, "bollid")) {
                                bollid = value.toString();
                            }
                            if (TextUtils.equals(key, "uname")) {
                                uname = value.toString();
                            }
                            if (TextUtils.equals(key, "headimg")) {
                                headimg = value.toString();
                            }
                            if (TextUtils.equals(key, "uid")) {
                                uid = value.toString();
                            }
                        }
                    }
                }
                // Reached only after the whole walk; true does not mean any expected key was
                // found.
                flag = true;
            } catch (JSONException e) {
                flag = false;
            }
        }
        return flag;
    }
}
