/*
 * Builds the login request body, sent as one form parameter. The constructor presets an action
 * code and empty fields, and callers fill the phone, verification and profile fields through
 * setters that notify attribute-change listeners. Data goes from getJson, which writes each field
 * under its lowercase name, through getJsonString to getHttpParams, which runs the text through
 * the BxDes singleton when that is enabled. parserJson reads back the same keys, so getJson output
 * can be loaded into another instance.
 */
package com.bx.bx_doll.entity.login;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginClient extends ClientBaseEntity {
    private String phone;
    private String msgcode;
    private String phonetype;
    private String phonenum;
    /**
     * The only numeric field; it is written as a JSON number and read back through its text.
     */
    private int type;
    private String headimg;
    private String nickname;
    private String province;
    private String city;
    private String openkey;

    public UserLoginClient() {
        // Preset code sent under the "action" key; parserJson overwrites it when its input carries
        // that key.
        action = "1001001";
        phone = "";
        msgcode = "";
        phonetype = "";
        phonenum = "";
        type = 0;
        headimg = "";
        nickname = "";
        province = "";
        city = "";
        openkey = "";
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        // Listeners hear old and new values only when the stored reference changes; the same
        // instance passed again is ignored.
        if(this.phone != phone) {
            String oldValue = this.phone;
            this.phone = phone;
            triggerAttributeChangeListener("phone",oldValue, this.phone);
        }
    }


    public String getMsgcode() {
        return msgcode;
    }

    public void setMsgcode(String msgcode) {
        if(this.msgcode != msgcode) {
            String oldValue = this.msgcode;
            this.msgcode = msgcode;
            triggerAttributeChangeListener("msgcode",oldValue, this.msgcode);
        }
    }


    public String getPhonetype() {
        return phonetype;
    }

    public void setPhonetype(String phonetype) {
        if(this.phonetype != phonetype) {
            String oldValue = this.phonetype;
            this.phonetype = phonetype;
            triggerAttributeChangeListener("phonetype",oldValue, this.phonetype);
        }
    }


    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        if(this.phonenum != phonenum) {
            String oldValue = this.phonenum;
            this.phonenum = phonenum;
            triggerAttributeChangeListener("phonenum",oldValue, this.phonenum);
        }
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        if(this.type != type) {
            int oldValue = this.type;
            this.type = type;
            triggerAttributeChangeListener("type",oldValue, this.type);
        }
    }


    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        if(this.headimg != headimg) {
            String oldValue = this.headimg;
            this.headimg = headimg;
            triggerAttributeChangeListener("headimg",oldValue, this.headimg);
        }
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        if(this.nickname != nickname) {
            String oldValue = this.nickname;
            this.nickname = nickname;
            triggerAttributeChangeListener("nickname",oldValue, this.nickname);
        }
    }


    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        if(this.province != province) {
            String oldValue = this.province;
            this.province = province;
            triggerAttributeChangeListener("province",oldValue, this.province);
        }
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        if(this.city != city) {
            String oldValue = this.city;
            this.city = city;
            triggerAttributeChangeListener("city",oldValue, this.city);
        }
    }


    public String getOpenkey() {
        return openkey;
    }

    public void setOpenkey(String openkey) {
        if(this.openkey != openkey) {
            String oldValue = this.openkey;
            this.openkey = openkey;
            triggerAttributeChangeListener("openkey",oldValue, this.openkey);
        }
    }


    @Override
    public HttpParams getHttpParams() {
        // Stays null and is returned when getJsonString yields "", meaning getJson failed, so no
        // request body is built.
        HttpParams params = null;
        String json = getJsonString();
        if (TextUtils.isEmpty(json)) {
            return params;
        }
        String encode = null;
        try {
            // Whether to encode is decided from the singleton on each call, so its state at send
            // time sets the wire form.
            if (BxDes.getSingleton().isEnable()) {
                encode = BxDes.getSingleton().encode(json);
            } else {
                encode = json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        params = new HttpParams();
        // The whole login payload travels under the one key "bxjson".
        params.put("bxjson", encode);
        return params;
    }

    public String getJsonString() {
        String json = "";
        try {
            // Any failure while building or printing the object turns into "", the signal
            // getHttpParams uses to send nothing.
            JSONObject jsonObject = getJson();
            json = (jsonObject == null ? "" : jsonObject.toString());
        } catch (Exception e) {
        }
        return json;
    }

    public JSONObject getJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();

            // A field holding "" is still written, so an unset field appears as an empty string; a
            // field set to null is left out, since org.json's put removes the key for a null
            // value.
            json.put("action", action);
            json.put("phone", phone);
            json.put("msgcode", msgcode);
            json.put("phonetype", phonetype);
            json.put("phonenum", phonenum);
            // Sent as a number, unlike the other fields here, which are all strings.
            json.put("type", type);
            json.put("headimg", headimg);
            json.put("nickname", nickname);
            json.put("province", province);
            json.put("city", city);
            json.put("openkey", openkey);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

  
    public boolean parserJson(String strJson) {
        boolean issuccess = false;
        // Null or empty text returns false without parsing; malformed JSON is logged and returns
        // false.
        if (!TextUtils.isEmpty(strJson)) {
            try {
                JSONObject json = new JSONObject(strJson);
                issuccess = parserJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return issuccess;
    }

    public boolean parserJson(JSONObject json) {
        boolean issuccess = false;
        if (json != null) {
            try {
                Iterator<?> iterator = json.keys();
                while (iterator.hasNext()) {
                    String name = iterator.next().toString();
                    // JSON null values are skipped, so those fields keep their earlier contents.
                    if(!json.isNull(name)) {
                        Object value = json.get(name);
                        if (value != null) {
                            // Trim and lowercase let " Phone " and "PHONE" match "phone"; keys
                            // with no branch are ignored.
                            name = name.trim().toLowerCase();
                            if (TextUtils.equals(name, "action")) {
                                action = value.toString();
                            }
                            if (TextUtils.equals(name, "phone")) {
                                phone = value.toString();
                            }
                            if (TextUtils.equals(name, "msgcode")) {
                                msgcode = value.toString();
                            }
                            if (TextUtils.equals(name, "phonetype")) {
                                phonetype = value.toString();
                            }
                            if (TextUtils.equals(name, "phonenum")) {
                                phonenum = value.toString();
                            }
                            if (TextUtils.equals(name, "type")) {
                                // Goes through the value's text, so both the number 2 that getJson
                                // writes and the string "2" give 2.
                                type = Integer.parseInt(value.toString());
                            }
                            if (TextUtils.equals(name, "headimg")) {
                                headimg = value.toString();
                            }
                            if (TextUtils.equals(name, "nickname")) {
                                nickname = value.toString();
                            }
                            if (TextUtils.equals(name, "province")) {
                                province = value.toString();
                            }
                            if (TextUtils.equals(name, "city")) {
                                city = value.toString();
                            }
                            if (TextUtils.equals(name, "openkey")) {
                                openkey = value.toString();
                            }
                        }
                    }
                }
                // True once every key is visited, whether or not any expected key appeared; {}
                // also returns true.
                issuccess = true;
            } catch (JSONException e) {

            }
        }
        return issuccess;
    }

}
