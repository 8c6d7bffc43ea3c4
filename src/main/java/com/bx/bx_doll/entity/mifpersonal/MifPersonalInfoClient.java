/*
 * Builds the request for personal delivery information. getJson writes action, dataflag, authCode,
 * mifData and phonecode into a JSON object, and getJsonString serialises it. getHttpParams
 * optionally encodes that text through the BxDes singleton and sends it as the "bxjson" parameter.
 * parserJson reads the same keys back, ignoring case and converting dataflag to an int. Setters
 * notify attribute-change listeners when the stored value changes.
 */
package com.bx.bx_doll.entity.mifpersonal;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个人配送信息
 */
public class MifPersonalInfoClient extends ClientBaseEntity {
	
	//0-根据接口查询获取数据，1获取本地配送信息
	private int dataflag;
	//授权码
	private String authCode;
	//查询可配送地址时提交的数据（转json字符串）
	private String mifData;
	//验证码
	private String phonecode;

	/**
	 * dataflag starts at 1, which the field comment ties to local delivery info rather than an
	 * interface query; the string fields start empty so every key is always written.
	 */
	public MifPersonalInfoClient() {
		this.action = "1001004";
		this.dataflag =1;
		this.authCode="";
		this.mifData="";
		this.phonecode="";
	}
	public int getDataflag() {
		return dataflag;
	}

	public void setDataflag(int dataflag) {
		// The int comparison is by value, so listeners see only real changes of dataflag.
		if (this.dataflag != dataflag) {
			int oldValue = this.dataflag;
			this.dataflag = dataflag;
			triggerAttributeChangeListener("dataflag", oldValue, this.dataflag);
		}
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
	
	public String getMifData() {
		return mifData;
	}

	public void setMifData(String mifData) {
		if (this.mifData != mifData) {
			String oldValue = this.mifData;
			this.mifData = mifData;
			triggerAttributeChangeListener("mifData", oldValue, this.mifData);
		}
	}
	
	public String getPhonecode() {
		return phonecode;
	}
	public void setPhonecode(String phonecode) {
		if (this.phonecode != phonecode) {
			String oldValue = this.phonecode;
			this.phonecode = phonecode;
			triggerAttributeChangeListener("phonecode", oldValue, this.phonecode);
		}
	}
	@Override
	public HttpParams getHttpParams() {
		// An empty JSON string means getJson failed, and then no params are built at all.
		String json = getJsonString();
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		String encodeJson = null;

		try {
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
			// dataflag goes out as a JSON number while the other fields go out as strings; mifData
			// is itself JSON text, so it is embedded as an escaped string, not as a nested object.
			jsonObject.put("dataflag", dataflag);
			jsonObject.put("authCode", authCode);
			jsonObject.put("mifData", mifData);
			jsonObject.put("phonecode", phonecode);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		
		return jsonObject;
	}

	@Override
	public boolean parserJson(String json) {
		boolean flag = false;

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

					if (jsonObject.isNull(key)) {
						continue;
					}

					Object valueObject = jsonObject.get(key);

					if (valueObject == null) {
						continue;
					}

					// Trimming and lower-casing means "mifData" and "MIFDATA" both land in
					// mifData.
					key = key.trim().toLowerCase();

					if (TextUtils.equals(key, "action")) {
						action = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "dataflag")) {
						// The value is parsed through its text form, so 0 and "0" both give 0;
						// non-numeric text throws NumberFormatException out of this method.
						dataflag = Integer.parseInt(valueObject.toString());
					}
					
					if (TextUtils.equals(key, "authcode")) {
						authCode = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "mifdata")) {
						mifData = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "phonecode")) {
						phonecode = valueObject.toString();
					}
				}

				// True once every key has been read, however many of them matched.
				flag = true;
			} catch (JSONException e) {
			}
		}

		return flag;
	}
	
}
