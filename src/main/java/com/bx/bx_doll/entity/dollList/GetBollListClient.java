/*
 * Builds the paged doll-list request for action "1003001" from an auth code, a page number and a
 * category id. getJson puts the action and these fields into a JSON object, and getJsonString
 * turns it into text. getHttpParams sends that text as the "bxjson" parameter, encoded through the
 * BxDes singleton when it is enabled. parserJson reads the fields back with case-insensitive key
 * matching, and setters notify listeners on change.
 */
package com.bx.bx_doll.entity.dollList;

import android.text.TextUtils;

import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.BxDes;
import com.bx.frame.parser.ClientBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取娃娃列表发送类型
 *
 */
public class GetBollListClient extends ClientBaseEntity {
	private String authCode;
	private int pages;
	private int tid;

	public GetBollListClient() {
		super();
		// This code is sent under the "action" key, and a parsed "action" key replaces it.
		this.action="1003001";

		this.authCode="";
		// Paging starts at 1, so the first page is requested unless setPages is called.
		this.pages=1;
		this.tid=0;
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
		// Strings are compared by reference here, not with equals.
		if (this.authCode!=authCode)
		{
			String bak = this.authCode;
			this.authCode=authCode;
			triggerAttributeChangeListener("authCode",bak,this.authCode);
		}
	} 

	/**
	 * 请求页码
	 */
	public int getPages() {
		return pages;
	} 

	/**
	 * 请求页码
	 * @param pages 要设置的 请求页码
	 */
	public void setPages(int pages) {
		if (this.pages!=pages)
		{
			int bak = this.pages;
			this.pages=pages;
			triggerAttributeChangeListener("pages",bak,this.pages);
		}
	} 

	/**
	 * 分类id
	 */
	public int getTid() {
		return tid;
	} 

	/**
	 * 分类id
	 * @param tid 要设置的 分类id
	 */
	public void setTid(int tid) {
		if (this.tid!=tid)
		{
			int bak = this.tid;
			this.tid=tid;
			triggerAttributeChangeListener("tid",bak,this.tid);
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
		// An empty string means getJson failed, and the method then returns null.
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
				// When encoding throws, the parameter is still added, with a null value.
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
			// A null object from a JSONException leaves the result as "".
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
			
			// Written as "authCode", this key is matched by parserJson as "authcode" after
			// lowercasing.
			re.put("authCode", authCode);
			re.put("pages", pages);
			re.put("tid", tid);
			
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
					if(!json.isNull(key))
					{
						Object o = json.get(key);
						if(o==null)
						{ 
							continue;
						}

						// Trimming and lowercasing let " Pages " and "TID" match.
						key = key.trim().toLowerCase();
						if(TextUtils.equals(key,"action"))
						{
							this.action = o.toString();
						}
						
						if(TextUtils.equals(key,"authcode"))
						{
							this.authCode = o.toString();
						}
						if(TextUtils.equals(key,"pages"))
						{
							// Both pages and tid go through Integer.parseInt, so "1.5" throws an
							// uncaught NumberFormatException.
							this.pages = Integer.parseInt(o.toString());
						}
						if(TextUtils.equals(key,"tid"))
						{
							this.tid = Integer.parseInt(o.toString());
						}
					}

				}
				// True once all keys are visited without a JSONException.
				re = true;
			}
			catch(JSONException e)
			{
			}
		}
		return re;
	}

}
