/*
 * Builds the request to enter a room either as a viewer or as a player. getHttpParams takes its
 * text from getJsonString, which serializes getJson's object of action code, authCode, systemid
 * and type. When the BxDes singleton is enabled the text is encoded, and it is sent as the single
 * "bxjson" parameter. The fields are read at call time, so the setters must run before
 * getHttpParams. parserJson fills the same fields back from a JSON object, matching keys after
 * trimming and lowercasing.
 */
package com.bx.bx_doll.entity.enterRoom;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类 名: 用户任意身份登入房间 < br>
 * 
 */
public class EnterRoomClient extends ClientBaseEntity {
	public EnterRoomClient() {
		action = "1003004";
		authCode = "";
		systemid = "";
		// Type 0 is the viewer identity, so a client that never calls setType joins as a viewer.
		type = 0;
	}

	// authCode//客户端唯一标识
	private String authCode;

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String _value) {
		if (authCode != _value) {
			String old = authCode;
			authCode = _value;
			triggerAttributeChangeListener("authCode", old, authCode);
		}
	}

	// systemid//接入系统标识
	private String systemid;

	public String getSystemid() {
		return systemid;
	}

	public void setSystemid(String _value) {
		if (systemid != _value) {
			String old = systemid;
			systemid = _value;
			triggerAttributeChangeListener("systemid", old, systemid);
		}
	}

	// type//入场身份。0-观众身份、1-玩家身份
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int _value) {
		// Only a real change notifies listeners, so setting type 1 twice fires the listener once.
		if (type != _value) {
			int old = type;
			type = _value;
			triggerAttributeChangeListener("type", old, type);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String jsonstr = getJsonString();
		// Empty text means getJson hit a JSONException, and then no parameters are returned.
		if (TextUtils.isEmpty(jsonstr)) {
			return null;
		}
		String str = null;
		try {
			// The singleton decides on each call whether the body is encoded or sent as plain JSON
			// text.
			if (BxDes.getSingleton().isEnable()) {
				str = BxDes.getSingleton().encode(jsonstr);
			} else {
				str = jsonstr;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpParams hp = new HttpParams();
		hp.put("bxjson", str);
		return hp;
	}

	@Override
	public String getJsonString() {
		String str = "";
		try {
			JSONObject json = getJson();
			str = json == null ? "" : json.toString();
		} catch (Exception e) {
		}
		return str;
	}

	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("authCode", authCode);
			json.put("systemid", systemid);
			// type is written as a JSON number, so choosing player sends "type":1.
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		return json;
	}

	@Override
	public boolean parserJson(String jsonstr) {
		boolean result = false;
		if (!TextUtils.isEmpty(jsonstr)) {
			try {
				JSONObject json = new JSONObject(jsonstr);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (json != null) {
			try {
				Iterator<?> iteratorObj = null;
				iteratorObj = json.keys();// JSONObject建立iterator
				while (iteratorObj.hasNext()) {// 遍历键
					String NameStr = iteratorObj.next().toString();
					if (!json.isNull(NameStr)) {
						Object obj = json.get(NameStr);
						if (obj != null) {
							String key = NameStr.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = obj.toString();
							}
							// Lowercased matching is what lets the "authCode" key written by
							// getJson be read back here.
							if (TextUtils.equals(key, "authcode")) {
								authCode = obj.toString();
							}
							if (TextUtils.equals(key, "systemid")) {
								systemid = obj.toString();
							}
							if (TextUtils.equals(key, "type")) {
								// The value is parsed from its text form, so 1 and "1" both give
								// type 1.
								type = Integer.parseInt(obj.toString());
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
