/*
 * Request entity that sends an action code, authCode and bollid. getJson places the three values
 * in a JSON object, and getJsonString renders it as text. getHttpParams puts that text under the
 * form parameter "bxjson", first passing it through BxDes.encode when BxDes reports enabled.
 * parserJson reads the same keys back, matching them after lower-casing.
 */
package com.bx.bx_doll.entity.roomlList;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//请求实体
public class GetRoomListClient extends ClientBaseEntity{

	/**
	 * bollid defaults to "1" and authCode to "", so a request built without any setter still
	 * carries all three keys.
	 */
	public GetRoomListClient() {
		action = "1003002";
		authCode = "";
		bollid = "1";
	}

	private String authCode;
	public String getAuthCode(){
		return authCode;
	}
	public void setAuthCode(String authCode){
		if (this.authCode != authCode) {
			String oldValue = this.authCode;
			this.authCode = authCode;
			triggerAttributeChangeListener("authCode", oldValue, this.authCode);
		}
	}
	private String bollid;
	public String getBollid(){
		return bollid;
	}
	public void setBollid(String bollid){
		if (this.bollid != bollid) {
			String oldValue = this.bollid;
			this.bollid = bollid;
			triggerAttributeChangeListener("bollid", oldValue, this.bollid);
		}
	}
	
	/**
	 * 获取Http请求实体
	 * 
	 * @return Http请求实体
	 */
	@Override
	public HttpParams getHttpParams() {
		// Null comes back only when getJsonString produced ""; otherwise exactly one "bxjson"
		// entry is added. When encode throws, its stack trace is printed and the null data is put
		// as it stands.
		HttpParams res = null;
		String strJson = getJsonString();
		if (!TextUtils.isEmpty(strJson)) {
			String data=null;
			try {
				if (BxDes.getSingleton().isEnable()) {
					data = BxDes.getSingleton().encode(strJson);
				} else {
					data = strJson;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			res = new HttpParams();
			res.put("bxjson", data);
		}
		return res;
	}

	/**
	 * 获取json字符串
	 * 
	 * @return json字符串
	 */
	@Override
	public String getJsonString() {
		String res = "";
		try {
			JSONObject json = getJson();
			res = null == json ? "" : json.toString();
		} catch (Exception ex) {
		}
		return res;
	}

	/**
	 * 获取json对象
	 * 
	 * @return json对象
	 */
	@Override
	public JSONObject getJson() {
		// A JSONException while building discards the partial object and returns null.
		// getJsonString turns that null into "", and getHttpParams then returns no params.
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("authCode", authCode);
			json.put("bollid", bollid);
		} catch (JSONException e1) {
			json = null;
			e1.printStackTrace();
		}
		return json;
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
							if(TextUtils.equals(strKey, "action")){
								action = oValue.toString();
							}
							// Compared in lower case, so the "authCode" key written by getJson
							// parses back into authCode.
							if(TextUtils.equals(strKey, "authcode")){
								authCode = oValue.toString();
							}
							if(TextUtils.equals(strKey, "bollid")){
								bollid = oValue.toString();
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
