/*
 * Builds the request body for fetching a page of the friend list. getJson puts action, authCode,
 * pages and type into a JSONObject, and getJsonString turns it into text. getHttpParams wraps that
 * text as the single "bxjson" parameter, encoding it first when BxDes reports it is enabled.
 * parserJson reads the same fields back, so a request can be rebuilt from its own JSON. Setters
 * notify attribute-change listeners, while parserJson assigns silently.
 */
package com.bx.bx_doll.entity.friendList;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFriendListClient extends ClientBaseEntity {
	public GetFriendListClient() {
		// A new request asks for page 1 with type 0 and an empty authCode.
		this.action =  "1003005";
		this.authCode = "";
		this.pages = 1;
		this.type = 0;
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
	 * 分页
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
		// An empty JSON string, which getJsonString returns when getJson fails, yields a null
		// HttpParams.
		if (!TextUtils.isEmpty(strJson)) {
			String strNewJson = null;
			try {
				// Encoding applies only while the BxDes singleton is enabled; otherwise the plain
				// JSON is sent. If encode throws, the trace is printed and bxjson is still added
				// with a null value.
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
			// getJson returns null on failure, which becomes "" here and so makes getHttpParams
			// return null.
			ret = js == null ? "" : js.toString();
		} catch (Exception e) {
		}
		return ret;
	}
	@Override
	public boolean parserJson(String jsonString) {
		boolean ret = false;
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
		JSONObject ret = null;
		try {
			ret = new JSONObject();
			ret.put("action", action);
			ret.put("authCode", authCode);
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
							// getJson writes "authCode", and lowercasing turns it into "authcode",
							// so a round trip through getJson and parserJson matches.
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "action")) {
								this.action = obj.toString();
							}
							if (TextUtils.equals(strKey, "authcode")) {
								this.authCode = obj.toString();
							}
							if (TextUtils.equals(strKey, "pages")) {
								// Integer.parseInt throws NumberFormatException for text such as
								// "2a". Only JSONException is caught, so that exception leaves the
								// method.
								this.pages = Integer.parseInt(obj.toString());
							}
							if (TextUtils.equals(strKey, "type")) {
								this.type = Integer.parseInt(obj.toString());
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
