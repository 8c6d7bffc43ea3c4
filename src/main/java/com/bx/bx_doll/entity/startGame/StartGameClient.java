/*
 * Builds the request that starts a game in a claw-machine room under action code 1005002. It
 * carries an auth code, an integer room id starting at 0, and a coin amount kept as a string.
 * getHttpParams calls getJsonString, which calls getJson, then posts the text as the single form
 * field bxjson, encoded by the BxDes singleton when that is enabled. parserJson reverses getJson,
 * matching keys after trimming and lowercasing them.
 */
package com.bx.bx_doll.entity.startGame;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * StartGame 1005002 用户开始游戏
 */
public class StartGameClient extends ClientBaseEntity {
    /** 用户标示 */
    private String authCode = "";
    /** 娃娃机房间ＩＤ */
    private int roomid = 0;
    /** 游戏消费的娃娃币 */
    private String money = "";

    /**
     * 创建StartGameClient 对象
     */
    public StartGameClient() {
        super();
        // action is inherited and written into the JSON, so a fresh object renders as
        // {"action":"1005002","authCode":"","roomid":0,"money":""}.
        this.action = "1005002";
    }

    /**
     * 获取用户标示
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * 设置用户标示
     */
    public void setAuthCode(String authCode) {
        if (this.authCode != authCode) {
            String lastValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", lastValue,
                    this.authCode);
        }
    }

    /**
     * 获取娃娃机房间ＩＤ
     */
    public int getRoomid() {
        return roomid;
    }

    /**
     * 设置娃娃机房间ＩＤ
     */
    public void setRoomid(int roomid) {
        if (this.roomid != roomid) {
            int lastValue = this.roomid;
            this.roomid = roomid;
            triggerAttributeChangeListener("roomid", lastValue, this.roomid);
        }
    }

    /**
     * 获取游戏消费的娃娃币
     */
    public String getMoney() {
        return money;
    }

    /**
     * 设置游戏消费的娃娃币
     */
    public void setMoney(String money) {
        // String setters compare references, so the listener fires for any different String
        // object, even one with equal text.
        if (this.money != money) {
            String lastValue = this.money;
            this.money = money;
            triggerAttributeChangeListener("money", lastValue, this.money);
        }
    }

    @Override
    public HttpParams getHttpParams() {
        String json = this.getJsonString();
        HttpParams params = null;
        // An empty string means getJson failed; then no params are built and null is returned.
        if (!TextUtils.isEmpty(json)) {
            String desjson = null;
            try {
                if (BxDes.getSingleton().isEnable()) {
                    desjson = BxDes.getSingleton().encode(json);
                } else {
                    desjson = json;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            params = new HttpParams();
            params.put("bxjson", desjson);
        }
        return params;
    }

    @Override
    public String getJsonString() {
        String jsonstr = "";
        try {
            JSONObject jo = this.getJson();
            if (jo != null) {
                jsonstr = jo.toString();
            }
        } catch (Exception e) {
        }
        return jsonstr;
    }

    @Override
    public JSONObject getJson() {
        JSONObject jo = null;
        try {
            jo = new JSONObject();
            jo.put("action", this.action);
            jo.put("authCode", this.authCode);
            // roomid is written as a number and money as a string, so room 12 costing 20 coins
            // appears as "roomid":12 and "money":"20".
            jo.put("roomid", this.roomid);
            jo.put("money", this.money);
        } catch (JSONException e) {
            e.printStackTrace();
            jo = null;
        }
        return jo;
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
                            // 行为
                            if (TextUtils.equals(name, "action")) {
                                this.action = va.toString();
                            }

                            // 用户标示
                            if (TextUtils.equals(name, "authcode")) {
                                this.authCode = va.toString();
                            }

                            // 娃娃机房间ＩＤ
                            if (TextUtils.equals(name, "roomid")) {
                                // A numeric 12 arrives as "12" and parses to 12. Text that is not
                                // an integer throws NumberFormatException, which passes out of the
                                // JSONException catch.
                                this.roomid = Integer.parseInt(va.toString());
                            }

                            // 游戏消费的娃娃币
                            if (TextUtils.equals(name, "money")) {
                                // money stays as text, so a JSON number 20 is stored as "20".
                                this.money = va.toString();
                            }
                        }
                    }
                }

                // This is reached once every key has been visited; a JSONException instead returns
                // false and keeps the assignments already made.
                result = true;
            } catch (JSONException e) {
            }
        }
        return result;
    }
}
