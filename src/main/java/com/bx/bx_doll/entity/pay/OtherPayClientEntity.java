/*
 * Builds the request for a third-party payment. It sends the action code, auth code and amount, as
 * the Alipay request does, and adds an integer payway for the payment method, which defaults to 1.
 * getJson collects the fields, getJsonString turns them into text, and getHttpParams puts that
 * text under the bxjson key, encoded first when BxDes is enabled. parserJson reads the same fields
 * back and converts payway from text to an int.
 */
package com.bx.bx_doll.entity.pay;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherPayClientEntity extends ClientBaseEntity {
 
	private String authCode;// 支付宝授权码
	private String paymoney;// 需支付金额
	private int payway;// 支付方式，默认为1
	public OtherPayClientEntity() {
		super();
		// Fixed action code written into every request; it differs from the code
		// AlipayClientEntity sends.
		super.action = "1002005";
		this.authCode = "";
		this.paymoney = "";
		// A request built without a call to setPayway still carries payway 1.
		this.payway = 1;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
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

	public int getPayway() {
		return payway;
	}

	public void setPayway(int payway) {
		// payway is compared by value as an int, so setting the same number twice fires the
		// listener only once.
		if (this.payway != payway) {
			int oldValue = this.payway;
			this.payway = payway;
			triggerAttributeChangeListener("payway", oldValue, this.payway);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		String jsonString = this.getJsonString();
		HttpParams lhttpParams = null;
		// Empty text means getJson failed, and then no parameters are returned.
		if (TextUtils.isEmpty(jsonString)) {
			lhttpParams = null;
		} else {
			String lencodeString = null;
			try {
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
			jsonObject.put("action", this.action);
			jsonObject.put("authCode", this.authCode);
			jsonObject.put("paymoney", this.paymoney);
			// payway goes out as a JSON number, for example {"payway":1}, not as text.
			jsonObject.put("payway", this.payway);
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
					if (jsonObject.isNull(keyname)) {
						continue;
					}
					Object obj = jsonObject.get(keyname);
					if (obj == null) {
						continue;
					}
					// Keys are trimmed and lower-cased before matching, so "PayWay" also sets
					// payway.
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
					if (TextUtils.equals(keyname, "payway")) {
						// The value is read through toString and then parsed, so both 2 and "2" in
						// the input set payway to 2.
						this.payway = Integer.parseInt(obj.toString());
					}
				}
				// Returns true once every key has been visited, whether or not any of them
				// matched.
				flag = true;
			} catch (JSONException e) {
			}
		}
		return flag;
	}
}
