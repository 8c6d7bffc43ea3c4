/*
 * Builds the request body for submitting one feedback entry. getJson packs the action code and the
 * auth code, content and type number set through the setters. getJsonString turns that into text,
 * and getHttpParams wraps it as a single bxjson parameter, encoded by BxDes when that encoder is
 * enabled. The setters notify attribute-change listeners, while parserJson fills the same fields
 * directly and notifies no one.
 */
package com.bx.bx_doll.entity.feedback;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAddClient extends ClientBaseEntity {
	
	/**
	 * Defaults are an empty auth code and content and type 0, and action is fixed to the request
	 * code written into the JSON.
	 */
	public FeedbackAddClient() {
		action = "1001006";
		authCode = "";
		content = "";
		tid = 0;
	}
	
	/*用户认证码*/
    private String authCode;
    public String getAuthCode() {
        return authCode;
    }
    /**
     * Strings are compared by reference, so an equal string held in a different object still
     * counts as a change and fires the listener.
     */
    public void setAuthCode(String authCode) {
        if(this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }
	
	/*反馈内容*/
    private String content;
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        if(this.content != content) {
            String oldValue = this.content;
            this.content = content;
            triggerAttributeChangeListener("content", oldValue, this.content);
        }
    }
	
	/*反馈类型*/
    private int tid;
    public int getTid() {
        return tid;
    }
    public void setTid(int tid) {
        if(this.tid != tid) {
            int oldValue = this.tid;
            this.tid = tid;
            triggerAttributeChangeListener("tid", oldValue, this.tid);
        }
    }
	
	@Override
	public HttpParams getHttpParams() {
		String jsonString = getJsonString();
		// An empty string here means getJson failed, so no parameters are built and the caller
		// gets null.
		if (TextUtils.isEmpty(jsonString)) return null;
		
		String bxjson = null;
		try {
			if (BxDes.getSingleton().isEnable()) {
				bxjson = BxDes.getSingleton().encode(jsonString);
			} else bxjson = jsonString;
		} catch (Exception e) {
			// If encoding throws, bxjson stays null and is still put under the bxjson key below.
			e.printStackTrace();
		}
		
		HttpParams reqParams = new HttpParams();
		reqParams.put("bxjson", bxjson);
		return reqParams;
	}
	
	@Override
	public String getJsonString() {
		String jstring = "";
		try {
			JSONObject json = getJson();
			jstring = (json == null) ? "" : json.toString();
		} catch (Exception e) {}
		
		return jstring;
	}
	
	@Override
	public JSONObject getJson() {
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("action", action);
			json.put("authCode", authCode);
			json.put("content", content);
			// The type number goes out under the key typeid, while parserJson reads it back only
			// from a key named tid.
			json.put("typeid", tid);
		} catch (JSONException e) {
			e.printStackTrace();
			json = null;
		}
		
		return json;
	}
	
	@Override
	public boolean parserJson(String jstring) {
		boolean isSuccess = false;
		if (!TextUtils.isEmpty(jstring)) {
			try {
				JSONObject json = new JSONObject(jstring);
				isSuccess = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}
	
	@Override
	public boolean parserJson(JSONObject json) {
		boolean isSuccess = false;
		if (json != null) {
			do {
				try {
					Iterator keys = json.keys();
					while (keys.hasNext()) {
						String itemKey = keys.next().toString();
						if (json.isNull(itemKey)) continue;
						Object objValue = json.get(itemKey);
						if (null == objValue) continue;
						// Keys are trimmed and lowercased before matching, so "authCode" or "
						// AuthCode" both set authCode, and unknown keys are skipped.
						itemKey = itemKey.trim().toLowerCase();
						
						if (TextUtils.equals(itemKey, "action")) {
							action = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "authcode")) {
							authCode = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "content")) {
							content = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "tid")) {
							// Only JSONException is caught, so a tid that is not an integer string
							// throws NumberFormatException out of this method.
							tid = Integer.parseInt(objValue.toString());
						}
						
					}
					
					// Reached only if every key was read without a JSONException; a failure midway
					// returns false with earlier fields already updated.
					isSuccess = true;
				} catch (JSONException e) {}
				
			} while (false);
		}
		
		return isSuccess;
	}
	
}
