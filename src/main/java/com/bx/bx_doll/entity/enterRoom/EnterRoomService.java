/*
 * Holds the reply to entering a room: a status, a message, a list of PersonInfo entries and a
 * flag. parserJson(String) parses the text and hands the object to parserJson(JSONObject). That
 * method visits each key, copies status and message, builds one PersonInfo for each object in a
 * "results" array, and parses flag from its text. Values that are missing or null in the reply
 * leave the constructor's defaults, so flag then stays 0.
 */
package com.bx.bx_doll.entity.enterRoom;

import android.text.TextUtils;

import com.bx.bx_doll.entity.roomlList.PersonInfo;
import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类 名: 用户任意身份登入房间 < br>
 * 
 */
public class EnterRoomService extends ServiceBaseEntity {
	public EnterRoomService() {
		status = "4003004";
		message = "获取失败";
		// The list is created here so parsing can append to it directly.
		results = new ArrayList<PersonInfo>();
		flag = 0;
	}

	// results
	private List<PersonInfo> results;

	public List<PersonInfo> getResults() {
		return results;
	}

	public void setResults(List<PersonInfo> _value) {
		// This is a reference comparison, so swapping in another list with the same people still
		// notifies listeners.
		if (results != _value) {
			List<PersonInfo> old = results;
			results = _value;
			triggerAttributeChangeListener("results", old, results);
		}
	}

	// flag//是否拥有上麦的标识。0-不能上麦，1-可以上麦
	private int flag;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int _value) {
		if (flag != _value) {
			int old = flag;
			flag = _value;
			triggerAttributeChangeListener("flag", old, flag);
		}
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
							if (TextUtils.equals(key, "results")
								&& obj instanceof JSONArray) {
								JSONArray jas = (JSONArray) obj;
								final int count = jas.length();
								for (int i = 0; i < count; i++) {
									// A non-object element raises JSONException, which stops
									// parsing and returns false, with earlier people already
									// added.
									JSONObject joi = jas.getJSONObject(i);
									PersonInfo citem = new PersonInfo();
									citem.parserJson(joi);
									// This appends rather than replaces, so reusing the instance
									// for a second reply keeps the first reply's people.
									results.add(citem);
								}
							}
							if (TextUtils.equals(key, "flag")) {
								// 1 means the user may go on the mic; "1" and 1 both parse to 1.
								flag = Integer.parseInt(obj.toString());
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
