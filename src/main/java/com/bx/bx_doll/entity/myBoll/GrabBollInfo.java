/*
 * Holds one grabbed-item record: image, record id, name, grab time, grouping, rate, state,
 * receiver details, shipping details, exchange amount, video URL and a numeric type.
 * GetMyBollListService fills one instance per element of its "results" array through parserJson.
 * Every text field starts as "" and type starts as 1, and parsing only overwrites fields whose
 * keys are present and non-null, so keys missing from the reply keep those defaults. All setters
 * except setClickFlag report changes to the inherited attribute-change listener; clickFlag is
 * local state that parsing never reads or writes.
 */
package com.bx.bx_doll.entity.myBoll;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabBollInfo extends ServiceBaseEntity {
    private boolean clickFlag; //点击展开标志
    private String bollimg; // 抓取到的娃娃图
    private String recordid;// String:抓取记录ID
    private String bollname; // String:抓取的娃娃名称
    private String grabtime;// String:抓取时间
    private String sort; // String:分组
    private String winrate;// String:该类娃娃抓取概率
    /**
     * Kept as the reply's raw text; this class does not interpret state values.
     */
    private String state;
    private String grabnum;
    private String name; // String:收货人姓名
    private String phone;// String:收货人手机
    private String address;// String:收货人地址
    private String addressid;
    private String systemid;
    private String sendtime;
    private String sendnum;
    private String changmoney;// 兑换金币
    private String videourl;
    /**
     * The only numeric field from the reply. It goes through Integer.parseInt, while every text
     * field takes value.toString() as it is.
     */
    private int type;

    public GrabBollInfo() {
        // Each new item starts collapsed, and no parse changes this.
        clickFlag = false;
        // Empty strings mean that an item built from a reply missing, say, "phone" returns "" from
        // getPhone instead of null.
        bollimg = "";
        recordid = "";
        bollname = "";
        grabtime = "";
        sort = "";
        winrate = "";
        state = "";
        grabnum = "";
        name = ""; // String:收货人姓名
        phone = "";// String:收货人手机
        address = "";// String:收货人地址
        addressid = "";
        systemid = "";
        sendtime = "";
        sendnum = ""; // 快递单号
        changmoney = "";
        videourl = "";
        // Stays 1 when the reply has no "type" key or has "type": null.
        type=1;
    }

    public boolean getClickFlag() {
        return clickFlag;
    }

    /**
     * Plain assignment with no equality check and no listener, unlike every other setter in this
     * class, so changing this flag notifies nothing.
     */
    public void setClickFlag(boolean clickFlag) {

        this.clickFlag = clickFlag;
    }

    public String getBollimg() {
        return bollimg;
    }

    public void setBollimg(String bollimg) {
        // Only when the value differs does it keep the old value in temp, assign, and then notify
        // with the name, old value and new value. Listeners therefore see the field already
        // updated.
        if (this.bollimg != bollimg) {
            String temp = this.bollimg;
            this.bollimg = bollimg;

            triggerAttributeChangeListener(
                    "bollimg", temp, this.bollimg);
        }
    }

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        if (this.recordid != recordid) {
            String temp = this.recordid;
            this.recordid = recordid;

            triggerAttributeChangeListener(
                    "recordid", temp, this.recordid);
        }
    }

    public String getBollname() {
        return bollname;
    }

    public void setBollname(String bollname) {
        if (this.bollname != bollname) {
            String temp = this.bollname;
            this.bollname = bollname;
            triggerAttributeChangeListener(
                    "bollname", temp, this.bollname);
        }
    }

    public String getGrabtime() {
        return grabtime;
    }

    public void setGrabtime(String grabtime) {
        if (this.grabtime != grabtime) {
            String temp = this.grabtime;
            this.grabtime = grabtime;

            triggerAttributeChangeListener(
                    "grabtime", temp, this.grabtime);
        }
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        if (this.sort != sort) {
            String temp = this.sort;
            this.sort = sort;

            triggerAttributeChangeListener(
                    "sort", temp, this.sort);
        }
    }

    public String getWinrate() {
        return winrate;
    }

    public void setWinrate(String winrate) {
        if (this.winrate != winrate) {
            String temp = this.winrate;
            this.winrate = winrate;

            triggerAttributeChangeListener(
                    "winrate", temp, this.winrate);
        }
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        if (this.state != state) {
            String temp = this.state;
            this.state = state;

            triggerAttributeChangeListener(
                    "state", temp, this.state);
        }
    }

    public String getGrabnum() {
        return grabnum;
    }

    public void setGrabnum(String grabnum) {
        if (this.grabnum != grabnum) {
            String temp = this.grabnum;
            this.grabnum = grabnum;

            triggerAttributeChangeListener(
                    "grabnum", temp, this.grabnum);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (this.name != name) {
            String temp = this.name;
            this.name = name;

            triggerAttributeChangeListener(
                    "name", temp, this.name);
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        if (this.phone != phone) {
            String temp = this.phone;
            this.phone = phone;

            triggerAttributeChangeListener(
                    "phone", temp, this.phone);
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        if (this.address != address) {
            String temp = this.address;
            this.address = address;

            triggerAttributeChangeListener(
                    "address", temp, this.address);
        }
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        if (this.addressid != addressid) {
            String temp = this.addressid;
            this.addressid = addressid;

            triggerAttributeChangeListener(
                    "addressid", temp, this.addressid);
        }
    }

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        if (this.systemid != systemid) {
            String temp = this.systemid;
            this.systemid = systemid;

            triggerAttributeChangeListener(
                    "systemid", temp, this.systemid);
        }
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        if (this.sendtime != sendtime) {
            String temp = this.sendtime;
            this.sendtime = sendtime;

            triggerAttributeChangeListener(
                    "sendtime", temp, this.sendtime);
        }
    }

    public String getSendnum() {
        return sendnum;
    }

    public void setSendnum(String sendnum) {
        if (this.sendnum != sendnum) {
            String temp = this.sendnum;
            this.sendnum = sendnum;

            triggerAttributeChangeListener(
                    "sendnum", temp, this.sendnum);
        }
    }

    public String getChangmoney() {
        return changmoney;
    }

    public void setChangmoney(String changmoney) {
        if (this.changmoney != changmoney) {
            String temp = this.changmoney;
            this.changmoney = changmoney;

            triggerAttributeChangeListener(
                    "changmoney", temp, this.changmoney);
        }
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        if (this.videourl != videourl) {
            String temp = this.videourl;
            this.videourl = videourl;
            triggerAttributeChangeListener(
                    "videourl", temp, this.videourl);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        if (this.type != type) {
            int temp = this.type;
            this.type = type;
            triggerAttributeChangeListener(
                    "type", temp, this.type);
        }
    }

    /**
     * Blank or null text returns false without touching any field, and malformed JSON is logged
     * and also returns false.
     */
    @Override
    public boolean parserJson(String jsonString) {
        boolean result = false;
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jObj = new JSONObject(jsonString);
                result = parserJson(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject jObj) {
        // A null object returns false before any field is read.
        if (jObj == null)
            return false;
        boolean result = false;
        try {
            // keys() gives no fixed order, but each key maps to its own field, so order only
            // matters when a JSONException stops the loop partway.
            Iterator iter = jObj.keys();
            while (iter.hasNext()) {
                String key = iter.next().toString();
                // A JSON null is skipped, so for example "sendnum": null leaves sendnum as "".
                if (jObj.isNull(key))
                    continue;
                Object value = jObj.get(key);
                if (value == null)
                    continue;
                // Lower-casing is what lets every comparison below use lower-case literals; a
                // reply key "BollImg" still fills bollimg.
                key = key.trim().toLowerCase();
                if (TextUtils.equals(key, "bollimg")) {
                    bollimg = value.toString();
                }
                if (TextUtils.equals(key, "recordid")) {
                    // value.toString() also turns non-string JSON values into text, so a numeric
                    // recordid of 123 becomes "123" and a boolean becomes "true".
                    recordid = value.toString();
                }
                if (TextUtils.equals(key, "bollname")) {
                    bollname = value.toString();
                }
                if (TextUtils.equals(key, "grabtime")) {
                    grabtime = value.toString();
                }
                if (TextUtils.equals(key, "sort")) {
                    sort = value.toString();
                }
                if (TextUtils.equals(key, "winrate")) {
                    // winrate stays text and is never parsed as a number, so a JSON 0.05 is stored
                    // as "0.05".
                    winrate = value.toString();
                }
                if (TextUtils.equals(key, "state")) {
                    state = value.toString();
                }
                if (TextUtils.equals(key, "grabnum")) {
                    grabnum = value.toString();
                }
                if (TextUtils.equals(key, "name")) {
                    // Receiver name, phone and address come in through the same flat keys, with no
                    // nested object expected.
                    name = value.toString();
                }
                if (TextUtils.equals(key, "phone")) {
                    phone = value.toString();
                }
                if (TextUtils.equals(key, "address")) {
                    address = value.toString();
                }
                if (TextUtils.equals(key, "addressid")) {
                    addressid = value.toString();
                }
                if (TextUtils.equals(key, "systemid")) {
                    systemid = value.toString();
                }
                if (TextUtils.equals(key, "sendtime")) {
                    sendtime = value.toString();
                }
                if (TextUtils.equals(key, "sendnum")) {
                    sendnum = value.toString();
                }
                if (TextUtils.equals(key, "changmoney")) {
                    changmoney = value.toString();
                }
                if (TextUtils.equals(key, "videourl")) {
                    // Stored as given; empty means the reply had no usable "videourl" key.
                    videourl = value.toString();
                }
                if (TextUtils.equals(key, "type")) {
                    // A JSON 3 becomes "3" and then 3. A decimal such as 1.0 becomes "1.0", and
                    // parseInt throws NumberFormatException; only JSONException is caught, so that
                    // exception leaves parserJson.
                    type = Integer.parseInt(value.toString());
                }
            }
            // Fields are written while the loop runs, so a failure partway leaves the earlier
            // fields set even though false is returned.
            result = true;
        } catch (JSONException e) {
        }
        return result;
    }
}
