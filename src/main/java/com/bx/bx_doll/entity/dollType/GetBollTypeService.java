/*
 * Holds the reply to the doll kind request: a status, a message and a list of TypeInfo entries.
 * parserJson(String) parses the text and hands the object to parserJson(JSONObject). That method
 * walks every key, copies status and message, and builds one TypeInfo for each element of a
 * "results" array. The constructor's status and message stay in place when the reply omits those
 * keys or gives them as null.
 */
package com.bx.bx_doll.entity.dollType;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* 类    名: 获取娃娃种类 < br>
* 
 */
public class GetBollTypeService extends ServiceBaseEntity {
	public GetBollTypeService() {
		status = "4003003";
		message = "获取失败";
		// Starts with an empty list so parserJson can append to it without a null check.
		results = new ArrayList<TypeInfo>();
	}

	// results
	private List<TypeInfo> results;

	public List<TypeInfo> getResults() {
		return results;
	}

	public void setResults(List<TypeInfo> _value) {
		// This compares references, so a different list with the same items still fires the change
		// listener.
		if (results != _value) {
			List<TypeInfo> old = results;
			results = _value;
			triggerAttributeChangeListener("results", old, results);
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
							// A "results" value that is not an array is ignored, and the list
							// stays as it was.
							if (TextUtils.equals(key, "results")
								&& obj instanceof JSONArray) {
								JSONArray jas = (JSONArray) obj;
								final int count = jas.length();
								for (int i = 0; i < count; i++) {
									// An element that is not an object throws JSONException, which
									// ends the loop and returns false; items added before it stay
									// in the list.
									JSONObject joi = jas.getJSONObject(i);
									TypeInfo citem = new TypeInfo();
									citem.parserJson(joi);
									// Items are appended to the existing list, so parsing a second
									// reply with the same instance adds to the earlier entries.
									results.add(citem);
								}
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
