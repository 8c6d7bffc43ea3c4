/*
 * Holds one item of a shipping request, a record id and a type, and turns it to and from JSON.
 * getJson builds an object with the two fields, getJsonString turns it to text, and getHttpParams
 * puts that text under "bxjson", encoded by BxDes when it is enabled. It writes no action key, as
 * it is also used as an element of the bollInfo array that SendGoodsClient builds.
 */
package com.bx.bx_doll.entity.sendGoods;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BollSendInfo extends ClientBaseEntity {
	//发货  请求参数		
	/** recordid：记录id */ 
	private String recordid;
	/** type：类型 */ 
	private int type;
	/**
	 * Starts with an empty record id and type 1, which are the values sent if no setter is called.
	 */
	public BollSendInfo(){
		this.recordid = "";
	this.type = 1;
	}
	public String getRecordid(){
		return this.recordid;
	}
	public void setRecordid(String recordid){
		if (this.recordid != recordid){
			String oldvalue = this.recordid;
			this.recordid = recordid;
			triggerAttributeChangeListener("recordid", oldvalue, this.recordid);
		}
	}
	public int getType(){
		return this.type;
	}
	public void setType(int type){
		if (this.type != type){
			int oldvalue = this.type;
			this.type = type;
			triggerAttributeChangeListener("type", oldvalue, this.type);
		}
	}
	/**
	 * Returns null when the JSON text is empty, so a caller must check for null before sending.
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
		jsonObject.put("recordid", this.recordid);
		jsonObject.put("type", this.type);
} catch (JSONException e) {
	e.printStackTrace();
	jsonObject = null;
}
return jsonObject;
	}
	/**
	 * Returns false for empty text or text that is not a JSON object; otherwise the object parser
	 * gives the result.
	 */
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
			// Keys are trimmed and lowercased before matching, so " RecordId" and "recordid" both
			// set the field. Keys with JSON null values were skipped above and leave the field as
			// it was.
			key = key.trim().toLowerCase();
														if (TextUtils.equals(key, "recordid")){
				this.recordid = val.toString();
			}
															if (TextUtils.equals(key, "type")){
				// A value that is not a whole number, such as 1.5, makes parseInt throw
				// NumberFormatException. Only JSONException is caught below, so it reaches the
				// caller.
				this.type = Integer.parseInt(val.toString());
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
