/*
 * Holds one item of a BollTypeInfo's list, a name and an image value. It is filled only from JSON
 * by the parser and has no method that writes JSON.
 */
package com.bx.bx_doll.entity.shapWindow;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopBoll extends ServiceBaseEntity {
	//获取收藏机器
	/** bollname：名字 */ 
	private String bollname;
	/** bollimg：图片 */ 
	private String bollimg;
	/**
	 * Both fields start empty, which is what callers see when the JSON leaves a key out or sets it
	 * to null.
	 */
	public ShopBoll(){
		this.bollname = "";
	this.bollimg = "";
	}
	public String getBollname(){
		return this.bollname;
	}
	public void setBollname(String bollname){
		if (this.bollname != bollname){
			String oldvalue = this.bollname;
			this.bollname = bollname;
			triggerAttributeChangeListener("bollname", oldvalue, this.bollname);
		}
	}
	public String getBollimg(){
		return this.bollimg;
	}
	public void setBollimg(String bollimg){
		if (this.bollimg != bollimg){
			String oldvalue = this.bollimg;
			this.bollimg = bollimg;
			triggerAttributeChangeListener("bollimg", oldvalue, this.bollimg);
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
			// Keys are trimmed and lowercased first, so "BollName" or " bollimg " still match.
			// Unknown keys are ignored, and only a JSONException from get makes the result false.
			key = key.trim().toLowerCase();
														if (TextUtils.equals(key, "bollname")){
				this.bollname = val.toString();
			}
															if (TextUtils.equals(key, "bollimg")){
				this.bollimg = val.toString();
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
