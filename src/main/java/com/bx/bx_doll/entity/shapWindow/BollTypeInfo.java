/*
 * Holds one entry of the results list that CollectBollService reads: a title, links and share
 * texts, a state number, a num string and a list of ShopBoll items. It is filled only from JSON
 * and has no method that writes JSON back. The parser reads each known key and builds a ShopBoll
 * for each element of the "shopboll" array.
 */
package com.bx.bx_doll.entity.shapWindow;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BollTypeInfo extends ServiceBaseEntity {
	//获取收藏机器
	/** title：名字 */ 
	private String title;
	/** weburl：链接 */ 
	private String weburl;
	/** shareimg：分享图片 */ 
	private String shareimg;
	/** state：在线状态 */ 
	private int state;
	/** num：编号 */ 
	private String num;
	/** backimg：背景地址 */ 
	private String backimg;
	/** sharetext：分享内容 */ 
	private String sharetext;
	/** sharetitle：分享标题 */ 
	private String sharetitle;

	//获取收藏机器
		/** ShopBoll：商品列表 */
	private List<ShopBoll> ShopBoll;
	/**
	 * All strings start empty and state starts at 0, so an entry whose JSON lacks a key shows
	 * these values.
	 */
	public BollTypeInfo(){
		this.title = "";
	this.weburl = "";
	this.shareimg = "";
	this.state = 0;
	this.num = "";
		this.ShopBoll = new ArrayList<ShopBoll>();
	this.backimg = "";
	this.sharetext = "";
	this.sharetitle = "";
	}
	public String getTitle(){
		return this.title;
	}
	public void setTitle(String title){
		if (this.title != title){
			String oldvalue = this.title;
			this.title = title;
			triggerAttributeChangeListener("title", oldvalue, this.title);
		}
	}
	public String getWeburl(){
		return this.weburl;
	}
	public void setWeburl(String weburl){
		if (this.weburl != weburl){
			String oldvalue = this.weburl;
			this.weburl = weburl;
			triggerAttributeChangeListener("weburl", oldvalue, this.weburl);
		}
	}
	public String getShareimg(){
		return this.shareimg;
	}
	public void setShareimg(String shareimg){
		if (this.shareimg != shareimg){
			String oldvalue = this.shareimg;
			this.shareimg = shareimg;
			triggerAttributeChangeListener("shareimg", oldvalue, this.shareimg);
		}
	}
	public int getState(){
		return this.state;
	}
	public void setState(int state){
		if (this.state != state){
			int oldvalue = this.state;
			this.state = state;
			triggerAttributeChangeListener("state", oldvalue, this.state);
		}
	}
	public String getNum(){
		return this.num;
	}
	public void setNum(String num){
		if (this.num != num){
			String oldvalue = this.num;
			this.num = num;
			triggerAttributeChangeListener("num", oldvalue, this.num);
		}
	}
	/**
	 * Returns the live list that parsing appends to, not a copy.
	 */
	public List<ShopBoll> getShopBoll(){
		return this.ShopBoll;
	}
	public void setShopBoll(List<ShopBoll> ShopBoll){
		if (this.ShopBoll != ShopBoll){
			List<ShopBoll> oldvalue = this.ShopBoll;
			this.ShopBoll = ShopBoll;
			triggerAttributeChangeListener("ShopBoll", oldvalue, this.ShopBoll);
		}
	}
	public String getBackimg(){
		return this.backimg;
	}
	public void setBackimg(String backimg){
		if (this.backimg != backimg){
			String oldvalue = this.backimg;
			this.backimg = backimg;
			triggerAttributeChangeListener("backimg", oldvalue, this.backimg);
		}
	}
	public String getSharetext(){
		return this.sharetext;
	}
	public void setSharetext(String sharetext){
		if (this.sharetext != sharetext){
			String oldvalue = this.sharetext;
			this.sharetext = sharetext;
			triggerAttributeChangeListener("sharetext", oldvalue, this.sharetext);
		}
	}
	public String getSharetitle(){
		return this.sharetitle;
	}
	public void setSharetitle(String sharetitle){
		if (this.sharetitle != sharetitle){
			String oldvalue = this.sharetitle;
			this.sharetitle = sharetitle;
			triggerAttributeChangeListener("sharetitle", oldvalue, this.sharetitle);
		}
	}
	public boolean parserJson(String jsonString){
	if (!TextUtils.isEmpty(jsonString))
	{
		try
		{
			JSONObject jsonObject = new JSONObject(jsonString);
			return this.parserJson(jsonObject);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	return false;
}
	public boolean parserJson(JSONObject jsonObject){
	boolean result = false;
	if (jsonObject == null)
	{
		return false;
	}
	try
	{
		Iterator<?> it = jsonObject.keys();
		while (it.hasNext())
		{
			String key = it.next().toString();
			if (jsonObject.isNull(key)) {
				continue;
			}
			Object val = jsonObject.get(key);
			if (val == null) {
				continue;
			}
			// Each key is matched after trimming and lowercasing, so "ShopBoll" in the JSON
			// matches "shopboll" below. Keys with JSON null values were skipped above and keep
			// their defaults. Unknown keys are ignored.
			key = key.trim().toLowerCase();
														if (TextUtils.equals(key, "title")){
				this.title = val.toString();
			}
															if (TextUtils.equals(key, "weburl")){
				this.weburl = val.toString();
			}
															if (TextUtils.equals(key, "shareimg")){
				this.shareimg = val.toString();
			}
															if (TextUtils.equals(key, "state")){
				// state must be a whole number. A value such as "on" or 2.5 makes parseInt throw
				// NumberFormatException, which is not caught here and reaches the caller.
				this.state = Integer.parseInt(val.toString());
			}
															if (TextUtils.equals(key, "num")){
				this.num = val.toString();
			}
								// Only an array is read. Each element becomes a ShopBoll appended
								// after any items already in the list, so a second parse into the
								// same object adds the items again.
								if (TextUtils.equals(key, "shopboll") && val instanceof JSONArray) {
				JSONArray jas = (JSONArray) val;
				int count = jas.length();
				for (int i = 0; i < count; i++)
				{
					// A non-object element throws JSONException and ends the parse with false;
					// fields and items set before it remain. The ShopBoll parse result is not
					// checked.
					JSONObject joi = jas.getJSONObject(i);
					ShopBoll citem = new com.bx.bx_doll.entity.shapWindow.ShopBoll();
					citem.parserJson(joi);
					this.ShopBoll.add(citem);
				}
			}
															if (TextUtils.equals(key, "backimg")){
				this.backimg = val.toString();
			}
															if (TextUtils.equals(key, "sharetext")){
				this.sharetext = val.toString();
			}
															if (TextUtils.equals(key, "sharetitle")){
				this.sharetitle = val.toString();
			}
													}
		// True means every key was visited without a JSONException. It says nothing about which
		// keys were present.
		result = true;
	}
	catch (JSONException ex)
	{
	}
	return result;
}
}
