/*
 * Reads the server's reply to a feedback submission: parserJson takes the text or parsed object
 * and copies any non-null status and message values into the inherited fields, keeping the
 * constructor's failure defaults for keys that are absent.
 */
package com.bx.bx_doll.entity.feedback;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAddService extends ServiceBaseEntity {
	
	public FeedbackAddService() {
		status = "4001006";
		message = "反馈失败";
	}
	
	@Override
	public boolean parserJson(String jstring) {
		boolean isSuccess = false;
		if (!TextUtils.isEmpty(jstring)) {
			try {
				JSONObject json = new JSONObject(jstring);
				isSuccess = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}
	
	@Override
	public boolean parserJson(JSONObject json) {
		boolean isSuccess = false;
		if (json != null) {
			do {
				try {
					Iterator keys = json.keys();
					while (keys.hasNext()) {
						String itemKey = keys.next().toString();
						if (json.isNull(itemKey)) continue;
						Object objValue = json.get(itemKey);
						if (null == objValue) continue;
						// Matching ignores case and surrounding spaces, so "Status" also sets
						// status; other keys are skipped.
						itemKey = itemKey.trim().toLowerCase();
						
						if (TextUtils.equals(itemKey, "status")) {
							status = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "message")) {
							message = objValue.toString();
						}
						
					}
					
					// True only when every key was read; a JSONException midway returns false.
					isSuccess = true;
				} catch (JSONException e) {}
				
			} while (false);
		}
		
		return isSuccess;
	}
	
}
