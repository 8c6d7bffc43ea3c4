/*
 * Holds the server's reply to a third-party payment request: status and message at the top level,
 * and an OtherPay with the order details under results. parserJson reads the top level and passes
 * the nested results object to OtherPay.parserJson, so the order data lands in the instance the
 * constructor created.
 */
package com.bx.bx_doll.entity.pay;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能：第三方支付－服务端
 */
public class OtherPayClientServiceEntity extends ServiceBaseEntity {

	private OtherPay results;

	public OtherPayClientServiceEntity() {
		super();
		// These failure defaults stay unless the reply supplies a status or a message.
		this.status = "4002005";
		this.message = "获取失败";
		// results is created up front so parserJson can fill it in place, and a fresh entity's
		// getResults returns an empty OtherPay rather than null.
		this.results=new OtherPay();
	}
	
	public OtherPay getResults() {
		return results;
	}

	public void setResults(OtherPay results) {
		if (this.results != results) {
			OtherPay oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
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
					keyname = keyname.trim().toLowerCase();
					if (TextUtils.equals(keyname, "status")) {
						this.status = obj.toString();
					}
					if (TextUtils.equals(keyname, "message")) {
						this.message = obj.toString();
					}
					// Only a JSON object is passed down; a results value of any other type, such
					// as a string, is ignored and the OtherPay keeps its earlier fields. The true
					// or false result of the nested call is not used.
					if (TextUtils.equals(keyname, "results") && obj instanceof JSONObject) {
						this.results.parserJson((JSONObject)obj);
					}
				}
				flag = true;
			} catch (JSONException e) {
			}
		}
		return flag;
	}
}
