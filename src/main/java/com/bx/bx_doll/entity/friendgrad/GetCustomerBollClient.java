/*
 * Builds the request for a friend's grab list. getJson puts action, authCode, uid, pages and type
 * into a JSONObject, and getJsonString converts it to text. getHttpParams sends that text as the
 * single "bxjson" parameter, encoded by BxDes when it is enabled. parserJson reads the same keys
 * back after lowercasing them. The setters notify attribute-change listeners, and a fresh instance
 * sends uid 0 and an empty authCode until they are set.
 */
package com.bx.bx_doll.entity.friendgrad;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomerBollClient extends ClientBaseEntity {
	public GetCustomerBollClient() {
		// type is not assigned here, so it keeps the int default of 0; pages starts at 1.
		this.action =  "1004009";
		this.authCode = "";
		this.uid = 0;
		this.pages = 1;
	}
	
	/**
	 * 身份认证码
	 */
	private String authCode;
	
	public String getAuthCode() {
		return authCode;
	}
	
	public void setAuthCode(String authCode) {
		if (this.authCode != authCode) {
			String item = this.authCode;
			this.authCode = authCode;
			this.triggerAttributeChangeListener("authCode", item, this.authCode);
		}
	}
	/**
	 * 好友uid
	 */
	private int uid;
	
	public int getUid() {
		return uid;
	}
	
	public void setUid(int uid) {
		// Listeners are told of the old and new uid only when the value changes, for example from
		// 0 to 42.
		if (this.uid != uid) {
			int item = this.uid;
			this.uid = uid;
			this.triggerAttributeChangeListener("uid", item, this.uid);
		}
	}
	/**
	 * 好友娃娃列表分页
	 */
	private int pages;
	
	public int getPages() {
		return pages;
	}
	
	public void setPages(int pages) {
		if (this.pages != pages) {
			int item = this.pages;
			this.pages = pages;
			this.triggerAttributeChangeListener("pages", item, this.pages);
		}
	}
	/**
	 * 要获取的方式
	 */
	private int type;
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		if (this.type != type) {
			int item = this.type;
			this.type = type;
			this.triggerAttributeChangeListener("type", item, this.type);
		}
	}
	@Override
	public HttpParams getHttpParams() {
		HttpParams entity = null;
		String strJson = this.getJsonString();
		// Empty JSON, which getJsonString returns when getJson fails, gives a null HttpParams.
		if (!TextUtils.isEmpty(strJson)) {
			String strNewJson = null;
			try {
				// Encoding depends on the BxDes singleton's enabled flag at call time. If encode
				// throws, the trace is printed and bxjson is still put with a null value.
				if (BxDes.getSingleton().isEnable()) {
					strNewJson = BxDes.getSingleton().encode(strJson);
				} else {
					strNewJson = strJson;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			entity = new HttpParams();
			entity.put("bxjson", strNewJson);
		}
		return entity;
	}
	@Override
	public String getJsonString() {
		String ret = "";
		try {
			JSONObject js = this.getJson();
			// A null from getJson becomes "", which getHttpParams treats as nothing to send.
			ret = js == null ? "" : js.toString();
		} catch (Exception e) {
		}
		return ret;
	}
	@Override
	public boolean parserJson(String jsonString) {
		boolean ret = false;
		// Null or empty text returns false, and malformed text prints the trace and returns false.
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject json = new JSONObject(jsonString);
				ret = this.parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	@Override
	public JSONObject getJson() {
		// Writes action, authCode, uid, pages and type with their case kept. A JSONException prints
		// the trace and returns null, which getJsonString turns into "".
		JSONObject ret = null;
		try {
			ret = new JSONObject();
			ret.put("action", action);
			ret.put("authCode", authCode);
			ret.put("uid", uid);
			ret.put("pages", pages);
			ret.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
			ret = null;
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
							if (TextUtils.equals(strKey, "action")) {
								this.action = obj.toString();
							}
							// getJson writes "authCode", and the lowercased key "authcode" matches
							// it on the way back.
							if (TextUtils.equals(strKey, "authcode")) {
								this.authCode = obj.toString();
							}
							if (TextUtils.equals(strKey, "uid")) {
								// Numbers are read through their text, so 42 or "42" both give 42.
								// Other text throws NumberFormatException, which is not caught.
								this.uid = Integer.parseInt(obj.toString());
							}
							if (TextUtils.equals(strKey, "pages")) {
								this.pages = Integer.parseInt(obj.toString());
							}
							if (TextUtils.equals(strKey, "type")) {
								this.type = Integer.parseInt(obj.toString());
							}
						}
					}
				}
				// Only a finished loop returns true. A JSONException returns false and keeps the
				// fields already set.
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
}
