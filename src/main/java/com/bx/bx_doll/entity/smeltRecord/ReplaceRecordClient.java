/*
 * Builds the request that asks the server for smelt records under action code 1004005. It carries
 * an auth code, a page number and a type, and both numbers start at 1. getHttpParams calls
 * getJsonString, which calls getJson, then sends the text as the single form field bxjson, encoded
 * by the BxDes singleton when that is enabled. parserJson reads the same keys back without regard
 * to case.
 */
package com.bx.bx_doll.entity.smeltRecord;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询熔炼记录
 */
public class ReplaceRecordClient extends ClientBaseEntity {

	/** 授权码 */
	private String authCode = "";
	/** 页数 */
	private int pages = 1;
	/** 类型 */
	private int type = 1;


	/**
	 * 创建ReplaceRecordClient对象
	 */
	public ReplaceRecordClient() {
		super();
		// action is an inherited field, and getJson writes it with the other values, so a fresh
		// object renders as {"action":"1004005","authCode":"","pages":1,"type":1}.
		action = "1004005";
	}

	/**
	 * 获取授权码
	 */
	public String getAuthCode() {
		return authCode;
	}

	/**
	 * 设置授权码
	 */
	public void setAuthCode(String authCode) {
		if (this.authCode != authCode) {
			String lastValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", lastValue, this.authCode);
		}
	}

	/**
	 * 获取页数
	 */
	public int getPages() {
		return pages;
	}

	/**
	 * 设置页数
	 */
	public void setPages(int pages) {
		if (this.pages != pages) {
			int lastValue = this.pages;
			this.pages = pages;
			triggerAttributeChangeListener("pages", lastValue, this.pages);
		}
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		if (this.type != type) {
			int lastValue = this.type;
			this.type = type;
			triggerAttributeChangeListener("type", lastValue, this.type);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String json = this.getJsonString();
		HttpParams params = null;
		// getJsonString returns an empty string only when getJson failed; in that case no params
		// are built and null is returned.
		if (!TextUtils.isEmpty(json)) {
			String desjson = null;
			try {
				if (BxDes.getSingleton().isEnable()) {
					desjson = BxDes.getSingleton().encode(json);
				} else {
					desjson = json;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			params = new HttpParams();
			params.put("bxjson", desjson);
		}
		return params;
	}

	@Override
	public String getJsonString() {
		String jsonstr = "";
		try {
			JSONObject jo = this.getJson();
			if (jo != null) {
				jsonstr = jo.toString();
			}
		} catch (Exception e) {
		}
		return jsonstr;
	}

	@Override
	public JSONObject getJson() {
		JSONObject jo = null;
		try {
			jo = new JSONObject();
			jo.put("action", this.action);
			jo.put("authCode", this.authCode);
			jo.put("pages", this.pages);
			jo.put("type", this.type);
		} catch (JSONException e) {
			e.printStackTrace();
			jo = null;
		}
		return jo;
	}

	@Override
	public boolean parserJson(String json) {
		boolean result = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jo = new JSONObject(json);
				result = parserJson(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean parserJson(JSONObject jo) {
		boolean result = false;
		if (jo != null) {
			try {
				Iterator<?> jkeys = jo.keys();
				while (jkeys.hasNext()) {
					String k = jkeys.next().toString();
					if ((!jo.isNull(k))) {
						Object va = jo.get(k);
						if (va != null) {
							String name = k.trim().toLowerCase();
							// 行为
							if (TextUtils.equals(name, "action")) {
								this.action = va.toString();
							}

							// 授权码
							if (TextUtils.equals(name, "authcode")) {
								this.authCode = va.toString();
							}

							// 页
							if (TextUtils.equals(name, "pages")) {
								// The value goes through toString first, so 3 parses to 3. Text
								// that is not an integer, such as "2.5", throws
								// NumberFormatException, which the JSONException catch does not
								// handle, so it leaves this method.
								this.pages = Integer.parseInt(va.toString());
							}

							// 类型
							if (TextUtils.equals(name, "type")) {
								this.type = Integer.parseInt(va.toString());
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
