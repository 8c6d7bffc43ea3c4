/*
 * Holds the server's reply to an Alipay payment request: status, message, a results string and an
 * order id, filled from JSON by parserJson. The constructor's values report a failed fetch until a
 * reply overwrites them, and the setters report changes through the base class listener.
 */
package com.bx.bx_doll.entity.pay;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能：支付宝支付－服务端
 */
public class AlipayServiceEntity extends ServiceBaseEntity {

	private String results;
	private String orderid;// 订单ID

	public AlipayServiceEntity() {
		super();
		// These failure defaults stay if the reply lacks status or message, so an unparsed or
		// partial reply still reads as failed.
		this.status = "4002002";
		this.message = "获取失败";
		this.results = "";
		this.orderid="";
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		if (this.results != results) {
			String oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		if (this.orderid != orderid) {
			String oldValue = this.orderid;
			this.orderid = orderid;
			triggerAttributeChangeListener("orderid", oldValue, this.orderid);
		}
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
				while(its.hasNext()) {
					keyname = its.next().toString();
					if(jsonObject.isNull(keyname)){
						continue;
					}
					Object obj = jsonObject.get(keyname);
					if (obj == null) {
						continue;
					}
					// Matching ignores case after trimming, so a key such as "OrderId" fills
					// orderid.
					keyname = keyname.trim().toLowerCase();
					if (TextUtils.equals(keyname, "status")) {
						this.status = obj.toString();
					}
					if (TextUtils.equals(keyname, "message")) {
						this.message = obj.toString();
					}
					if (TextUtils.equals(keyname, "results")) {
						// results is kept as text: a nested object or array is stored as its JSON
						// string through toString.
						this.results = obj.toString();
					}
					if (TextUtils.equals(keyname, "orderid")) {
						this.orderid = obj.toString();
					}
				}
				flag = true;
			} catch (JSONException e) {
			}
		}
		return flag;
	}
}
