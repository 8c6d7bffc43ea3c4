/*
 * Holds one friend's profile together with that friend's grab records, as read from a reply.
 * parserJson copies name, headimg and signature as text and parses grabnum to an int. It turns
 * each element of the record array into a FriendGrabRecord appended to the list.
 * GetCustomerBollService keeps one instance and parses its results object into it. Setters notify
 * attribute-change listeners, while parsing assigns fields silently.
 */
package com.bx.bx_doll.entity.friendgrad;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendInfo extends ServiceBaseEntity {
	/**
	 * 好友昵称
	 */
	private String name = "";
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		// Listeners hear of a change only when the new reference differs from the current one.
		if (this.name != name) {
			String item = this.name;
			this.name = name;
			this.triggerAttributeChangeListener("name", item, this.name);
		}
	}
	/**
	 * 好友头像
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
	 * 好友签名
	 */
	private String signature = "";
	
	public String getSignature() {
		return signature;
	}
	
	public void setSignature(String signature) {
		if (this.signature != signature) {
			String item = this.signature;
			this.signature = signature;
			this.triggerAttributeChangeListener("signature", item, this.signature);
		}
	}
	/**
	 * 好友抓取次数
	 */
	private int grabnum = 0;
	
	public int getGrabnum() {
		return grabnum;
	}
	
	public void setGrabnum(int grabnum) {
		if (this.grabnum != grabnum) {
			int item = this.grabnum;
			this.grabnum = grabnum;
			this.triggerAttributeChangeListener("grabnum", item, this.grabnum);
		}
	}
	/**
	 * 娃娃名字,图片,时间,价格
	 */
	private List<FriendGrabRecord> FriendGrabRecord = new ArrayList<FriendGrabRecord>();
	
	public List<FriendGrabRecord> getFriendGrabRecord() {
		return FriendGrabRecord;
	}
	
	public void setFriendGrabRecord(List<FriendGrabRecord> FriendGrabRecord) {
		if (this.FriendGrabRecord != FriendGrabRecord) {
			List<FriendGrabRecord> item = this.FriendGrabRecord;
			this.FriendGrabRecord = FriendGrabRecord;
			this.triggerAttributeChangeListener("FriendGrabRecord", item, this.FriendGrabRecord);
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
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "name")) {
								this.name = obj.toString();
							}
							if (TextUtils.equals(strKey, "headimg")) {
								this.headimg = obj.toString();
							}
							if (TextUtils.equals(strKey, "signature")) {
								this.signature = obj.toString();
							}
							if (TextUtils.equals(strKey, "grabnum")) {
								// A grabnum that is not an integer throws NumberFormatException,
								// which is not caught.
								this.grabnum = Integer.parseInt(obj.toString());
							}
							// The key may arrive as "FriendGrabRecord" or in any other casing; it
							// is lowercased earlier, so it matches "friendgrabrecord" here. A
							// value that is not an array is ignored.
							if (TextUtils.equals(strKey, "friendgrabrecord")) {
								if (obj instanceof JSONArray) {
									JSONArray jas = (JSONArray)obj;
									int length = jas.length();
									for (int i=0; i < length; i++) {
										// An element that is not an object throws JSONException,
										// which ends parsing with false; records added before it
										// remain.
										JSONObject joi = jas.getJSONObject(i);
										FriendGrabRecord citem = new FriendGrabRecord();
										citem.parserJson(joi);
										this.FriendGrabRecord.add(citem);
									}
								}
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
