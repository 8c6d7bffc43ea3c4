/*
 * Reads the reply to the shipping request: a status and a message taken from the "status" and
 * "message" keys, with key case ignored.
 */
package com.bx.bx_doll.entity.sendGoods;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SendGoodsService extends ServiceBaseEntity {
	//发货
	public SendGoodsService(){
		// Both defaults mark the request as failed. They stay unless the reply carries non-null
		// status and message keys.
		this.status = "4006005";
		this.message = "发货失败";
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
														if (TextUtils.equals(key, "status")){
				this.status = val.toString();
			}
															if (TextUtils.equals(key, "message")){
				this.message = val.toString();
			}
													}
		// Reached when every key was read without a JSONException. A true result does not mean the
		// status reports success.
		result = true;
	}
	catch (JSONException ex)
	{
	}
	return result;
}
}
