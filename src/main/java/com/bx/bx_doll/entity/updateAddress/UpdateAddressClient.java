/*
 * Request entity holding an action code, authCode, an int type and the address fields addressid,
 * province, city, area, address, name and phone. getJson writes all ten values into one JSON
 * object, getJsonString turns it into text, and getHttpParams sends that text, passed through
 * BxDes when it is enabled, as the single parameter "bxjson". parserJson reads the same keys back
 * case-insensitively, so a built body parses back into an equal set of fields. Setters notify
 * attribute listeners on change; parsing assigns fields directly and notifies none.
 */
package com.bx.bx_doll.entity.updateAddress;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAddressClient extends ClientBaseEntity {
	private String authCode;
	private int type;
	private String addressid;
	private String province;
	private String city;
	private String area;
	private String address;
	private String name;
	private String phone;

	public UpdateAddressClient() {
		super();
		// Every string field starts as "" so getJson never writes a null for a field that was
		// never set.
		action = "1003009";
		authCode = "";
		type = 0;
		addressid="";
		province = "";
		city = "";
		area = "";
		address = "";
		name = "";
		phone = "";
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

	public int getType() {
		return type;
	}

	/**
	 * Compared by value, so setting an unchanged type fires no listener.
	 */
	public void setType(int type) {
		if (this.type != type) {
			int oldValue = this.type;
			this.type = type;
			triggerAttributeChangeListener("type", oldValue, this.type);
		}
	}
	
	public String getAddressid() {
		return addressid;
	}

	public void setAddressid(String addressid) {
		if (this.addressid != addressid) {
			String oldValue = this.addressid;
			this.addressid = addressid;
			triggerAttributeChangeListener("addressid", oldValue, this.addressid);
		}
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		if (this.province != province) {
			String oldValue = this.province;
			this.province = province;
			triggerAttributeChangeListener("province", oldValue, this.province);
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		if (this.city != city) {
			String oldValue = this.city;
			this.city = city;
			triggerAttributeChangeListener("city", oldValue, this.city);
		}
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		if (this.area != area) {
			String oldValue = this.area;
			this.area = area;
			triggerAttributeChangeListener("area", oldValue, this.area);
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		if (this.address != address) {
			String oldValue = this.address;
			this.address = address;
			triggerAttributeChangeListener("address", oldValue, this.address);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (this.name != name) {
			String oldValue = this.name;
			this.name = name;
			triggerAttributeChangeListener("name", oldValue, this.name);
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		if (this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone", oldValue, this.phone);
		}
	}

	@Override
	public HttpParams getHttpParams() {
		// An empty string from getJsonString means the object could not be built, and no
		// parameters are returned.
		String string = getJsonString();
		if (TextUtils.isEmpty(string))
			return null;

		String enString = null;
		try {
			// Encoding depends on the shared BxDes singleton's enabled flag, so the same object
			// can produce different parameter text depending on that global state.
			if (BxDes.getSingleton().isEnable()) {
				enString = BxDes.getSingleton().encode(string);
			} else {
				enString = string;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HttpParams param = new HttpParams();
		param.put("bxjson", enString);
		return param;
	}

	@Override
	public String getJsonString() {
		String jsonString = "";

		try {
			JSONObject jsonObject = getJson();
			jsonString = (jsonObject == null ? "" : jsonObject.toString());
		} catch (Exception e) {
		}

		return jsonString;
	}

	@Override
	public JSONObject getJson() {
		// If any put throws, the partly built object is discarded and null is returned, which
		// getJsonString turns into "".
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("action", action);
			jsonObject.put("authCode", authCode);
			// type is written as a JSON number, while every other value goes in as a string.
			jsonObject.put("type", type);
			jsonObject.put("addressid", addressid);
			jsonObject.put("province", province);
			jsonObject.put("city", city);
			jsonObject.put("area", area);
			jsonObject.put("address", address);
			jsonObject.put("name", name);
			// Output keys here are "authCode" and the lowercase address names; parserJson matches
			// lowercase names, so all of them parse back.
			jsonObject.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObject = null;
		}
		return jsonObject;
	}

	@Override
	public boolean parserJson(String string) {
		boolean isOk = false;
		if (!TextUtils.isEmpty(string)) {
			try {
				JSONObject jsonObject = new JSONObject(string);
				isOk = parserJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}

	@Override
	public boolean parserJson(JSONObject jsonObject) {
		boolean isOk = false;
		if (jsonObject != null) {
			try {
				Iterator<?> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					// Keys with JSON null values are skipped and leave the current field value in
					// place.
					if (!jsonObject.isNull(key)) {
						Object value = jsonObject.get(key);
						if (value != null) {
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "action")) {
								action = value.toString();
							}
							if (TextUtils.equals(key, "authcode")) {
								authCode = value.toString();
							}
							if (TextUtils.equals(key, "type")) {
								// A type of 2 or "2" becomes 2. A non-integer value such as "abc"
								// makes parseInt throw NumberFormatException, which escapes this
								// method because only JSONException is caught.
								type = Integer.parseInt(value.toString());
							}
							if (TextUtils.equals(key, "addressid")) {
								addressid = value.toString();
							}
							if (TextUtils.equals(key, "province")) {
								province = value.toString();
							}
							if (TextUtils.equals(key, "city")) {
								city = value.toString();
							}
							if (TextUtils.equals(key, "area")) {
								area = value.toString();
							}
							if (TextUtils.equals(key, "address")) {
								address = value.toString();
							}
							if (TextUtils.equals(key, "name")) {
								name = value.toString();
							}
							if (TextUtils.equals(key, "phone")) {
								phone = value.toString();
							}
						}
					}
				}
				// True once all keys have been visited; unknown keys and the absence of known ones
				// do not make it false.
				isOk = true;
			} catch (JSONException e) {
			}
		}
		return isOk;
	}

}
