/*
 * Holds the response to the doll-replace request: the inherited status and message plus the doll
 * image address and name. parserJson fills these from JSON text or from an already parsed object.
 * Keys are trimmed and lower-cased before matching, JSON nulls are skipped and unmatched keys are
 * ignored.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回结果
 */
public class ReplaceBollservice extends ServiceBaseEntity{
	//娃娃图片地址
	private String bollimg;
	//娃娃名称
	private String bollname;
	/**
	 * Until a parsed response replaces them, these defaults make an unparsed reply read as status
	 * "4004004" with the smelt-failure message.
	 */
	public ReplaceBollservice() {
		this.status="4004004";
		this.message="熔炼失败";
		this.bollimg="";
		this.bollname="";
	}
	public String getBollimg() {
		return bollimg;
	}
	
	public void setBollimg(String bollimg) {
		if (this.bollimg != bollimg) {
			String oldValue = this.bollimg;
			this.bollimg = bollimg;
			triggerAttributeChangeListener("bollimg", oldValue, this.bollimg);
		}
	}
	
	public String getBollname() {
		return bollname;
	}
	
	public void setBollname(String bollname) {
		if (this.bollname != bollname) {
			String oldValue = this.bollname;
			this.bollname = bollname;
			triggerAttributeChangeListener("bollname", oldValue, this.bollname);
		}
	}
	
	@Override
	public boolean parserJson(String json) {
		boolean flag = false;
		
		// Null or empty text returns false without touching any field; a parse error is logged and
		// returns false.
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
					
					if (TextUtils.equals(key, "status")) {
						status = valueObject.toString();
					}
					
					if (TextUtils.equals(key, "message")) {
						message = valueObject.toString();
					}
					if (TextUtils.equals(key, "bollimg")) {
						bollimg = valueObject.toString();
					}
					if (TextUtils.equals(key, "bollname")) {
						bollname = valueObject.toString();
					}
				}
				
				// True once all keys are read, even if the object held none of the four known
				// keys.
				flag = true;
			} catch (JSONException e) {
			}
		}
		
		return flag;
	}

}
