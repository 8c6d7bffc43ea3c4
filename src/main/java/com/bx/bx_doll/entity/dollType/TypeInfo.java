/*
 * One doll kind, an id and a name, both kept as strings that default to empty. GetBollTypeService
 * creates one per element of its results array and fills it through parserJson(JSONObject). The
 * setters notify listeners through triggerAttributeChangeListener, while parserJson writes the
 * fields directly without notifying anyone.
 */
package com.bx.bx_doll.entity.dollType;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
* 类    名: 获取娃娃种类 < br>
* 
 */
public class TypeInfo extends ServiceBaseEntity {
	// tid//种类id
	private String tid = "";

	public String getTid() {
		return tid;
	}

	public void setTid(String _value) {
		// This is a reference comparison, so an equal string held in a different object still
		// counts as a change.
		if (tid != _value) {
			String old = tid;
			tid = _value;
			triggerAttributeChangeListener("tid", old, tid);
		}
	}

	// tname//种类名称
	private String tname = "";

	public String getTname() {
		return tname;
	}

	public void setTname(String _value) {
		if (tname != _value) {
			String old = tname;
			tname = _value;
			triggerAttributeChangeListener("tname", old, tname);
		}
	}

	@Override
	public boolean parserJson(String jsonstr) {
		boolean result = false;
		if (!TextUtils.isEmpty(jsonstr)) {
			try {
				JSONObject json = new JSONObject(jsonstr);
				result = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		boolean result = false;
		if (json != null) {
			try {
				Iterator<?> iteratorObj = null;
				iteratorObj = json.keys();// JSONObject建立iterator
				while (iteratorObj.hasNext()) {// 遍历键
					String NameStr = iteratorObj.next().toString();
					if (!json.isNull(NameStr)) {
						Object obj = json.get(NameStr);
						if (obj != null) {
							String key = NameStr.trim().toLowerCase();
							if (TextUtils.equals(key, "tid")) {
								// A numeric id such as 5 is stored as "5", because every value
								// goes through toString.
								tid = obj.toString();
							}
							if (TextUtils.equals(key, "tname")) {
								tname = obj.toString();
							}
						}
					}
				}
				// Keys other than tid and tname are skipped without error.
				result = true;
			} catch (JSONException e) {

			}
		}
		return result;
	}
}
