/*
 * Holds the reply to the friend grab-list request: a status, a message and one FriendInfo from
 * this package. parserJson copies status and message as text and hands a results object to that
 * FriendInfo's own parser.
 */
package com.bx.bx_doll.entity.friendgrad;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerBollService extends ServiceBaseEntity {
	public GetCustomerBollService() {
		// A reply without status or message keeps these defaults, and results starts as an empty
		// FriendInfo rather than null.
		this.status =  "4004009";
		this.message =  "获取失败";
		this.results = new FriendInfo();
	}
	
	/**
	 * 总数据
	 */
	private FriendInfo results;
	
	public FriendInfo getResults() {
		return results;
	}
	
	public void setResults(FriendInfo results) {
		if (this.results != results) {
			FriendInfo item = this.results;
			this.results = results;
			this.triggerAttributeChangeListener("results", item, this.results);
		}
	}
	@Override
	public boolean parserJson(String jsonString) {
		boolean ret = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jo = new JSONObject(jsonString);
				ret = this.parserJson(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	@Override
	public boolean parserJson(JSONObject json) {
		boolean ret = false;
		if (json != null) {
			try {
				Iterator<?> itor = json.keys();
				while (itor.hasNext()) {
					String strKey = itor.next().toString();
					if (!json.isNull(strKey)) {
						Object obj = json.get(strKey);
						if (obj != null) {
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "status")) {
								this.status = obj.toString();
							}
							if (TextUtils.equals(strKey, "message")) {
								this.message = obj.toString();
							}
							if (TextUtils.equals(strKey, "results")) {
								// Only a JSONObject is accepted; any other value leaves results as
								// it was. Parsing goes into the existing instance, so its record
								// list grows across replies, and the return value of the nested
								// parse is ignored.
								if (obj instanceof JSONObject) {
									this.results.parserJson((JSONObject)obj);
								}
							}
						}
					}
				}
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
}
