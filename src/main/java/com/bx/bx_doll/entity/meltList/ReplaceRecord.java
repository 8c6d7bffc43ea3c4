/*
 * Holds one melt-pool entry: the user's name, id and avatar, the entry time, and the names of the
 * grabbed and the smelted doll, all kept as strings. parserJson(String) parses the text and passes
 * the object to parserJson(JSONObject). That method walks every key, trims and lower-cases it,
 * skips JSON nulls and copies matching values through toString. Setters store the new value and
 * notify attribute-change listeners with the old and new values.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 熔池记录
 */
public class ReplaceRecord  extends ServiceBaseEntity {
	//姓名
	private String username;
	//用户id
	private String uid;
	//头像
	private String headimg;
	//熔池时间
	private String addtime;
	//抓取娃娃名称
	private String grabboll;
	// 熔炼娃娃名称
	private String replaceboll;
	/**
	 * Empty-string defaults keep getters from returning null for any key the server leaves out.
	 */
	public ReplaceRecord() {
		this.username="";
		this.uid="";
		this.headimg="";
		this.addtime="";
		this.grabboll="";
		this.replaceboll="";
	}
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		// The check compares references, so assigning the same String instance raises no change
		// event.
		if (this.username != username) {
			String oldValue = this.username;
			this.username = username;
			triggerAttributeChangeListener("username", oldValue, this.username);
		}
	}
	
	public String getUid() {
		return uid;
	}
	
	public void setUid(String uid) {
		if (this.uid != uid) {
			String oldValue = this.uid;
			this.uid = uid;
			triggerAttributeChangeListener("uid", oldValue, this.uid);
		}
	}
	
	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		if (this.headimg != headimg) {
			String oldValue = this.headimg;
			this.headimg = headimg;
			triggerAttributeChangeListener("headimg", oldValue, this.headimg);
		}
	}

	public String getAddtime() {
		return addtime;
	}
	
	public void setAddtime(String addtime) {
		if (this.addtime != addtime) {
			String oldValue = this.addtime;
			this.addtime = addtime;
			triggerAttributeChangeListener("addtime", oldValue, this.addtime);
		}
	}
	
	public String getGrabboll() {
		return grabboll;
	}
	
	public void setGrabboll(String grabboll) {
		if (this.grabboll != grabboll) {
			String oldValue = this.grabboll;
			this.grabboll = grabboll;
			triggerAttributeChangeListener("grabboll", oldValue, this.grabboll);
		}
	}
	
	public String getReplaceboll() {
		return replaceboll;
	}

	public void setReplaceboll(String replaceboll) {
		if (this.replaceboll != replaceboll) {
			String oldValue = this.replaceboll;
			this.replaceboll = replaceboll;
			triggerAttributeChangeListener("replaceboll", oldValue, this.replaceboll);
		}
	}

	@Override
	public boolean parserJson(String json) {
		boolean flag = false;
		
		// Null or empty input returns false and leaves every field unchanged.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				flag = parserJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return flag;
	}

	@Override
	public boolean parserJson(JSONObject jsonObject) {
		boolean flag = false;
		
		if (jsonObject != null) {
			try {
				Iterator<?> iterator = jsonObject.keys();
				
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					
					// An explicit JSON null, for example "username": null, is skipped here and
					// leaves the previous value in place.
					if (jsonObject.isNull(key)) {
						continue;
					}
					
					Object valueObject = jsonObject.get(key);
					
					if (valueObject == null) {
						continue;
					}
					
					// Matching ignores case, so "UserName" and "username" both fill username; keys
					// not listed below are ignored.
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "username")) {
						username = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "uid")) {
						uid = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "headimg")) {
						headimg = valueObject.toString();
					}
					if (TextUtils.equals(key, "addtime")) {
						// addtime keeps whatever text the server sends; a number becomes its
						// decimal string, so 1500 is stored as "1500".
						addtime = valueObject.toString();
					}
					if (TextUtils.equals(key, "grabboll")) {
						grabboll = valueObject.toString();
					}
					if (TextUtils.equals(key, "replaceboll")) {
						replaceboll = valueObject.toString();
					}
				}
				
				// Any JSONException while reading skips this line and returns false.
				flag = true;
			} catch (JSONException e) {
			}
		}
		
		return flag;
	}

}
