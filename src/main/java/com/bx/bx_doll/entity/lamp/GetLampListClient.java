/*
 * Builds a request holding an action code and an auth code, and reads the same two fields back
 * from JSON. getHttpParams calls getJsonString, which calls getJson. It then stores the text under
 * the parameter bxjson, encoded by BxDes when BxDes is enabled. The setter notifies
 * attribute-change listeners, while parsing assigns fields directly.
 */
package com.bx.bx_doll.entity.lamp;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLampListClient extends ClientBaseEntity {
	/** 验证Code*/
	private String   authCode;



	public GetLampListClient(){
	     action = "1006001";
	     authCode = "";
	}
	
	public String getAuthCode(){
		return authCode;
	}

	public void setAuthCode(String authCode){
		// Reference comparison: a distinct but equal string still triggers the listener.
		if(this.authCode != authCode){
			String item = this.authCode;
			this.authCode = authCode;			
			triggerAttributeChangeListener("authCode", item, this.authCode);
		}
	}



	@Override
	public HttpParams getHttpParams() {
		String jString = getJsonString();
		// getJsonString gives an empty string only when getJson failed, in which case no
		// parameters are built and null is returned.
		if (TextUtils.isEmpty(jString)) {
			return null;
		}
		
		String des = null;
		try{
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
			json.put("authCode", authCode);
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
				
				// Because keys are lowercased, the camel-case authCode key that getJson writes
				// matches the authcode test below, so this class can read its own output.
				mkey = mkey.trim().toLowerCase();
				
				if (TextUtils.equals(mkey, "action")) {
		        	action = mvalue.toString();
				}				if (TextUtils.equals(mkey, "authcode")) {
		        	authCode = mvalue.toString();
				}
			}
			res = true;
		} catch (JSONException e) {
			
		}
		
		return res;
	}
}
