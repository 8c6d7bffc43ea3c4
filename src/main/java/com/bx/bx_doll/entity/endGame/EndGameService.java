/*
 * Holds the reply to the end-game request, which carries only a status and a message.
 * parserJson(String) parses the text and passes the object on. parserJson(JSONObject) copies
 * status and message when they are present and not null, and otherwise leaves the constructor's
 * values.
 */
package com.bx.bx_doll.entity.endGame;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类 名: 结束游戏 < br>
 * 
 */
public class EndGameService extends ServiceBaseEntity {
	public EndGameService() {
		status = "4005003";
		message = "获取失败";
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
							if (TextUtils.equals(key, "status")) {
								status = obj.toString();
							}
							if (TextUtils.equals(key, "message")) {
								message = obj.toString();
							}
						}
					}
				}
				// The result is true even if neither key was present; a JSONException while
				// reading a value leaves it false.
				result = true;
			} catch (JSONException e) {

			}
		}
		return result;
	}
}
