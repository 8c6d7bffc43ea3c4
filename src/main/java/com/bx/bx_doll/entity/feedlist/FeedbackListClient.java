/*
 * Builds the request for one page of the user's feedback records. getJson packs the action code,
 * auth code and page number, getJsonString turns it into text, and getHttpParams sends it as one
 * bxjson parameter, encoded by BxDes when that encoder is enabled. parserJson refills the same
 * fields from JSON without firing the change listeners that the setters fire.
 */
package com.bx.bx_doll.entity.feedlist;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackListClient extends ClientBaseEntity {
	
	public FeedbackListClient() {
		action = "1001005";
		authCode = "";
		// Paging starts at 1.
		pages = 1;
	}
	
	/*用户认证码*/
    private String authCode;
    public String getAuthCode() {
        return authCode;
    }
    public void setAuthCode(String authCode) {
        // Compared by reference, so an equal but separate string still fires the listener.
        if(this.authCode != authCode) {
            String oldValue = this.authCode;
            this.authCode = authCode;
            triggerAttributeChangeListener("authCode", oldValue, this.authCode);
        }
    }
	
	/*页数*/
    private int pages;
    public int getPages() {
        return pages;
    }
    /**
     * Listeners are notified only when the number actually differs.
     */
    public void setPages(int pages) {
        if(this.pages != pages) {
            int oldValue = this.pages;
            this.pages = pages;
            triggerAttributeChangeListener("pages", oldValue, this.pages);
        }
    }
	
	@Override
	public HttpParams getHttpParams() {
		String jsonString = getJsonString();
		// Empty text means getJson failed, so null is returned instead of parameters.
		if (TextUtils.isEmpty(jsonString)) return null;
		
		String bxjson = null;
		try {
			if (BxDes.getSingleton().isEnable()) {
				bxjson = BxDes.getSingleton().encode(jsonString);
			} else bxjson = jsonString;
		} catch (Exception e) {
			// On an encoding error bxjson stays null and the parameter is still added with that
			// value.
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
			// These key names, once lowercased, are the ones parserJson matches, so this object's
			// own JSON reads back into the same fields.
			json.put("pages", pages);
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
						// Trimming and lowercasing let "AuthCode" or "Pages" match the lowercase
						// names below.
						itemKey = itemKey.trim().toLowerCase();
						
						if (TextUtils.equals(itemKey, "action")) {
							action = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "authcode")) {
							authCode = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "pages")) {
							// Only JSONException is caught, so a non-integer pages value throws
							// NumberFormatException to the caller.
							pages = Integer.parseInt(objValue.toString());
						}
						
					}
					
					isSuccess = true;
				} catch (JSONException e) {}
				
			} while (false);
		}
		
		return isSuccess;
	}
	
}
