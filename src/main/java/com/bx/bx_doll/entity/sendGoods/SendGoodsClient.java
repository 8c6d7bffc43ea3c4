/*
 * Builds the shipping request: an auth code, an address id, a flag and a list of BollSendInfo
 * items, plus the action code set in the constructor. getJson writes these into one object, with
 * each item's own getJson as an element of the bollInfo array. getJsonString turns that object to
 * text, and getHttpParams places the text under "bxjson", encoded by BxDes when it is enabled. The
 * parser reads the same keys back and builds a BollSendInfo for each array element.
 */
package com.bx.bx_doll.entity.sendGoods;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendGoodsClient extends ClientBaseEntity {
	//发货
		/** 用户编号 */
	private String authCode;

	//发货
		/** 地址编号 */
	private String addressid;

	//发货
		/** 发货物品列表 */
	private List<BollSendInfo> bollInfo;

	//发货
		/** 发货类型 */
	private int flag;
	public SendGoodsClient(){
		// The action code goes out as the "action" key. The flag starts at 1 and the item list
		// starts empty, so a request with no items still sends an empty bollInfo array.
		this.action = "1006005";
		this.authCode = "";
	this.addressid = "";
	this.bollInfo = new ArrayList<BollSendInfo>();
	this.flag = 1;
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
	public String getAddressid(){
		return this.addressid;
	}
	public void setAddressid(String addressid){
		if (this.addressid != addressid){
			String oldvalue = this.addressid;
			this.addressid = addressid;
			triggerAttributeChangeListener("addressid", oldvalue, this.addressid);
		}
	}
	/**
	 * Returns the live list, so items added through it are included the next time getJson runs.
	 */
	public List<BollSendInfo> getBollInfo(){
		return this.bollInfo;
	}
	public void setBollInfo(List<BollSendInfo> bollInfo){
		if (this.bollInfo != bollInfo){
			List<BollSendInfo> oldvalue = this.bollInfo;
			this.bollInfo = bollInfo;
			triggerAttributeChangeListener("bollInfo", oldvalue, this.bollInfo);
		}
	}
	public int getFlag(){
		return this.flag;
	}
	public void setFlag(int flag){
		if (this.flag != flag){
			int oldvalue = this.flag;
			this.flag = flag;
			triggerAttributeChangeListener("flag", oldvalue, this.flag);
		}
	}
	/**
	 * Returns null only when getJsonString is empty, which happens when getJson failed and
	 * returned null.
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
		jsonObject.put("addressid", this.addressid);
		jsonObject.put("authCode", this.authCode);
										// Items are written in list order, and each element is
										// whatever that item's getJson returns.
										JSONArray bollInfoArray = new JSONArray();
		for(int j = 0; j<this.bollInfo.size(); j++) {
			BollSendInfo bollInfoItem = this.bollInfo.get(j);
			bollInfoArray.put(bollInfoItem.getJson());
		}
		jsonObject.put("bollInfo", bollInfoArray);
								jsonObject.put("flag", this.flag);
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
															if (TextUtils.equals(key, "authcode")){
				this.authCode = val.toString();
			}
															if (TextUtils.equals(key, "addressid")){
				this.addressid = val.toString();
			}
								// Only an array value is read here; any other value under this key
								// is ignored. Parsed items are appended to the current list, so
								// parsing twice into the same object leaves each item in it twice.
								if (TextUtils.equals(key, "bollinfo") && val instanceof JSONArray) {
				JSONArray jas = (JSONArray) val;
				int count = jas.length();
				for (int i = 0; i < count; i++)
				{
					// An element that is not a JSON object makes getJSONObject throw. That ends
					// the whole parse with false but keeps the fields and items read before it.
					// Each item's own parse result is not checked.
					JSONObject joi = jas.getJSONObject(i);
					BollSendInfo citem = new com.bx.bx_doll.entity.sendGoods.BollSendInfo();
					citem.parserJson(joi);
					this.bollInfo.add(citem);
				}
			}
															if (TextUtils.equals(key, "flag")){
				// A non-integer flag throws NumberFormatException, which escapes this method
				// because only JSONException is caught.
				this.flag = Integer.parseInt(val.toString());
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
