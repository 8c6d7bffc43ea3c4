/*
 * Builds the request that asks for the list of doll kinds. getHttpParams calls getJsonString,
 * which calls getJson, so the request body holds only the action code. When the BxDes singleton is
 * enabled, that JSON text goes through its encode; either way it is sent as the single "bxjson"
 * parameter. parserJson reads the action back from a JSON object, matching keys after trimming and
 * lowercasing.
 */
package com.bx.bx_doll.entity.dollType;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类 名: 获取娃娃种类 < br>
 */
public class GetBollTypeClient extends ClientBaseEntity {
	public GetBollTypeClient() {
		action = "1003003";
	}

	@Override
	public HttpParams getHttpParams() {
		// An empty string here means getJson returned null, and in that case no parameters are
		// built.
		String jsonstr = getJsonString();
		if (TextUtils.isEmpty(jsonstr)) {
			return null;
		}
		String str = null;
		try {
			// Whether to encode is checked on each call, so switching the singleton on or off
			// affects the next request.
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
			// A null JSON object becomes an empty string, which getHttpParams treats as nothing to
			// send.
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
							// Trimming and lowercasing let keys such as " Action " or "ACTION"
							// match as well.
							String key = NameStr.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = obj.toString();
							}
						}
					}
				}
				// The result is true once every key has been visited, even if no key matched; a
				// JSONException skips this line and leaves it false.
				result = true;
			} catch (JSONException e) {

			}
		}
		return result;
	}
}
