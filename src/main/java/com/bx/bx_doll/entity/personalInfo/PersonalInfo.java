/*
 * Holds one user's profile as the server returns it, in 25 fields: 22 strings, plus socketid, type
 * and redflag as ints. Values arrive in one of two ways. parserJson reads a JSON text or object
 * key by key and writes the fields directly, so a parse fires no change events. The setters
 * instead pass the field name with the old and new value to triggerAttributeChangeListener. Any
 * field whose key is absent from the JSON keeps the value it held before.
 */
package com.bx.bx_doll.entity.personalInfo;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//服务器返回实体

public class PersonalInfo extends ServiceBaseEntity {

	/**
	 * Every String starts as "" and every int as 0, so getters return "" or 0 rather than null for
	 * any value not yet set or parsed.
	 */
	public PersonalInfo() {
		phone = "";
		headimg = "";
		nickname = "";
		account = "";
		money = "";
		code = "";
		pcode = "";
		systemid = "";
		sort = "";
		msg = "";
		invicateurl = "";
		replaceurl = "";
		socketid = 0;
		accountname = "";
		signature = "";
		type = 0;
		content = "";
		cash = "";
		accessToken = "";
		backmusic = "";
		sound = "";
		codetitle = "";
		codetext = "";
		codeimg = "";
		redflag = 0;
	}

	private String phone;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		// != compares String references, not text. A new String with the same characters still
		// fires triggerAttributeChangeListener, while passing the very same instance does nothing.
		// Every String setter below follows this pattern.
		if (this.phone != phone) {
			String oldValue = this.phone;
			this.phone = phone;
			// The event fires after the field is assigned, so a listener that calls getPhone()
			// during it sees the new value.
			triggerAttributeChangeListener("phone", oldValue, this.phone);
		}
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

	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		if (this.nickname != nickname) {
			String oldValue = this.nickname;
			this.nickname = nickname;
			triggerAttributeChangeListener("nickname", oldValue, this.nickname);
		}
	}

	private String account;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		if (this.account != account) {
			String oldValue = this.account;
			this.account = account;
			triggerAttributeChangeListener("account", oldValue, this.account);
		}
	}

	private String money;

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

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		if (this.code != code) {
			String oldValue = this.code;
			this.code = code;
			triggerAttributeChangeListener("code", oldValue, this.code);
		}
	}

	private String pcode;

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		if (this.pcode != pcode) {
			String oldValue = this.pcode;
			this.pcode = pcode;
			triggerAttributeChangeListener("pcode", oldValue, this.pcode);
		}
	}

	private String systemid;

	public String getSystemid() {
		return systemid;
	}

	public void setSystemid(String systemid) {
		if (this.systemid != systemid) {
			String oldValue = this.systemid;
			this.systemid = systemid;
			triggerAttributeChangeListener("systemid", oldValue, this.systemid);
		}
	}

	private String sort;

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		if (this.sort != sort) {
			String oldValue = this.sort;
			this.sort = sort;
			triggerAttributeChangeListener("sort", oldValue, this.sort);
		}
	}

	private String msg;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		if (this.msg != msg) {
			String oldValue = this.msg;
			this.msg = msg;
			triggerAttributeChangeListener("msg", oldValue, this.msg);
		}
	}

	private String invicateurl;

	public String getInvicateurl() {
		return invicateurl;
	}

	public void setInvicateurl(String invicateurl) {
		if (this.invicateurl != invicateurl) {
			String oldValue = this.invicateurl;
			this.invicateurl = invicateurl;
			triggerAttributeChangeListener("invicateurl", oldValue,
					this.invicateurl);
		}
	}

	private String replaceurl;

	public String getReplaceurl() {
		return replaceurl;
	}

	public void setReplaceurl(String replaceurl) {
		if (this.replaceurl != replaceurl) {
			String oldValue = this.replaceurl;
			this.replaceurl = replaceurl;
			triggerAttributeChangeListener("replaceurl", oldValue,
					this.replaceurl);
		}
	}

	private int socketid;

	public int getSocketid() {
		return socketid;
	}

	public void setSocketid(int socketid) {
		// For an int, != compares values: setSocketid(5) called twice fires one event, not two.
		if (this.socketid != socketid) {
			int oldValue = this.socketid;
			this.socketid = socketid;
			triggerAttributeChangeListener("socketid", oldValue, this.socketid);
		}
	}

	private String accountname;

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		if (this.accountname != accountname) {
			String oldValue = this.accountname;
			this.accountname = accountname;
			triggerAttributeChangeListener("accountname", oldValue,
					this.accountname);
		}
	}

	private String signature;

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		if (this.signature != signature) {
			String oldValue = this.signature;
			this.signature = signature;
			triggerAttributeChangeListener("signature", oldValue,
					this.signature);
		}
	}

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		if (this.type != type) {
			int oldValue = this.type;
			this.type = type;
			triggerAttributeChangeListener("type", oldValue, this.type);
		}
	}

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		if (this.content != content) {
			String oldValue = this.content;
			this.content = content;
			triggerAttributeChangeListener("content", oldValue, this.content);
		}
	}

	private String cash;

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		if (this.cash != cash) {
			String oldValue = this.cash;
			this.cash = cash;
			triggerAttributeChangeListener("cash", oldValue, this.cash);
		}
	}

	private String accessToken;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		if (this.accessToken != accessToken) {
			String oldValue = this.accessToken;
			this.accessToken = accessToken;
			triggerAttributeChangeListener("accessToken", oldValue,
					this.accessToken);
		}
	}

	private String backmusic;

	public String getBackmusic() {
		return backmusic;
	}

	public void setBackmusic(String backmusic) {
		if (this.backmusic != backmusic) {
			String oldValue = this.backmusic;
			this.backmusic = backmusic;
			triggerAttributeChangeListener("backmusic", oldValue, this.backmusic);
		}
	}

	private String sound;

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		if (this.sound != sound) {
			String oldValue = this.sound;
			this.sound = sound;
			triggerAttributeChangeListener("sound", oldValue, this.sound);
		}
	}

	private String codetitle;

	public String getCodetitle() {
		return codetitle;
	}

	public void setCodetitle(String codetitle) {
		if (this.codetitle != codetitle) {
			String oldValue = this.codetitle;
			this.codetitle = codetitle;
			triggerAttributeChangeListener("codetitle", oldValue, this.codetitle);
		}
	}

	private String codetext;

	public String getCodetext() {
		return codetext;
	}

	public void setCodetext(String codetext) {
		if (this.codetext != codetext) {
			String oldValue = this.codetext;
			this.codetext = codetext;
			triggerAttributeChangeListener("codetext", oldValue, this.codetext);
		}
	}

	private String codeimg;

	public String getCodeimg() {
		return codeimg;
	}

	public void setCodeimg(String codeimg) {
		if (this.codeimg != codeimg) {
			String oldValue = this.codeimg;
			this.codeimg = codeimg;
			triggerAttributeChangeListener("codeimg", oldValue, this.codeimg);
		}
	}

	private int redflag;

	public int getRedflag() {
		return redflag;
	}

	public void setRedflag(int redflag) {
		if (this.redflag != redflag) {
			int oldValue = this.redflag;
			this.redflag = redflag;
			triggerAttributeChangeListener("redflag", oldValue, this.redflag);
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
		// Null or empty text returns false without parsing. Text that is not a JSON object makes
		// new JSONObject throw, prints the stack trace and returns false, leaving every field
		// unchanged.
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
		// Returns true once every key has been visited. Returns false for a null object, or when a
		// JSONException escapes the loop; fields assigned before that exception keep their new
		// values.
		boolean res = false;
		if (null != json) {
			try {
				String strKey = "";
				Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					strKey = iterator.next().toString();
					// Keys whose value is JSON null are skipped. A reply with "phone": null
					// therefore leaves phone as it was instead of storing the text "null".
					if (!json.isNull(strKey)) {
						Object oValue = json.get(strKey);
						if ((null != oValue)) {
							// Matching ignores case and surrounding spaces: " NickName " becomes
							// "nickname". Two keys that differ only in case, such as "Phone" and
							// "phone", both land in phone, and whichever the iterator yields last
							// wins.
							strKey = strKey.trim().toLowerCase();
							if (TextUtils.equals(strKey, "phone")) {
								// Any JSON value type is kept as its toString text: the number 138
								// is stored as "138", and a nested object as its JSON text.
								phone = oValue.toString();
							}
							if (TextUtils.equals(strKey, "headimg")) {
								headimg = oValue.toString();
							}
							if (TextUtils.equals(strKey, "nickname")) {
								nickname = oValue.toString();
							}
							if (TextUtils.equals(strKey, "account")) {
								account = oValue.toString();
							}
							if (TextUtils.equals(strKey, "money")) {
								money = oValue.toString();
							}
							if (TextUtils.equals(strKey, "code")) {
								code = oValue.toString();
							}
							if (TextUtils.equals(strKey, "pcode")) {
								pcode = oValue.toString();
							}
							if (TextUtils.equals(strKey, "systemid")) {
								systemid = oValue.toString();
							}
							if (TextUtils.equals(strKey, "sort")) {
								sort = oValue.toString();
							}
							if (TextUtils.equals(strKey, "msg")) {
								msg = oValue.toString();
							}
							if (TextUtils.equals(strKey, "invicateurl")) {
								invicateurl = oValue.toString();
							}
							if (TextUtils.equals(strKey, "replaceurl")) {
								replaceurl = oValue.toString();
							}
							if (TextUtils.equals(strKey, "socketid")) {
								// This needs integer text: 7 or "7" parse. For 7.0, "" or "abc"
								// socketid keeps its value and the other keys are read.
								try {
									socketid = Integer.parseInt(oValue.toString());
								} catch (NumberFormatException e) {
								}
							}
							if (TextUtils.equals(strKey, "accountname")) {
								accountname = oValue.toString();
							}
							if (TextUtils.equals(strKey, "signature")) {
								signature = oValue.toString();
							}
							if (TextUtils.equals(strKey, "type")) {
								try {
									// Same integer parsing as socketid. A number outside int
									// range, such as 3000000000, also fails parseInt, so type
									// keeps its previous value.
									type = Integer.parseInt(oValue.toString());
								} catch (NumberFormatException e) {
								}
							}
							if (TextUtils.equals(strKey, "content")) {
								content = oValue.toString();
							}
							if (TextUtils.equals(strKey, "cash")) {
								cash = oValue.toString();
							}
							// The key was lower-cased above, so "accessToken" from the server
							// matches this all-lowercase literal.
							if (TextUtils.equals(strKey, "accesstoken")) {
								accessToken = oValue.toString();
							}
							if (TextUtils.equals(strKey, "backmusic")) {
								backmusic = oValue.toString();
							}
							if (TextUtils.equals(strKey, "sound")) {
								sound = oValue.toString();
							}
							if (TextUtils.equals(strKey, "codetitle")) {
								codetitle = oValue.toString();
							}
							if (TextUtils.equals(strKey, "codetext")) {
								codetext = oValue.toString();
							}
							if (TextUtils.equals(strKey, "codeimg")) {
								codeimg = oValue.toString();
							}
							if (TextUtils.equals(strKey, "redflag")) {
								try {
									// The text "-1" parses to -1, while a boolean true becomes the
									// text "true", fails parseInt and leaves redflag unchanged.
									redflag = Integer.parseInt(oValue.toString());
								} catch (NumberFormatException e) {
								}
							}
						}
					}
				}
				// Reached only after every key is read. Unknown keys are simply ignored, so extra
				// server fields do not make the parse fail.
				res = true;
			} catch (JSONException exJson) {
			}
		}
		return res;
	}

}
