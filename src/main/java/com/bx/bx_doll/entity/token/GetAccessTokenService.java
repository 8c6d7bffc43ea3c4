/*
 * Response entity that reads status, message and an access token from a JSON reply. The text
 * overload of parserJson parses the text and delegates to the object overload, which copies the
 * three recognised keys case-insensitively into fields. The setter notifies listeners, but parsing
 * assigns directly.
 */
package com.bx.bx_doll.entity.token;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAccessTokenService extends ServiceBaseEntity {

	private String	accessToken;

	public GetAccessTokenService() {
		super();
		// Defaults that remain in place unless the reply supplies status or message keys.
		// accessToken stays "" when the reply has no accesstoken key or its value is null.
		status = "4005001";
		message = "获取失败";
		accessToken = "";
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		if (this.accessToken != accessToken) {
			String oldValue = this.accessToken;
			this.accessToken = accessToken;
			triggerAttributeChangeListener("accessToken", oldValue,
					this.accessToken);
		}
	}

	@Override
	public boolean parserJson(String string) {
		boolean isOk = false;
		// Null, empty or malformed text returns false without changing any field.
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
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "status")) {
								status = value.toString();
							}
							if (TextUtils.equals(key, "message")) {
								message = value.toString();
							}
							// Lowercased matching means a reply key "accessToken" lands here.
							if (TextUtils.equals(key, "accesstoken")) {
								accessToken = value.toString();
							}
						}
					}
				}
				// True once every key has been visited, even if none matched.
				isOk = true;
			} catch (JSONException e) {
			}
		}
		return isOk;
	}

}
