/*
 * Parses the reply to the appointment request into status, message, sort, username, headimg and
 * uid. The constructor presets a failure status and message, so a reply that lacks those keys
 * still reads as failed. parserJson(String) builds a JSONObject and hands it to
 * parserJson(JSONObject), which copies each matching non-null key into its field. Setters fire the
 * inherited attribute-change listener when the reference changes.
 */
package com.bx.bx_doll.entity.dollAppoint;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约接收返回解析类型
 *
 */
public class AppointBollService extends ServiceBaseEntity {
	private int sort;
	private String username;
	private String headimg;
	private String uid;
	

	
	public AppointBollService()
	{
		// These defaults stay in place unless the reply carries "status" or "message" keys.
		status="4004001";
		message="预约失败";
		sort=0;
		
		username="";
		headimg="";
		uid="";
	}

	/**
	 * sort
	 */
	public int getSort() {
		return sort;
	} 

	/**
	 * sort
	 * @param sort 要设置的 sort
	 */
	public void setSort(int sort) {
		if (this.sort!=sort)
		{
			int bak = this.sort;
			this.sort=sort;
			triggerAttributeChangeListener("sort",bak,this.sort);
		}
	} 

	/**
	 * 用户名
	 */
	public String getUsername() {
		return username;
	} 

	/**
	 * 用户名
	 * @param username 要设置的 用户名
	 */
	public void setUsername(String username) {
		if (this.username!=username)
		{
			String bak = this.username;
			this.username=username;
			triggerAttributeChangeListener("username",bak,this.username);
		}
	} 

	/**
	 * headimg
	 */
	public String getHeadimg() {
		return headimg;
	} 

	/**
	 * headimg
	 * @param headimg 要设置的 headimg
	 */
	public void setHeadimg(String headimg) {
		if (this.headimg!=headimg)
		{
			String bak = this.headimg;
			this.headimg=headimg;
			triggerAttributeChangeListener("headimg",bak,this.headimg);
		}
	} 

	/**
	 * 用户ID
	 */
	public String getUid() {
		return uid;
	} 

	/**
	 * 用户ID
	 * @param uid 要设置的 用户ID
	 */
	public void setUid(String uid) {
		if (this.uid!=uid)
		{
			String bak = this.uid;
			this.uid=uid;
			triggerAttributeChangeListener("uid",bak,this.uid);
		}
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
				// Malformed text throws JSONException, which is caught here, so the method returns
				// false and no field changes.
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

						// Case is ignored, so a key "UserName" sets username.
						key = key.trim().toLowerCase();
						if(TextUtils.equals(key,"status"))
						{
							this.status = o.toString();
						}
						if(TextUtils.equals(key,"message"))
						{
							this.message = o.toString();
						}
						if(TextUtils.equals(key,"sort"))
						{
							// A non-integer sort value throws NumberFormatException, which is not
							// caught. Fields from keys visited earlier stay set.
							this.sort = Integer.parseInt(o.toString());
						}
						if(TextUtils.equals(key,"username"))
						{
							this.username = o.toString();
						}
						if(TextUtils.equals(key,"headimg"))
						{
							this.headimg = o.toString();
						}
						if(TextUtils.equals(key,"uid"))
						{
							this.uid = o.toString();
						}
					}

				}
				// True means the keys were walked without a JSONException, not that any field was
				// found.
				re = true;
			}
			catch(JSONException e)
			{
			}
		}
		return re;
	}


	
}
