/*
 * Builds the request for replacing a grabbed doll. getJson writes the four string fields and the
 * inherited action code into a JSON object, and getJsonString turns that object into text.
 * getHttpParams then optionally encodes the text through the BxDes singleton and sends it as the
 * single "bxjson" parameter. parserJson fills the same fields back from JSON, matching trimmed,
 * lower-cased keys. Setters notify attribute-change listeners with the old and new value when the
 * stored reference changes.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 替换娃娃
 */
public class ReplaceBollClient extends ClientBaseEntity{
	// 授权码
	private String authCode; 
	// 抓取记录的id
	private String systemid;
	private String money;
	private String activityid; 
	
	/**
	 * Every field starts as an empty string rather than null, so getJson always writes all five
	 * keys; the action code is fixed here for this request.
	 */
	public ReplaceBollClient(){
		this.action = "1004004";
		this.authCode = "";
		this.systemid = "";
		this.money = "";
		this.activityid = "";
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

	public String getSystemid() {
		return systemid;
	}

	public void setSystemid(String systemid) {
		if (this.systemid != systemid) {
			String oldValue = this.systemid;
			this.systemid = systemid;
			triggerAttributeChangeListener("systemid", oldValue, this.systemid);
		}
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		if (this.money != money) {
			String oldValue = this.money;
			this.money = money;
			triggerAttributeChangeListener("money", oldValue, this.money);
		}
	}
	
	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		if (this.activityid != activityid) {
			String oldValue = this.activityid;
			this.activityid = activityid;
			triggerAttributeChangeListener("activityid", oldValue, this.activityid);
		}
	}
	
	@Override
	public HttpParams getHttpParams() {
		// getJsonString returns an empty string when getJson fails, and in that case this method
		// returns null instead of any params.
		String json = getJsonString();
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		String encodeJson = null;

		try {
			// The text is encoded only when the BxDes singleton reports it is enabled; otherwise
			// the plain JSON text is sent under "bxjson".
			if (BxDes.getSingleton().isEnable()) {
				encodeJson = BxDes.getSingleton().encode(json);
			} else {
				encodeJson = json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpParams params = new HttpParams();
		params.put("bxjson", encodeJson);
		return params;
	}

	@Override
	public String getJsonString() {
		String json;

		try {
			JSONObject jsonObject = getJson();
			// A null object from getJson, after a JSONException, becomes an empty string here.
			json = (jsonObject == null) ? "" : jsonObject.toString();
		} catch (Exception e) {
			json = "";
		}

		return json;
	}

	@Override
	public JSONObject getJson() {
		JSONObject jsonObject;
		
		try {
			jsonObject = new JSONObject();
			jsonObject.put("action", action);
			jsonObject.put("authCode", authCode);
			jsonObject.put("systemid", systemid);
			jsonObject.put("money", money);
			jsonObject.put("activityid", activityid);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		
		return jsonObject;
	}

	@Override
	public boolean parserJson(String json) {
		boolean flag = false;

		// Null or empty text skips parsing and returns false; malformed JSON is logged and also
		// returns false.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				flag = parserJson(jsonObject);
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
				Iterator<?> iterator = jsonObject.keys();

				while (iterator.hasNext()) {
					String key = iterator.next().toString();

					// Keys holding JSON null are skipped, so the matching field keeps its previous
					// value.
					if (jsonObject.isNull(key)) {
						continue;
					}

					Object valueObject = jsonObject.get(key);

					if (valueObject == null) {
						continue;
					}

					// Lower-casing lets "authCode", "AuthCode" or " authcode " all fill authCode;
					// keys not listed below are ignored.
					key = key.trim().toLowerCase();

					if (TextUtils.equals(key, "action")) {
						action = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "authcode")) {
						authCode = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "systemid")) {
						systemid = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "money")) {
						money = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "activityid")) {
						activityid = valueObject.toString();
					}
				}

				// Set once every key has been visited, even if none matched a field; a
				// JSONException while reading leaves it false.
				flag = true;
			} catch (JSONException e) {
			}
		}

		return flag;
	}
	
}
