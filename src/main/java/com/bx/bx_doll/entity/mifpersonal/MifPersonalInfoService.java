/*
 * Holds the reply to the personal delivery info request: the inherited status and message plus a
 * results string. parserJson fills them from text or a parsed object, trimming and lower-casing
 * keys and skipping JSON nulls.
 */
package com.bx.bx_doll.entity.mifpersonal;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人配送信息
 */
public class MifPersonalInfoService extends ServiceBaseEntity {
	//返回结果
	private String results;
	
	/**
	 * Status defaults to "4001004" and message to empty until a parsed response overrides them.
	 */
	public MifPersonalInfoService() {
		this.status="4001004";
		this.message="";
		this.results="";
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		if (this.results != results) {
			String oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}

	@Override
	public boolean parserJson(String json) {
		boolean flag = false;
		
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				flag = parserJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return flag;
	}

	@Override
	public boolean parserJson(JSONObject jsonObject) {
		boolean flag = false;
		
		if (jsonObject != null) {
			try {
				Iterator<?> iterator = jsonObject.keys();
				
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					
					if (jsonObject.isNull(key)) {
						continue;
					}
					
					Object valueObject = jsonObject.get(key);
					
					if (valueObject == null) {
						continue;
					}
					
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "status")) {
						status = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "message")) {
						message = valueObject.toString();
					}
					
					// A nested object or array under results is stored as its JSON text via
					// toString, so callers must parse it again themselves.
					if (TextUtils.equals(key, "results")) {
						results = valueObject.toString();
					}
				}
				
				// Returns true even when none of the three keys was present.
				flag = true;
			} catch (JSONException e) {
			}
		}
		
		return flag;
	}

	
}
