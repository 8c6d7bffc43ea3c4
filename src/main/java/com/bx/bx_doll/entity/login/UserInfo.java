/*
 * Carries the user profile returned by login. parserJson fills it from a JSON object, and callers
 * read it through getters. Each field starts as "" or 0, and each setter notifies attribute-change
 * listeners with the old and new value when the stored value changes. parserJson walks the
 * object's keys, lowercases each one and copies matching values as text, converting socketid and
 * type to int; unknown keys are skipped. UserLoginService keeps one instance as its results and
 * fills it in place.
 */
package com.bx.bx_doll.entity.login;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends ServiceBaseEntity {
    private String authCode;
    private String phone;
    private String headimg;
    private String nickname;
    private String money;
    private String code;
    private String pcode;
    private String account;
    /**
     * Int fields start at 0, and 0 is also what remains when the response has no parseable value
     * for them.
     */
    private int socketid;
    private int type;
    private String content;
    private String accessToken;

    public UserInfo() {
        // Strings start as "" rather than null, so getters return non-null values until a setter
        // is given null.
        authCode = "";
        phone = "";
        headimg = "";
        nickname = "";
        money = "";
        code = "";
        pcode = "";
        account = "";
        socketid = 0;
        type = 0;
        content = "";
        accessToken = "";
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        // Listeners fire only when the stored reference changes; setting the same String instance
        // again does nothing.
        if(this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode",oldValue, this.authCode);
        }
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        if(this.phone != phone) {
            String oldValue = this.phone;
            this.phone = phone;
            triggerAttributeChangeListener("phone",oldValue, this.phone);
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


    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        if(this.money != money) {
            String oldValue = this.money;
            this.money = money;
            triggerAttributeChangeListener("money",oldValue, this.money);
        }
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        if(this.code != code) {
            String oldValue = this.code;
            this.code = code;
            triggerAttributeChangeListener("code",oldValue, this.code);
        }
    }


    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        if(this.pcode != pcode) {
            String oldValue = this.pcode;
            this.pcode = pcode;
            triggerAttributeChangeListener("pcode",oldValue, this.pcode);
        }
    }


    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if(this.account != account) {
            String oldValue = this.account;
            this.account = account;
            triggerAttributeChangeListener("account",oldValue, this.account);
        }
    }


    public int getSocketid() {
        return socketid;
    }

    public void setSocketid(int socketid) {
        // Ints compare by value, so setting socketid to 5 twice notifies listeners only the first
        // time.
        if(this.socketid != socketid) {
            int oldValue = this.socketid;
            this.socketid = socketid;
            triggerAttributeChangeListener("socketid",oldValue, this.socketid);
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


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        if(this.content != content) {
            String oldValue = this.content;
            this.content = content;
            triggerAttributeChangeListener("content",oldValue, this.content);
        }
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        if(this.accessToken != accessToken) {
            String oldValue = this.accessToken;
            this.accessToken = accessToken;
            triggerAttributeChangeListener("accessToken",oldValue, this.accessToken);
        }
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
            // A JSONException while walking the keys ends parsing with false, but fields copied
            // before it keep their new values.
            try {
                Iterator<?> iterator = json.keys();
                while (iterator.hasNext()) {
                    String name = iterator.next().toString();
                    // Keys holding JSON null are skipped, leaving those fields at their earlier
                    // values.
                    if(!json.isNull(name)) {
                        Object value = json.get(name);
                        if (value != null) {
                            // Lowercasing is why the camel-case fields are matched as "authcode"
                            // and "accesstoken": a key "accessToken" or " ACCESSTOKEN " lands in
                            // the same branch.
                            name = name.trim().toLowerCase();
                            if (TextUtils.equals(name, "authcode")) {
                                authCode = value.toString();
                            }
                            if (TextUtils.equals(name, "phone")) {
                                phone = value.toString();
                            }
                            if (TextUtils.equals(name, "headimg")) {
                                headimg = value.toString();
                            }
                            if (TextUtils.equals(name, "nickname")) {
                                nickname = value.toString();
                            }
                            if (TextUtils.equals(name, "money")) {
                                // Copied as text without conversion, so a JSON number 12.5 becomes
                                // "12.5".
                                money = value.toString();
                            }
                            if (TextUtils.equals(name, "code")) {
                                code = value.toString();
                            }
                            if (TextUtils.equals(name, "pcode")) {
                                pcode = value.toString();
                            }
                            if (TextUtils.equals(name, "account")) {
                                account = value.toString();
                            }
                            if (TextUtils.equals(name, "socketid")) {
                                // Only whole-number text parses: 42 or "42" work. For 42.0, ""
                                // or "abc" socketid keeps its value and the other keys are read.
                                try {
                                    socketid = Integer.parseInt(value.toString());
                                } catch (NumberFormatException e) {
                                }
                            }
                            if (TextUtils.equals(name, "type")) {
                                try {
                                    // Follows the same rule as socketid: 3 or "3" gives 3, while
                                    // 3.5 or "x" leave type unchanged.
                                    type = Integer.parseInt(value.toString());
                                } catch (NumberFormatException e) {
                                }
                            }
                            if (TextUtils.equals(name, "content")) {
                                content = value.toString();
                            }
                            if (TextUtils.equals(name, "accesstoken")) {
                                accessToken = value.toString();
                            }
                        }
                    }
                }
                // True means the walk finished, not that any profile key was present; {} also
                // yields true.
                issuccess = true;
            } catch (JSONException e) {

            }
        }
        return issuccess;
    }

}
