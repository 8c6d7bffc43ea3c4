/*
 * Reads a list response made of a status, a message and a results array whose entries each become
 * a LampInfo. The String overload parses the text and delegates to the JSONObject overload. The
 * list is created in the constructor and filled in place during parsing.
 */
package com.bx.bx_doll.entity.lamp;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLampListService extends ServiceBaseEntity {
	
	/** 跑马灯集合*/
	private  List<LampInfo>       results;




	public GetLampListService(){
	     status = "4006001";
	     message = "获取失败";
	     results = new ArrayList<LampInfo>();
	}

	public List<LampInfo> getResults(){
		return results;
	}

	public void setResults(List<LampInfo> results){
		if(this.results != results){
			List<LampInfo> item = this.results;
			this.results = results;			
			triggerAttributeChangeListener("results", item, this.results);
		}
	}


	
	@Override
	public boolean parserJson(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return false;
		}
		
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
			return parserJson(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		
		boolean res = false;
		Iterator<?> keys;
		try {
			keys = json.keys();
			while (keys.hasNext()) {
				String mkey = keys.next().toString();
				if (json.isNull(mkey)) {
					continue;
				}
				Object mvalue = json.get(mkey);
				if (mvalue == null) {
					continue;
				}
				
				mkey = mkey.trim().toLowerCase();
				
				if (TextUtils.equals(mkey, "status")) {
		        	status = mvalue.toString();
				}				if (TextUtils.equals(mkey, "message")) {
		        	message = mvalue.toString();
				}				if (TextUtils.equals(mkey, "results") && mvalue instanceof JSONArray){
					JSONArray jas = (JSONArray)mvalue;
					int count = jas.length();
					for(int idx = 0; idx < count; ++idx){
						// An element that is not an object makes getJSONObject throw, which ends
						// the parse with false while the entries added before it stay in the list.
						JSONObject joi = jas.getJSONObject(idx);
						LampInfo citem = new LampInfo();
						// The boolean from LampInfo.parserJson is not checked, so an entry is
						// added even if its parse stopped part way.
						citem.parserJson(joi);
						// Entries are appended and never cleared, so parsing two responses with
						// two items each leaves four in results.
						results.add(citem);
					}
				}
			}
			res = true;
		} catch (JSONException e) {
			
		}
		
		return res;
	}
}
