/*
 * Builds a request that carries only the action code and an auth code. getJson writes both keys,
 * getJsonString turns the object to text, and getHttpParams puts that text under "bxjson", encoded
 * by BxDes when it is enabled. The parser reads the two keys back with key case ignored.
 */
package com.bx.bx_doll.entity.shapWindow;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectBollClient extends ClientBaseEntity {
	//获取收藏机器
		/** 用户编号 */
	private String authCode;
	public CollectBollClient(){
		// The action code is sent as the "action" key. Parsing JSON that has an action key
		// replaces it.
		this.action = "1004010";
		this.authCode = "";
	}
	public String getAuthCode(){
		return this.authCode;
	}
	public void setAuthCode(String authCode){
		if (this.authCode != authCode){
			String oldvalue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", oldvalue, this.authCode);
		}
	}
	/**
	 * Returns null only when getJson failed; an empty auth code still yields a request.
	 */
	public HttpParams getHttpParams(){
	String jsonString = getJsonString();
	if (TextUtils.isEmpty(jsonString)){
		return null;
	}
	String newJsonString = null;
	try {
		if (BxDes.getSingleton().isEnable()) {
			newJsonString = BxDes.getSingleton().encode(jsonString);
		} else {
			newJsonString = jsonString;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	HttpParams httpParams = new HttpParams();
	httpParams.put("bxjson", newJsonString);
	return httpParams;
}
	public String getJsonString(){
		String result = "";
		try {
			JSONObject jsonObject = getJson();
			result = jsonObject == null ? "" : jsonObject.toString();
		} catch (Exception ex) {
		}
		return result;
	}
	public JSONObject getJson(){
JSONObject jsonObject = null;
try {
	jsonObject = new JSONObject();
	jsonObject.put("action", this.action);
		jsonObject.put("authCode", this.authCode);
} catch (JSONException e) {
	e.printStackTrace();
	jsonObject = null;
}
return jsonObject;
	}
	public boolean parserJson(String jsonString){
	if (!TextUtils.isEmpty(jsonString))
	{
		try
		{
			JSONObject jsonObject = new JSONObject(jsonString);
			return this.parserJson(jsonObject);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	return false;
}
	public boolean parserJson(JSONObject jsonObject){
	boolean result = false;
	if (jsonObject == null)
	{
		return false;
	}
	try
	{
		Iterator<?> it = jsonObject.keys();
		while (it.hasNext())
		{
			String key = it.next().toString();
			if (jsonObject.isNull(key)) {
				continue;
			}
			Object val = jsonObject.get(key);
			if (val == null) {
				continue;
			}
			key = key.trim().toLowerCase();
														if (TextUtils.equals(key, "action")){
				this.action = val.toString();
			}
															// Matches the "authCode" key that getJson writes
															// once it is lowercased, so JSON produced by this
															// class parses back into the same fields.
															if (TextUtils.equals(key, "authcode")){
				this.authCode = val.toString();
			}
													}
		result = true;
	}
	catch (JSONException ex)
	{
	}
	return result;
}
}
