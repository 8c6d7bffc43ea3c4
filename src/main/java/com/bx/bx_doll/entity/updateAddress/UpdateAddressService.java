/*
 * Response entity that holds only a status and message. parserJson fills them from JSON text or a
 * JSONObject with case-insensitive keys, and both otherwise keep their constructor defaults.
 */
package com.bx.bx_doll.entity.updateAddress;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddressService extends ServiceBaseEntity {

	public UpdateAddressService() {
		super();
		// Both values stay as set here unless the reply contains non-null status or message keys.
		status = "4003009";
		message = "新增失败";
	}

	@Override
	public boolean parserJson(String string) {
		boolean isOk = false;
		// Null, empty or malformed text yields false and leaves the fields unchanged.
		if (!TextUtils.isEmpty(string)) {
			try {
				JSONObject jsonObject = new JSONObject(string);
				isOk = parserJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}

	@Override
	public boolean parserJson(JSONObject jsonObject) {
		boolean isOk = false;
		if (jsonObject != null) {
			try {
				Iterator<?> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					if (!jsonObject.isNull(key)) {
						Object value = jsonObject.get(key);
						if (value != null) {
							// After trim and lowercase, "Status" and " MESSAGE" match; every other
							// key in the reply is ignored.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "status")) {
								status = value.toString();
							}
							if (TextUtils.equals(key, "message")) {
								message = value.toString();
							}
						}
					}
				}
				isOk = true;
			} catch (JSONException e) {
			}
		}
		return isOk;
	}

}
