/*
 * Holds one friend-list entry as seven strings. They are filled either through the setters, which
 * notify attribute-change listeners, or by parserJson, which assigns fields directly without
 * notifying. The string overload of parserJson parses the text into a JSONObject and hands it to
 * the object overload. That overload walks every key, lowercases it and copies the matching
 * values. GetFriendListService creates one instance for each element of its results array.
 */
package com.bx.bx_doll.entity.friendList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfo extends ServiceBaseEntity {
	private String fid = "";
	
	public String getFid() {
		return fid;
	}
	
	public void setFid(String fid) {
		// Fires the listener with the old and new value only when the reference differs, so
		// assigning the same String instance is silent; the other setters in this class follow the
		// same pattern.
		if (this.fid != fid) {
			String item = this.fid;
			this.fid = fid;
			this.triggerAttributeChangeListener("fid", item, this.fid);
		}
	}
	/**
	 * 头像地址
	 */
	private String headimg = "";
	
	public String getHeadimg() {
		return headimg;
	}
	
	public void setHeadimg(String headimg) {
		if (this.headimg != headimg) {
			String item = this.headimg;
			this.headimg = headimg;
			this.triggerAttributeChangeListener("headimg", item, this.headimg);
		}
	}
	/**
	 * 昵称
	 */
	private String name = "";
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		if (this.name != name) {
			String item = this.name;
			this.name = name;
			this.triggerAttributeChangeListener("name", item, this.name);
		}
	}
	/**
	 * 邀请时间
	 */
	private String inviceattime = "";
	
	public String getInviceattime() {
		return inviceattime;
	}
	
	public void setInviceattime(String inviceattime) {
		if (this.inviceattime != inviceattime) {
			String item = this.inviceattime;
			this.inviceattime = inviceattime;
			this.triggerAttributeChangeListener("inviceattime", item, this.inviceattime);
		}
	}
	/**
	 * 排名
	 */
	private String sort = "";
	
	public String getSort() {
		return sort;
	}
	
	public void setSort(String sort) {
		if (this.sort != sort) {
			String item = this.sort;
			this.sort = sort;
			this.triggerAttributeChangeListener("sort", item, this.sort);
		}
	}
	/**
	 * 充值金额
	 */
	private String rechargenoney = "";
	
	public String getRechargenoney() {
		return rechargenoney;
	}
	
	public void setRechargenoney(String rechargenoney) {
		if (this.rechargenoney != rechargenoney) {
			String item = this.rechargenoney;
			this.rechargenoney = rechargenoney;
			this.triggerAttributeChangeListener("rechargenoney", item, this.rechargenoney);
		}
	}
	/**
	 * 奖励金额
	 */
	private String invicatemoney = "";
	
	public String getInvicatemoney() {
		return invicatemoney;
	}
	
	public void setInvicatemoney(String invicatemoney) {
		if (this.invicatemoney != invicatemoney) {
			String item = this.invicatemoney;
			this.invicatemoney = invicatemoney;
			this.triggerAttributeChangeListener("invicatemoney", item, this.invicatemoney);
		}
	}
	@Override
	public boolean parserJson(String jsonString) {
		// Null or empty text returns false without touching any field. Malformed text prints the
		// trace and also returns false.
		boolean ret = false;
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
					// Keys holding JSON null are skipped, so those fields keep their current
					// value, which is "" for a new instance.
					if (!json.isNull(strKey)) {
						Object obj = json.get(strKey);
						if (obj != null) {
							// Keys are trimmed and lowercased before matching, so "FID" or " fid "
							// both set fid. Keys that match no field are ignored.
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "fid")) {
								// toString turns any JSON value into text, so a numeric sort of 3
								// is stored as "3".
								this.fid = obj.toString();
							}
							if (TextUtils.equals(strKey, "headimg")) {
								this.headimg = obj.toString();
							}
							if (TextUtils.equals(strKey, "name")) {
								this.name = obj.toString();
							}
							if (TextUtils.equals(strKey, "inviceattime")) {
								this.inviceattime = obj.toString();
							}
							if (TextUtils.equals(strKey, "sort")) {
								this.sort = obj.toString();
							}
							if (TextUtils.equals(strKey, "rechargenoney")) {
								this.rechargenoney = obj.toString();
							}
							if (TextUtils.equals(strKey, "invicatemoney")) {
								this.invicatemoney = obj.toString();
							}
						}
					}
				}
				// Reached only when every key was read. A JSONException from get ends the loop,
				// keeps the fields already assigned and returns false.
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
}
