/*
 * Reads a response's status and message from JSON, starting from a default status code and a
 * failure message. Those defaults stay when the response lacks the keys or holds null for them.
 * The String overload parses the text and delegates to the JSONObject overload, which matches
 * lowercased keys and ignores all others.
 */
package com.bx.bx_doll.entity.guess;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessBollService extends ServiceBaseEntity {
	




	public GuessBollService(){
	     status = "4004007";
	     message = "竞猜失败";
	}
	

	@Override
	public boolean parserJson(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return false;
		}
		
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
			return parserJson(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		
		boolean res = false;
		Iterator<?> keys;
		try {
			keys = json.keys();
			while (keys.hasNext()) {
				String mkey = keys.next().toString();
				if (json.isNull(mkey)) {
					continue;
				}
				Object mvalue = json.get(mkey);
				if (mvalue == null) {
					continue;
				}
				
				mkey = mkey.trim().toLowerCase();
				
				if (TextUtils.equals(mkey, "status")) {
		        	status = mvalue.toString();
				}				if (TextUtils.equals(mkey, "message")) {
		        	message = mvalue.toString();
				}
			}
			// True means the keys were walked without a JSONException, not that the status reports
			// success.
			res = true;
		} catch (JSONException e) {
			
		}
		
		return res;
	}
}
