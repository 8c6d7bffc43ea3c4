/*
 * Holds three strings, headimg, title and time, filled either by the setters or by parserJson. A
 * setter reports to triggerAttributeChangeListener only when the new value is a different String
 * reference. parserJson writes the fields directly, so a parse fires no change events. Keys are
 * matched after trimming and lower-casing, absent or JSON-null keys leave a field unchanged, and
 * non-string values are stored as their toString text.
 */
package com.bx.bx_doll.entity.roomlList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GrabInfo extends ServiceBaseEntity implements Serializable {

	/**
	 * All three fields start as "", so getters return "" rather than null before anything is set
	 * or parsed.
	 */
	public GrabInfo() {
		headimg = "";
		title = "";
		time = "";
	}

	private String headimg;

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

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		if (this.title != title) {
			String oldValue = this.title;
			this.title = title;
			triggerAttributeChangeListener("title", oldValue, this.title);
		}
	}

	private String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		if (this.time != time) {
			String oldValue = this.time;
			this.time = time;
			triggerAttributeChangeListener("time", oldValue, this.time);
		}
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
		if (!TextUtils.isEmpty(strJson)) {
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
		if (null != json) {
			try {
				String strKey = "";
				Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					strKey = iterator.next().toString();
					if (!json.isNull(strKey)) {
						Object oValue = json.get(strKey);
						if ((null != oValue)) {
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "headimg")) {
								headimg = oValue.toString();
							}
							if (TextUtils.equals(strKey, "title")) {
								title = oValue.toString();
							}
							if (TextUtils.equals(strKey, "time")) {
								time = oValue.toString();
							}
						}
					}
				}
				// True means every key was visited, even when none matched: an empty object {}
				// returns true and changes nothing.
				res = true;
			} catch (JSONException exJson) {
			}
		}
		return res;
	}

}
