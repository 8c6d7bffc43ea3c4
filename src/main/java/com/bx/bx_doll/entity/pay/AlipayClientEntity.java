/*
 * Builds the request for an Alipay payment. getJson puts the fixed action code, the auth code and
 * the amount into a JSON object, and getJsonString turns that object into text. getHttpParams then
 * sends the text under the single form key bxjson, encoding it first when BxDes is enabled.
 * parserJson reads the same three fields back from JSON text or from a JSON object, and each
 * setter reports a change through the base class attribute-change listener.
 */
package com.bx.bx_doll.entity.pay;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能：支付宝支付－客户端
 */
public class AlipayClientEntity extends ClientBaseEntity {
 
	private String authCode;// 支付宝授权码
	private String paymoney;// 需支付金额

	public AlipayClientEntity() {
		super();
		// Fixed action code written as the "action" field of every request built by getJson;
		// parserJson overwrites it if its input carries an action key.
		super.action = "1002002";
		// Empty strings instead of null let a fresh entity write both keys, because JSONObject.put
		// removes a key whose value is null.
		this.authCode = "";
		this.paymoney = "";
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		// The listener gets the old and new values, and only when the new value is not the same
		// object as the stored one.
		if (this.authCode != authCode) {
			String oldValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", oldValue, this.authCode);
		}
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		if (this.paymoney != paymoney) {
			String oldValue = this.paymoney;
			this.paymoney = paymoney;
			triggerAttributeChangeListener("paymoney", oldValue, this.paymoney);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String jsonString = this.getJsonString();
		HttpParams lhttpParams = null;
		// Empty text here means getJson failed, and then callers get no parameters at all rather
		// than an empty bxjson field.
		if (TextUtils.isEmpty(jsonString)) {
			lhttpParams = null;
		} else {
			String lencodeString = null;
			try {
				// Whether the JSON text is encoded depends on the shared BxDes singleton's switch,
				// so the same entity can produce plain or encoded text depending on that global
				// state.
				if (BxDes.getSingleton().isEnable()) {
					lencodeString = BxDes.getSingleton().encode(jsonString);
				} else {
					lencodeString = jsonString;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lhttpParams = new HttpParams();
			lhttpParams.put("bxjson", lencodeString);
		}
		return lhttpParams;
	}

	@Override
	public String getJsonString() {
		String jsonString = "";
		try {
			JSONObject jsonobj = getJson();
			if (jsonobj == null) {
				jsonString = "";
			} else {
				jsonString = jsonobj.toString();
			}
		} catch (Exception e) {
		}
		return jsonString;
	}

	@Override
	public JSONObject getJson() {
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			// Keys are written in camel case, such as "authCode"; parserJson lower-cases keys
			// before it matches them, so it accepts this output back.
			jsonObject.put("action", this.action);
			jsonObject.put("authCode", this.authCode);
			jsonObject.put("paymoney", this.paymoney);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public boolean parserJson(String jsonString) {
		boolean flag = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				flag = this.parserJson(jsonObject);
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
				String keyname = null;
				Iterator<?> its = jsonObject.keys();
				while (its.hasNext()) {
					keyname = its.next().toString();
					// JSON null values are skipped, so the field keeps its previous value.
					if (jsonObject.isNull(keyname)) {
						continue;
					}
					Object obj = jsonObject.get(keyname);
					if (obj == null) {
						continue;
					}
					// Keys are trimmed and lower-cased, so " AuthCode " and "authcode" both set
					// authCode; keys that match nothing are ignored.
					keyname = keyname.trim().toLowerCase();
					if (TextUtils.equals(keyname, "action")) {
						this.action = obj.toString();
					}
					if (TextUtils.equals(keyname, "authcode")) {
						this.authCode = obj.toString();
					}
					if (TextUtils.equals(keyname, "paymoney")) {
						this.paymoney = obj.toString();
					}
				}
				// Returns true once every key has been visited, even if none matched; the result
				// is false only for a null object or a JSONException while reading.
				flag = true;
			} catch (JSONException e) {
			}
		}
		return flag;
	}
}
