/*
 * Response entity that starts with fixed default values and is filled from a JSON reply by
 * parserJson, either from raw text or from an already-built JSONObject. The text overload builds
 * the object and delegates to the object overload, which copies each recognised key into the
 * matching field. Getters read the fields back. Setters notify attribute-change listeners, but
 * parsing assigns the fields directly, so a parse fires no notifications.
 */
package com.bx.bx_doll.entity.startGame;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StartGameService extends ServiceBaseEntity {

	private String					token;
	private String					ordernum;
	private String                  money;
	private int						sort;
	private String					username;
	private String					headimg;
	private String					uid;
	private String					gstrength;
	private String					lstrength;
	private String					deviceId;
	private String					tradeNo;
	private String					gameTime;

	public StartGameService() {
		super();
		// status and message keep these constructor values unless the parsed reply contains a
		// status or message key. Every other string field starts as "" rather than null, except
		// money at "0" and gameTime at "30".
		status = "4005002";
		message = "开启失败";
		token = "";
		ordernum = "";
		money = "0";
		sort = 0;
		username = "";
		headimg = "";
		uid = "";
		gstrength = "";
		lstrength = "";
		deviceId = "";
		tradeNo = "";
		gameTime = "30";
	}

	public String getToken() {
		return token;
	}

	/**
	 * Listeners receive the old and new value only when the argument is a different object from
	 * the stored one; passing the same reference does nothing.
	 */
	public void setToken(String token) {
		if (this.token != token) {
			String oldValue = this.token;
			this.token = token;
			triggerAttributeChangeListener("token", oldValue, this.token);
		}
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		if (this.ordernum != ordernum) {
			String oldValue = this.ordernum;
			this.ordernum = ordernum;
			triggerAttributeChangeListener("ordernum", oldValue, this.ordernum);
		}
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		if (this.money != money) {
			String oldValue = this.money;
			this.money = money;
			triggerAttributeChangeListener("money", oldValue, this.money);
		}
	}

	public int getSort() {
		return sort;
	}

	/**
	 * sort is a primitive, so the check compares values: setting 5 when sort is already 5 fires no
	 * listener.
	 */
	public void setSort(int sort) {
		if (this.sort != sort) {
			int oldValue = this.sort;
			this.sort = sort;
			triggerAttributeChangeListener("sort", oldValue, this.sort);
		}
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		if (this.username != username) {
			String oldValue = this.username;
			this.username = username;
			triggerAttributeChangeListener("username", oldValue,
					this.username);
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

	public String getGstrength() {
		return gstrength;
	}

	public void setGstrength(String gstrength) {
		if (this.gstrength != gstrength) {
			String oldValue = this.gstrength;
			this.gstrength = gstrength;
			triggerAttributeChangeListener("gstrength", oldValue,
					this.gstrength);
		}
	}

	public String getLstrength() {
		return lstrength;
	}

	public void setLstrength(String lstrength) {
		if (this.lstrength != lstrength) {
			String oldValue = this.lstrength;
			this.lstrength = lstrength;
			triggerAttributeChangeListener("lstrength", oldValue,
					this.lstrength);
		}
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		if (this.deviceId != deviceId) {
			String oldValue = this.deviceId;
			this.deviceId = deviceId;
			triggerAttributeChangeListener("deviceId ", oldValue,
					this.deviceId);
		}
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		if (this.tradeNo != tradeNo) {
			String oldValue = this.tradeNo;
			this.tradeNo = tradeNo;
			triggerAttributeChangeListener("tradeNo", oldValue, this.tradeNo);
		}
	}

	public String getGameTime() {
		return gameTime;
	}

	public void setGameTime(String gameTime) {
		if (this.gameTime != gameTime) {
			String oldValue = this.gameTime;
			this.gameTime = gameTime;
			triggerAttributeChangeListener("gameTime", oldValue, this.gameTime);
		}
	}

	@Override
	public boolean parserJson(String string) {
		// Returns false and leaves every field untouched for null or empty text, or when the text
		// is not a valid JSON object, because the constructor throws before any field is assigned.
		boolean isOk = false;
		if (!TextUtils.isEmpty(string)) {
			try {
				JSONObject jsonObject = new JSONObject(string);
				isOk = parserJson(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isOk;
	}

	@Override
	public boolean parserJson(JSONObject jsonObject) {
		boolean isOk = false;
		if (jsonObject != null) {
			try {
				// Keys arrive in the order the JSONObject yields them, and each key is matched
				// against every name below. A key that matches none of them is ignored.
				Iterator<?> iterator = jsonObject.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					// A key whose value is JSON null is skipped, so the field keeps its previous
					// or default value.
					if (!jsonObject.isNull(key)) {
						Object value = jsonObject.get(key);
						if (value != null) {
							// Trimming and lowercasing make matching case-insensitive: both
							// "TradeNo" and " tradeno " reach the tradeno branch. This is why the
							// camel-case fields are matched by all-lowercase names here.
							key = key.trim().toLowerCase();
							if (TextUtils.equals(key, "status")) {
								status = value.toString();
							}
							if (TextUtils.equals(key, "message")) {
								message = value.toString();
							}
							if (TextUtils.equals(key, "token")) {
								token = value.toString();
							}
							if (TextUtils.equals(key, "ordernum")) {
								ordernum = value.toString();
							}
							if (TextUtils.equals(key, "money")) {
								money = value.toString();
							}
							if (TextUtils.equals(key, "sort")) {
								// The value is converted through its string form: 3 or "3" gives
								// 3, but 3.5 gives "3.5" and parseInt throws
								// NumberFormatException. That exception is not a JSONException, so
								// it is not caught here and reaches the caller.
								sort = Integer.parseInt(value.toString());
							}
							if (TextUtils.equals(key, "username")) {
								username = value.toString();
							}
							if (TextUtils.equals(key, "headimg")) {
								headimg = value.toString();
							}
							if (TextUtils.equals(key, "uid")) {
								uid = value.toString();
							}
							if (TextUtils.equals(key, "gstrength")) {
								gstrength = value.toString();
							}
							if (TextUtils.equals(key, "lstrength")) {
								lstrength = value.toString();
							}
							if (TextUtils.equals(key, "deviceid")) {
								deviceId = value.toString();
							}
							if (TextUtils.equals(key, "tradeno")) {
								tradeNo = value.toString();
							}
							if (TextUtils.equals(key, "gametime")) {
								gameTime = value.toString();
							}
						}
					}
				}
				// Reaching this point means every key was visited; the result is true even if the
				// reply held none of the recognised keys.
				isOk = true;
			} catch (JSONException e) {
			}
		}
		return isOk;
	}

}
