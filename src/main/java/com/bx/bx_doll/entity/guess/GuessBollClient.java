/*
 * Builds a request holding an auth code, a room id, an amount and a type, and can read the same
 * fields back from JSON. The constructor sets the action code and zero or empty defaults, and each
 * setter changes its field and notifies attribute-change listeners. getHttpParams calls
 * getJsonString, which calls getJson. It then stores the resulting text under the single parameter
 * bxjson, passed through BxDes first when BxDes is enabled. The parserJson pair works the other
 * way: the String form parses the text and hands the object to the JSONObject form, which assigns
 * fields directly without firing listeners.
 */
package com.bx.bx_doll.entity.guess;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GuessBollClient extends ClientBaseEntity {
	/** 验证码*/
	private String   authcode;
	/** 房间id*/
	private  int     rid;
	/** 使用谷*/
	private  int     money;
	/** 类型*/
	private  int     type;



	public GuessBollClient(){
	     action = "1004007";
	     authcode = "";
	     rid = 0;
	     money = 0;
	     type = 0;
	}
	
	public String getAuthcode(){
		return authcode;
	}

	public void setAuthcode(String authcode){
		// This compares references, not contents, so an equal string held in a different instance
		// still fires the listener; null is accepted and stored.
		if(this.authcode != authcode){
			String item = this.authcode;
			this.authcode = authcode;			
			triggerAttributeChangeListener("authcode", item, this.authcode);
		}
	}
	public int getRid(){
		return rid;
	}

	public void setRid(int rid){
		if(this.rid != rid){
			int item = this.rid;
			this.rid = rid;			
			triggerAttributeChangeListener("rid", item, this.rid);
		}
	}
	public int getMoney(){
		return money;
	}

	public void setMoney(int money){
		if(this.money != money){
			int item = this.money;
			this.money = money;			
			triggerAttributeChangeListener("money", item, this.money);
		}
	}
	public int getType(){
		return type;
	}

	public void setType(int type){
		if(this.type != type){
			int item = this.type;
			this.type = type;			
			triggerAttributeChangeListener("type", item, this.type);
		}
	}



	@Override
	public HttpParams getHttpParams() {
		String jString = getJsonString();
		// getJsonString returns an empty string only when getJson failed, so in that case no
		// parameters are built and null is returned.
		if (TextUtils.isEmpty(jString)) {
			return null;
		}
		
		String des = null;
		try{
			// If encode throws, the exception is printed and des stays null, and that null is
			// still put under bxjson.
			if(BxDes.getSingleton().isEnable()){
				des = BxDes.getSingleton().encode(jString);
			}else{
				des = jString;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
				
		HttpParams params = new HttpParams();
		params.put("bxjson", des);
		return params;
	}
	
	@Override
	public String getJsonString() {
		String JsonString = "";
		try {
			JSONObject json = getJson();
			JsonString = (json == null) ? JsonString : json.toString();
		} catch (Exception e) {
		}
		
		return JsonString;
	}
	
	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("authcode", authcode);
			json.put("rid", rid);
			json.put("money", money);
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		
		return json;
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
				
				// Keys are trimmed and lowercased before matching, so " RID " fills rid; keys that
				// match none of the names are ignored.
				mkey = mkey.trim().toLowerCase();
				
				if (TextUtils.equals(mkey, "action")) {
		        	action = mvalue.toString();
				}				if (TextUtils.equals(mkey, "authcode")) {
		        	authcode = mvalue.toString();
				}				if (TextUtils.equals(mkey, "rid")) {
		        	// A value that is not an integer string, such as "12a", makes parseInt throw
		        	// NumberFormatException, which the JSONException catch below does not stop.
		        	rid = Integer.parseInt(mvalue.toString());
				}				if (TextUtils.equals(mkey, "money")) {
		        	money = Integer.parseInt(mvalue.toString());
				}				if (TextUtils.equals(mkey, "type")) {
		        	type = Integer.parseInt(mvalue.toString());
				}
			}
			// Fields read before a JSONException keep their new values even though the result is
			// false.
			res = true;
		} catch (JSONException e) {
			
		}
		
		return res;
	}
}
