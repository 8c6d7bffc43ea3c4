/*
 * Carries the order data for a third-party payment: the amount, merchant order number, app id and
 * key, product name and description, notify address, and the information returned by the order
 * call. It is filled only from JSON by parserJson, and OtherPayClientServiceEntity fills it from
 * the nested results object of its reply. Each setter reports a change through the base class
 * listener.
 */
package com.bx.bx_doll.entity.pay;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It has no constructor that sets status or message, and its parserJson never reads them, so those
 * keep whatever ServiceBaseEntity gives them.
 */
public class OtherPay extends ServiceBaseEntity {
	/**
	 * Every field starts as an empty string, so a value missing from the reply reads as empty
	 * rather than null.
	 */
	private String amount = "";// 下单金额
	private String appid = "";// 支付宝或者微信分配给商户的应用ID
	private String appInfo = "";// 第三方下单返回的信息
	private String appkey = "";// 支付宝或者微信分配给商户的应用KEY
	private String body = "";// 产品描述
	private String mchntOrderNo = "";// 商户的订单号
	private String notifyUrl = "";// 回调地址
	private String subject = "";// 产品名称

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		if (this.amount != amount) {
			String oldValue = this.amount;
			this.amount = amount;
			triggerAttributeChangeListener("amount", oldValue, this.amount);
		}
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		if (this.appid != appid) {
			String oldValue = this.appid;
			this.appid = appid;
			triggerAttributeChangeListener("appid", oldValue, this.appid);
		}
	}

	public String getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(String appInfo) {
		if (this.appInfo != appInfo) {
			String oldValue = this.appInfo;
			this.appInfo = appInfo;
			triggerAttributeChangeListener("appInfo", oldValue, this.appInfo);
		}
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		if (this.appkey != appkey) {
			String oldValue = this.appkey;
			this.appkey = appkey;
			triggerAttributeChangeListener("appkey", oldValue, this.appkey);
		}
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		if (this.body != body) {
			String oldValue = this.body;
			this.body = body;
			triggerAttributeChangeListener("body", oldValue, this.body);
		}
	}

	public String getMchntOrderNo() {
		return mchntOrderNo;
	}

	public void setMchntOrderNo(String mchntOrderNo) {
		if (this.mchntOrderNo != mchntOrderNo) {
			String oldValue = this.mchntOrderNo;
			this.mchntOrderNo = mchntOrderNo;
			triggerAttributeChangeListener("mchntOrderNo", oldValue, this.mchntOrderNo);
		}
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		if (this.notifyUrl != notifyUrl) {
			String oldValue = this.notifyUrl;
			this.notifyUrl = notifyUrl;
			triggerAttributeChangeListener("notifyUrl", oldValue, this.notifyUrl);
		}
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		if (this.subject != subject) {
			String oldValue = this.subject;
			this.subject = subject;
			triggerAttributeChangeListener("subject", oldValue, this.subject);
		}
	}

	@Override
	public boolean parserJson(String jsonString) {
		// Empty input returns false and leaves every field unchanged.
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
				while(its.hasNext()) {
					keyname = its.next().toString();
					if(jsonObject.isNull(keyname)){
						continue;
					}
					// get returns the value as it was parsed, so a numeric amount such as 12.5
					// becomes the text "12.5" through toString.
					Object obj = jsonObject.get(keyname);
					if (obj == null) {
						continue;
					}
					// Because keys are lower-cased first, camel-case reply keys such as
					// "mchntOrderNo" or "notifyUrl" must be compared below in all lower case.
					keyname = keyname.trim().toLowerCase();
					if (TextUtils.equals(keyname, "amount")) {
						this.amount = obj.toString();
					}
					if (TextUtils.equals(keyname, "appid")) {
						this.appid = obj.toString();
					}
					// If appInfo arrives as a nested object, its JSON text is stored.
					if (TextUtils.equals(keyname, "appinfo")) {
						this.appInfo = obj.toString();
					}
					if (TextUtils.equals(keyname, "appkey")) {
						this.appkey = obj.toString();
					}
					if (TextUtils.equals(keyname, "body")) {
						this.body = obj.toString();
					}
					if (TextUtils.equals(keyname, "mchntorderno")) {
						this.mchntOrderNo = obj.toString();
					}
					if (TextUtils.equals(keyname, "notifyurl")) {
						this.notifyUrl = obj.toString();
					}
					if (TextUtils.equals(keyname, "subject")) {
						this.subject = obj.toString();
					}
				}
				// Reaching here only means every key was visited; the result does not tell whether
				// any expected field was present.
				flag = true;
			} catch (JSONException e) {
			}
		}
		return flag;
	}
}
