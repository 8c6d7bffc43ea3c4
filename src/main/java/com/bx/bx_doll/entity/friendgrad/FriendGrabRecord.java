/*
 * Holds one grab record of a friend as four strings. They are set through listener-notifying
 * setters or copied from JSON by parserJson. The string overload parses the text and delegates to
 * the object overload, which lowercases each non-null key and assigns the matching value directly.
 * FriendInfo in this package builds one record for each element of its record array.
 */
package com.bx.bx_doll.entity.friendgrad;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendGrabRecord extends ServiceBaseEntity {
	/**
	 * 娃娃名字
	 */
	private String bollname = "";
	
	public String getBollname() {
		return bollname;
	}
	
	public void setBollname(String bollname) {
		// Notifies listeners with the old and new values only when the reference changes.
		if (this.bollname != bollname) {
			String item = this.bollname;
			this.bollname = bollname;
			this.triggerAttributeChangeListener("bollname", item, this.bollname);
		}
	}
	/**
	 * 娃娃图片
	 */
	private String bollimg = "";
	
	public String getBollimg() {
		return bollimg;
	}
	
	public void setBollimg(String bollimg) {
		if (this.bollimg != bollimg) {
			String item = this.bollimg;
			this.bollimg = bollimg;
			this.triggerAttributeChangeListener("bollimg", item, this.bollimg);
		}
	}
	/**
	 * 抓中的时间
	 */
	private String grabtime = "";
	
	public String getGrabtime() {
		return grabtime;
	}
	
	public void setGrabtime(String grabtime) {
		if (this.grabtime != grabtime) {
			String item = this.grabtime;
			this.grabtime = grabtime;
			this.triggerAttributeChangeListener("grabtime", item, this.grabtime);
		}
	}
	/**
	 * 娃娃价格
	 */
	private String money = "";
	
	public String getMoney() {
		return money;
	}
	
	public void setMoney(String money) {
		if (this.money != money) {
			String item = this.money;
			this.money = money;
			this.triggerAttributeChangeListener("money", item, this.money);
		}
	}
	@Override
	public boolean parserJson(String jsonString) {
		boolean ret = false;
		// Null or empty text returns false, and malformed text prints the trace and returns false.
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jo = new JSONObject(jsonString);
				ret = this.parserJson(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	@Override
	public boolean parserJson(JSONObject json) {
		boolean ret = false;
		if (json != null) {
			try {
				Iterator<?> itor = json.keys();
				while (itor.hasNext()) {
					String strKey = itor.next().toString();
					if (!json.isNull(strKey)) {
						Object obj = json.get(strKey);
						if (obj != null) {
							// Trimming and lowercasing let "BollName" match. Unmatched keys are
							// skipped, and JSON nulls leave fields unchanged.
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "bollname")) {
								this.bollname = obj.toString();
							}
							if (TextUtils.equals(strKey, "bollimg")) {
								this.bollimg = obj.toString();
							}
							if (TextUtils.equals(strKey, "grabtime")) {
								this.grabtime = obj.toString();
							}
							if (TextUtils.equals(strKey, "money")) {
								// money stays a string; a numeric 9.9 becomes "9.9" through
								// toString.
								this.money = obj.toString();
							}
						}
					}
				}
				// A JSONException inside the loop skips this assignment and returns false, keeping
				// the fields already set.
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
}
