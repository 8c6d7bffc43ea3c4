/*
 * Holds a server reply made of status, message and a single Roomnfo in results. parserJson copies
 * status and message as text. A "results" object is handed to the existing Roomnfo's own
 * parserJson rather than a new instance being created.
 */
package com.bx.bx_doll.entity.roomlList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//服务器返回实体

public class GetRoomInfoService extends ServiceBaseEntity {

	/**
	 * Status "4005006" and message "获取失败" hold until a reply overrides them. A reply that lacks
	 * these keys still reports these defaults.
	 */
	public GetRoomInfoService() {
		status = "4005006";
		message = "获取失败";
		results = new Roomnfo();
	}

	private Roomnfo results;
	public Roomnfo getResults(){
		return results;
	}
	public void setResults(Roomnfo results){
		if (this.results != results) {
			Roomnfo oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}

	
	/**
	 * 初始化
	 * 
	 * @param strJson
	 *            json字符串
	 */
	@Override
	public boolean parserJson(String strJson) {
		boolean res = false;
		if (!TextUtils.isEmpty(strJson)) {
			try {
				res = parserJson(new JSONObject(strJson));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return res;
	}

	/**
	 * 初始化
	 * 
	 * @param json
	 *            json对象
	 */
	@Override
	public boolean parserJson(JSONObject json) {
		boolean res = false;
		if (null != json) {
			try {
				String strKey = "";
				Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					strKey = iterator.next().toString();
					if (!json.isNull(strKey)) {
						Object oValue = json.get(strKey);
						if ((null != oValue)) {
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "status")) {
								status = oValue.toString();
							}
							if (TextUtils.equals(strKey, "message")) {
								message = oValue.toString();
							}
							if (TextUtils.equals(strKey, "results")) {
								// A results value that is not a JSON object, such as an array or a
								// string, is skipped and results keeps its previous contents.
								if (oValue instanceof JSONObject){
									JSONObject joi = (JSONObject) oValue;
									results.parserJson(joi);
								}
							}
						}
					}
				}
				res = true;
			} catch (JSONException exJson) {
			}
		}
		return res;
	}

}
