/*
 * Holds the parsed reply to the friend-list request: a status and message, a list of FriendInfo
 * entries from this package, a count and two money strings. The constructor's values stand until
 * parserJson overwrites them from the reply's keys, each of which is lowercased before matching.
 * For the results array, each element is parsed into a new FriendInfo and appended to the list.
 */
package com.bx.bx_doll.entity.friendList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFriendListService extends ServiceBaseEntity {
	public GetFriendListService() {
		// A reply missing status or message leaves these defaults in place, and results starts as
		// an empty list rather than null.
		this.status =  "4003005";
		this.message =  "获取失败";
		this.results = new ArrayList<FriendInfo>();
		this.pnum = 0;
		this.invicatemoney = "";
		this.money = "";
	}
	
	/**
	 * 总数据
	 */
	private List<FriendInfo> results;
	
	public List<FriendInfo> getResults() {
		return results;
	}
	
	public void setResults(List<FriendInfo> results) {
		if (this.results != results) {
			List<FriendInfo> item = this.results;
			this.results = results;
			this.triggerAttributeChangeListener("results", item, this.results);
		}
	}
	/**
	 * 总条数
	 */
	private int pnum;
	
	public int getPnum() {
		return pnum;
	}
	
	public void setPnum(int pnum) {
		if (this.pnum != pnum) {
			int item = this.pnum;
			this.pnum = pnum;
			this.triggerAttributeChangeListener("pnum", item, this.pnum);
		}
	}
	/**
	 * 累计邀请到的好友金额
	 */
	private String invicatemoney;
	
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
	
	/**
	 * 金币余额
	 */
	private String money;
	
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
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "status")) {
								this.status = obj.toString();
							}
							if (TextUtils.equals(strKey, "message")) {
								this.message = obj.toString();
							}
							if (TextUtils.equals(strKey, "results")) {
								// A results value that is not a JSONArray is ignored, and the list
								// keeps its contents.
								if (obj instanceof JSONArray) {
									JSONArray jas = (JSONArray)obj;
									int length = jas.length();
									for (int i=0; i < length; i++) {
										// getJSONObject throws JSONException for an element that
										// is not an object. That ends parsing and returns false,
										// with the earlier items already added.
										JSONObject joi = jas.getJSONObject(i);
										FriendInfo citem = new FriendInfo();
										// The entry's own return value is ignored, so a partly
										// parsed entry is still added.
										citem.parserJson(joi);
										// Entries are appended, not replaced, so parsing a second
										// reply into the same instance adds to the first. For
										// example, two replies of 10 friends each give a list of
										// 20.
										this.results.add(citem);
									}
								}
							}
							if (TextUtils.equals(strKey, "pnum")) {
								// A non-numeric pnum throws NumberFormatException, which is not
								// caught here.
								this.pnum = Integer.parseInt(obj.toString());
							}
							if (TextUtils.equals(strKey, "invicatemoney")) {
								this.invicatemoney = obj.toString();
							}
							if (TextUtils.equals(strKey, "money")) {
								this.money = obj.toString();
							}
						}
					}
				}
				ret = true;
			} catch (JSONException e) {
			}
		}
		return ret;
	}
}
