/*
 * Builds the request for action "1004001" from an auth code, a room id and a type. getJson puts
 * these three fields and the action into a JSON object, and getJsonString turns it into text.
 * getHttpParams wraps that text as the single "bxjson" HTTP parameter, passing it through
 * BxDes.encode only when the BxDes singleton reports it is enabled. parserJson reads the same keys
 * back, matching names after trimming and lowercasing them. Each setter calls
 * triggerAttributeChangeListener with the field name, the old value and the new value.
 */
package com.bx.bx_doll.entity.dollAppoint;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约发送
 *
 */
public class AppointBollClient extends ClientBaseEntity {
	private String authCode;
	private String roomid;
	private int type;

	public AppointBollClient() {
		super();
		// This code is sent as the "action" key in getJson, and parserJson can overwrite it.
		this.action="1004001";

		this.authCode="";
		this.roomid="";
		this.type=0;
	}

	/**
	 * 授权码;该账号登陆设备授权码
	 */
	public String getAuthCode() {
		return authCode;
	} 

	/**
	 * 授权码;该账号登陆设备授权码
	 * @param authCode 要设置的 授权码;该账号登陆设备授权码
	 */
	public void setAuthCode(String authCode) {
		// The != compares String references, so a distinct string with equal text still counts as
		// a change and fires the listener.
		if (this.authCode!=authCode)
		{
			String bak = this.authCode;
			this.authCode=authCode;
			triggerAttributeChangeListener("authCode",bak,this.authCode);
		}
	} 

	/**
	 * roomid
	 */
	public String getRoomid() {
		return roomid;
	} 

	/**
	 * roomid
	 * @param roomid 要设置的 roomid
	 */
	public void setRoomid(String roomid) {
		if (this.roomid!=roomid)
		{
			String bak = this.roomid;
			this.roomid=roomid;
			triggerAttributeChangeListener("roomid",bak,this.roomid);
		}
	} 

	/**
	 * type类型
	 */
	public int getType() {
		return type;
	} 

	/**
	 * type类型
	 * @param type 要设置的 type类型
	 */
	public void setType(int type) {
		if (this.type!=type)
		{
			int bak = this.type;
			this.type=type;
			triggerAttributeChangeListener("type",bak,this.type);
		}
	} 

	/** 
	 * 根据实体实例，获取 Http 请求参数（bxjson）
	 * @return Http 请求参数
	 */
	@Override
	public HttpParams getHttpParams() { 
		HttpParams re = null;

		String js = getJsonString();
		// getJsonString returns "" when getJson fails, so in that case this method returns null
		// instead of empty params.
		if(!TextUtils.isEmpty(js))
		{
			String bxjson = null;
			try
			{
				//判断是否进行加密
				if(BxDes.getSingleton().isEnable())
				{
					bxjson =BxDes.getSingleton().encode(js);
				}
				else
				{
					bxjson = js;
				}
			}
			catch(Exception e)
			{
				// If encoding throws, bxjson stays null and the params are still built with a null
				// "bxjson" value.
				e.printStackTrace();
			}

			re =  new HttpParams();
			re.put("bxjson", bxjson);
		}

		return re;
	}

	/**
	 * 将实体类型实例序列化为JSON对象字符串
	 * @return  当前实体类型实例的 json对象字符串
	 */
	@Override
	public String getJsonString() {
		String re = "";
		try
		{
			JSONObject json = getJson();
			// getJson returns null after a JSONException, which leaves re as "".
			if(json==null)
			{

			}
			else
			{
				re = json.toString();
			}
		}
		catch(Exception e)
		{

		}

		return re;
	}
	/**
	 * 将实体类型实例序列化为JSON对象
	 * @return json对象
	 */
	@Override
	public JSONObject getJson()  {
		JSONObject re = null;
		try
		{
			re = new JSONObject();
		
			re.put("action", action);
			
			// The key is written as "authCode", and parserJson finds it only because it lowercases
			// keys to "authcode".
			re.put("authCode", authCode);
			re.put("roomid", roomid);
			re.put("type", type);
			
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			re = null;
		}

		return re;
	}

	/**
	 * 将 JSON对象字符串 解析到当前实体类型实例
	 * @return true,解析成功;false,解析失败
	 */
	@Override
	public boolean parserJson(String json)
	{
		boolean re = false;
		if(!TextUtils.isEmpty(json))
		{
			try
			{
				JSONObject jsonO = new JSONObject(json);
				re =parserJson(jsonO);
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}
		return re;
	}
	/**
	 * 将 JSON对象 解析到当前实体类型实例
	 * @return true,解析成功;false,解析失败
	 */
	@Override
	public boolean parserJson(JSONObject json)
	{
		boolean re = false; 
		if(json!=null)
		{
			try
			{
				Iterator it = json.keys();
				while(it.hasNext())
				{
					String key = it.next().toString();
					// isNull is true for JSON null, so such a key leaves the field at its current
					// value.
					if(!json.isNull(key))
					{
						Object o = json.get(key);
						if(o==null)
						{ 
							continue;
						}

						// Comparison ignores case and surrounding spaces, so " AuthCode " sets
						// authCode. Keys that match none of the names are ignored.
						key = key.trim().toLowerCase();
						if(TextUtils.equals(key,"action"))
						{
							this.action = o.toString();
						}
						
						if(TextUtils.equals(key,"authcode"))
						{
							this.authCode = o.toString();
						}
						if(TextUtils.equals(key,"roomid"))
						{
							this.roomid = o.toString();
						}
						if(TextUtils.equals(key,"type"))
						{
							// Integer.parseInt on text such as "2.0" throws NumberFormatException.
							// That exception is not caught here and escapes to the caller, with
							// the keys handled before it already applied.
							this.type = Integer.parseInt(o.toString());
						}
					}

				}
				// Returns true once every key has been visited, even if none matched.
				re = true;
			}
			catch(JSONException e)
			{
			}
		}
		return re;
	}

}
