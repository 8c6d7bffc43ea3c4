/*
 * Builds the end-game request for one room. getHttpParams takes its text from getJsonString, which
 * serializes getJson's object holding the action code, authCode and roomid. When the BxDes
 * singleton is enabled that text is encoded, and it is sent under the single key "bxjson". getJson
 * reads the fields at call time, so setAuthCode and setRoomid must run before getHttpParams.
 * parserJson can refill the three fields from a JSON object, matching keys case-insensitively.
 */
package com.bx.bx_doll.entity.endGame;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类 名: 结束游戏 < br>
 * 
 */
public class EndGameClient extends ClientBaseEntity {
	public EndGameClient() {
		action = "1005003";
		authCode = "";
		// Zero is the room number sent when setRoomid is never called.
		roomid = 0;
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

	// roomid//房间号
	private int roomid = 0;

	public int getRoomid() {
		return roomid;
	}

	public void setRoomid(int _value) {
		if (roomid != _value) {
			int old = roomid;
			roomid = _value;
			triggerAttributeChangeListener("roomid", old, roomid);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String jsonstr = getJsonString();
		// The text is empty only when getJson failed and returned null.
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
			// roomid is written as a JSON number, so room 12 appears as "roomid":12 rather than
			// "12".
			json.put("roomid", roomid);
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
							// The comparison uses the lowercased key, which is how the "authCode"
							// key written by getJson matches here.
							if (TextUtils.equals(key, "authcode")) {
								authCode = obj.toString();
							}
							if (TextUtils.equals(key, "roomid")) {
								// The value is turned into text and then parsed, so both 12 and
								// "12" give room 12.
								roomid = Integer.parseInt(obj.toString());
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
