/*
 * Holds one smelt record as string fields, each starting as an empty string, and fills them from
 * one JSON object in the server reply. The string form of parserJson only parses the text and
 * passes the object to the JSONObject form. That form visits each key, trims and lowercases it,
 * and copies any matching non-null value with toString. Setters tell attribute-change listeners
 * through the inherited trigger method, but parsing assigns the fields directly, so no listener
 * hears a parse. ReplaceRecordservice creates and fills one instance per element of its results
 * array.
 */
package com.bx.bx_doll.entity.smeltRecord;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RepalceRecordInfo extends ServiceBaseEntity {
	/** 熔炼娃娃图片 */
	private String bollimg = "";
	/** 熔炼娃娃名称 */
	private String boillname = "";
	/** 熔炼娃娃简介 */
	private String brief = "";
	/** 熔炼状态  */
	private String state = "";
	/** 唯一ID */
	private String systemid = "";
	/** 添加时间*/
	private String addtime = "";
	/** 熔炼钱款 */
	private String money = "";
	/** 快递单号对应的  联系电话*/
	private String phone = "";
	/** 收货人  */
	private String receivename = "";
	/** 收件人地址  */
	private String address = "";
	/** 地址ID  */
	private String addressid = "";
	/** 发货时间  */
	private String sendtime = "";
	/** 快递 单号 */
	private String sendnum = "";




	/**
	 * 获取熔炼娃娃图片
	 */
	public String getBollimg() {
		return bollimg;
	}

	/**
	 * 设置熔炼娃娃图片
	 */
	public void setBollimg(String bollimg) {
		// The check compares references, not contents, so the listener gets the old and new value
		// whenever a different String object is passed, and passing the same object again does
		// nothing; every setter in this class works the same way.
		if (this.bollimg != bollimg) {
			String lastValue = this.bollimg;
			this.bollimg = bollimg;
			triggerAttributeChangeListener("bollimg", lastValue, this.bollimg);
		}
	}

	/**
	 * 获取熔炼娃娃名称
	 */
	public String getBoillname() {
		return boillname;
	}

	/**
	 * 设置熔炼娃娃名称
	 */
	public void setBoillname(String boillname) {
		if (this.boillname != boillname) {
			String lastValue = this.boillname;
			this.boillname = boillname;
			triggerAttributeChangeListener("boillname", lastValue, this.boillname);
		}
	}

	/**
	 * 获取熔炼娃娃简介
	 */
	public String getBrief() {
		return brief;
	}

	/**
	 * 设置熔炼娃娃简介
	 */
	public void setBrief(String brief) {
		if (this.brief != brief) {
			String lastValue = this.brief;
			this.brief = brief;
			triggerAttributeChangeListener("brief", lastValue, this.brief);
		}
	}

	/**
	 * 获取熔炼状态
	 */
	public String getState() {
		return state;
	}

	/**
	 * 设置熔炼状态
	 */
	public void setState(String state) {
		if (this.state != state) {
			String lastValue = this.state;
			this.state = state;
			triggerAttributeChangeListener("state", lastValue, this.state);
		}
	}

	/**
	 * 获取唯一ID
	 */
	public String getSystemid() {
		return systemid;
	}

	/**
	 * 设置唯一ID
	 */
	public void setSystemid(String systemid) {
		if (this.systemid != systemid) {
			String lastValue = this.systemid;
			this.systemid = systemid;
			triggerAttributeChangeListener("systemid", lastValue, this.systemid);
		}
	}

	/**
	 * 获取添加时间
	 */
	public String getAddtime() {
		return addtime;
	}

	/**
	 * 设置添加时间
	 */
	public void setAddtime(String addtime) {
		if (this.addtime != addtime) {
			String lastValue = this.addtime;
			this.addtime = addtime;
			triggerAttributeChangeListener("addtime", lastValue, this.addtime);
		}
	}

	/**
	 * 获取熔炼钱款
	 */
	public String getMoney() {
		return money;
	}

	/**
	 * 设置熔炼钱款
	 */
	public void setMoney(String money) {
		if (this.money != money) {
			String lastValue = this.money;
			this.money = money;
			triggerAttributeChangeListener("money", lastValue, this.money);
		}
	}

	/**
	 * 获取快递对应的联系电话
	 */
	public String getPhone() {
		return phone;
	}

	/**
	 * 设置快递对应的联系电话
	 */
	public void setPhone(String phone) {
		if (this.phone != phone) {
			String lastValue = this.phone;
			this.phone = phone;
			triggerAttributeChangeListener("phone", lastValue, this.phone);
		}
	}

	/**
	 * 获取收货人
	 */
	public String getReceivename() {
		return receivename;
	}

	/**
	 * 设置收货人
	 */
	public void setReceivename(String receivename) {
		if (this.receivename != receivename) {
			String lastValue = this.receivename;
			this.receivename = receivename;
			triggerAttributeChangeListener("receivename", lastValue, this.receivename);
		}
	}

	/**
	 * 获取收件人地址
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 设置收件人地址
	 */
	public void setAddress(String address) {
		if (this.address != address) {
			String lastValue = this.address;
			this.address = address;
			triggerAttributeChangeListener("address", lastValue, this.address);
		}
	}

	/**
	 * 获取地址ID
	 */
	public String getAddressid() {
		return addressid;
	}

	/**
	 * 设置地址ID
	 */
	public void setAddressid(String addressid) {
		if (this.addressid != addressid) {
			String lastValue = this.addressid;
			this.addressid = addressid;
			triggerAttributeChangeListener("addressid", lastValue, this.addressid);
		}
	}

	/**
	 * 获取发货时间
	 */
	public String getSendtime() {
		return sendtime;
	}

	/**
	 * 设置发货时间
	 */
	public void setSendtime(String sendtime) {
		if (this.sendtime != sendtime) {
			String lastValue = this.sendtime;
			this.sendtime = sendtime;
			triggerAttributeChangeListener("sendtime", lastValue, this.sendtime);
		}
	}

	/**
	 * 获取快递单号
	 */
	public String getSendnum() {
		return sendnum;
	}

	/**
	 * 设置快递单号
	 */
	public void setSendnum(String sendnum) {
		if (this.sendnum != sendnum) {
			String lastValue = this.sendnum;
			this.sendnum = sendnum;
			triggerAttributeChangeListener("sendnum", lastValue, this.sendnum);
		}
	}






	@Override
	public boolean parserJson(String json) {
		// Null or empty text returns false without touching any field; malformed JSON prints its
		// stack trace and also returns false.
		boolean result = false;
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jo = new JSONObject(json);
				result = parserJson(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public boolean parserJson(JSONObject jo) {
		boolean result = false;
		if (jo != null) {
			try {
				// Keys come in whatever order the JSONObject gives, and each key fills at most one
				// field, so the order does not change the result.
				Iterator<?> jkeys = jo.keys();
				while (jkeys.hasNext()) {
					String k = jkeys.next().toString();
					// A key holding JSON null is skipped, so its field keeps its earlier value
					// (the empty string on a fresh object) and never becomes the text null.
					if ((!jo.isNull(k))) {
						Object va = jo.get(k);
						if (va != null) {
							// Matching ignores case and surrounding spaces, so a key " BollImg "
							// becomes "bollimg" and fills the image field; a key with no matching
							// name is ignored.
							String name = k.trim().toLowerCase();
							// 熔炼娃娃图片
							if (TextUtils.equals(name,"bollimg" )) {
								bollimg = va.toString();
							}

							// 熔炼娃娃名称
							if (TextUtils.equals(name,"boillname" )) {
								boillname = va.toString();
							}

							// 熔炼娃娃简介
							if (TextUtils.equals(name,"brief" )) {
								brief = va.toString();
							}

							// 熔炼状态
							if (TextUtils.equals(name,"state" )) {
								state = va.toString();
							}

							// 唯一ID
							if (TextUtils.equals(name,"systemid" )) {
								systemid = va.toString();
							}

							// 添加时间
							if (TextUtils.equals(name,"addtime" )) {
								addtime = va.toString();
							}

							// 熔炼钱款
							if (TextUtils.equals(name,"money" )) {
								// Numbers are stored in their toString form, so a JSON value 12.5
								// becomes "12.5" and an integer 30 becomes "30".
								money = va.toString();
							}

							// 快递对应的联系电话
							if (TextUtils.equals(name,"phone" )) {
								phone = va.toString();
							}

							// 收货人
							if (TextUtils.equals(name,"receivename" )) {
								receivename = va.toString();
							}

							// 收件人地址
							if (TextUtils.equals(name,"address" )) {
								address = va.toString();
							}

							// 地址ID
							if (TextUtils.equals(name,"addressid" )) {
								addressid = va.toString();
							}

							// 发货时间
							if (TextUtils.equals(name,"sendtime" )) {
								sendtime = va.toString();
							}

							// 快递单号
							if (TextUtils.equals(name,"sendnum" )) {
								sendnum = va.toString();
							}


						}
					}
				}

				// This is reached only after every key is visited; if a JSONException stops the
				// loop, the fields already set stay set and false is returned.
				result = true;
			} catch (JSONException e)
			{
			}
		}
		return result;
	}
}
