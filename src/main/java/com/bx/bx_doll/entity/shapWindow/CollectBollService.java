/*
 * Reads a reply holding a status, a message and a results array. Each array element becomes a
 * BollTypeInfo, which in turn builds its own ShopBoll items.
 */
package com.bx.bx_doll.entity.shapWindow;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectBollService extends ServiceBaseEntity {
	//获取收藏机器

	/** 返回结果 */
	private List<BollTypeInfo> results;
	public CollectBollService(){
		// Status and message start as failure values and are kept when the reply leaves them out.
		// results starts empty.
		this.status = "4004010";
		this.message = "获取失败";
	this.results = new ArrayList<BollTypeInfo>();
	}
	public List<BollTypeInfo> getResults(){
		return this.results;
	}
	public void setResults(List<BollTypeInfo> results){
		if (this.results != results){
			List<BollTypeInfo> oldvalue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldvalue, this.results);
		}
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
								// Elements are appended to results, so reusing this object for a
								// second reply keeps the first reply's entries. A non-array value
								// under "results" is ignored.
								if (TextUtils.equals(key, "results") && val instanceof JSONArray) {
				JSONArray jas = (JSONArray) val;
				int count = jas.length();
				for (int i = 0; i < count; i++)
				{
					// An element that is not an object throws JSONException, and the method
					// returns false with the entries read so far kept.
					JSONObject joi = jas.getJSONObject(i);
					BollTypeInfo citem = new com.bx.bx_doll.entity.shapWindow.BollTypeInfo();
					citem.parserJson(joi);
					this.results.add(citem);
				}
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
