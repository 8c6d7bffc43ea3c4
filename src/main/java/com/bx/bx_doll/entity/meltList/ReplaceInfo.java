/*
 * Represents one smelt record with a numeric id, a name and an image. It is parsed from JSON by
 * parserJson(String), which hands the object to parserJson(JSONObject). Each key is trimmed and
 * lower-cased, keys with null values are skipped, and only replaceid is converted to an int; the
 * other values are stored as their string form.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 熔炼记录
 */
public class ReplaceInfo  extends ServiceBaseEntity {
	//熔炼记录id
	private int replaceid;
	//熔炼娃娃名称
	private String replacename;
	//娃娃图片
	private String replaceimg;
	/**
	 * A parsed JSON object that lacks a field leaves these values in place: id 0 and empty
	 * strings.
	 */
	public ReplaceInfo() {
		this.replaceid=0;
		this.replacename="";
		this.replaceimg="";
	}
	public int getReplaceid() {
		return replaceid;
	}
	
	public void setReplaceid(int replaceid) {
		// The int comparison is by value, so listeners fire only on a real change of id.
		if (this.replaceid != replaceid) {
			int oldValue = this.replaceid;
			this.replaceid = replaceid;
			triggerAttributeChangeListener("replaceid", oldValue, this.replaceid);
		}
	}
	
	public String getReplacename() {
		return replacename;
	}

	public void setReplacename(String replacename) {
		if (this.replacename != replacename) {
			String oldValue = this.replacename;
			this.replacename = replacename;
			triggerAttributeChangeListener("replacename", oldValue, this.replacename);
		}
	}

	public String getReplaceimg() {
		return replaceimg;
	}

	public void setReplaceimg(String replaceimg) {
		if (this.replaceimg != replaceimg) {
			String oldValue = this.replaceimg;
			this.replaceimg = replaceimg;
			triggerAttributeChangeListener("replaceimg", oldValue, this.replaceimg);
		}
	}

	@Override
	public boolean parserJson(String json) {
		boolean flag = false;
		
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
					
					if (jsonObject.isNull(key)) {
						continue;
					}
					
					Object valueObject = jsonObject.get(key);
					
					if (valueObject == null) {
						continue;
					}
					
					key = key.trim().toLowerCase();
					
					if (TextUtils.equals(key, "replaceid")) {
						// The value is converted through its text, so both 12 and "12" give 12;
						// non-numeric text makes Integer.parseInt throw NumberFormatException,
						// which is not a JSONException and propagates to the caller.
						replaceid = Integer.parseInt(valueObject.toString());
					}
					if (TextUtils.equals(key, "replacename")) {
						replacename = valueObject.toString();
					}
					if (TextUtils.equals(key, "replaceimg")) {
						replaceimg = valueObject.toString();
					}
				}
				
				// Reached only when iteration finishes; on a JSONException the result stays false,
				// though fields already read keep their new values.
				flag = true;
			} catch (JSONException e) {
			}
		}
		
		return flag;
	}

}
