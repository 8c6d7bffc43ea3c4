/*
 * Holds a server reply of status, message and a list of Roomnfo entries. parserJson copies status
 * and message as text. For a "results" array, it builds one Roomnfo per element through that
 * class's parserJson and appends it to the list.
 */
package com.bx.bx_doll.entity.roomlList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//服务器返回实体

public class GetRoomListService extends ServiceBaseEntity implements Serializable {

	/**
	 * Default status "4003002" and the default message stay until a reply overrides them. results
	 * starts as an empty list rather than null.
	 */
	public GetRoomListService(){
		status = "4003002";
		message = "获取失败";
		results = new ArrayList<Roomnfo>();
	}
	
	private List<Roomnfo> results;
	public List<Roomnfo> getResults(){
		return results;
	}
	public void setResults(List<Roomnfo> results){
		if (this.results != results) {
			List<Roomnfo> oldValue = this.results;
			this.results = results;
			triggerAttributeChangeListener("results", oldValue, this.results);
		}
	}
	
	/**
	 * 初始化
	 * 
	 * @param strJson
	 *            json字符串
	 */
	@Override
	public boolean parserJson(String strJson) {
    	boolean res = false;
		if(!TextUtils.isEmpty(strJson)){
			try {
				res = parserJson(new JSONObject(strJson));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return res;
	}

	/**
	 * 初始化
	 * 
	 * @param json
	 *            json对象
	 */
	@Override
	public boolean parserJson(JSONObject json) {
    	boolean res = false;
    	if(null!=json){
	    	try {
	    		String strKey="";
				Iterator<String> iterator = json.keys();
				while(iterator.hasNext()){
					strKey = iterator.next().toString();
					if(!json.isNull(strKey)){
						Object oValue = json.get(strKey);
						if(null!=oValue){
							strKey = strKey.trim().toLowerCase();
							if(TextUtils.equals(strKey, "status")){
								status = oValue.toString();
							}
							if(TextUtils.equals(strKey, "message")){
								message = oValue.toString();
							}
							if(TextUtils.equals(strKey, "results")){
								// Entries are appended and the list is not cleared first: parsing
								// a three-room reply twice leaves six entries.
								if(oValue instanceof JSONArray){
									JSONArray jas = (JSONArray) oValue;
									int count = jas.length();
									for (int i = 0; i < count; i++) {
										// getJSONObject throws for an element that is not an
										// object. For [{...},{...},5], two items are added, then
										// the outer catch makes the parse return false.
										JSONObject joi = jas.getJSONObject(i);
										Roomnfo citem = new Roomnfo();
										citem.parserJson(joi);
										results.add(citem);
									}
								}
							}
						}
					}
				}
				res = true;
			} catch (JSONException exJson) {}
    	}
		return res;
	}

}
