/*
 * Parses the doll-list reply. The constructor presets a failure status and message and an empty
 * results list. parserJson copies status and message, and turns each element of a "results" array
 * into a BollInfo that is appended to the list.
 */
package com.bx.bx_doll.entity.dollList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 娃娃列表返回解析类
 *
 */
public class GetBollListService extends ServiceBaseEntity {
	private List<BollInfo> results ;
	
	public GetBollListService()
	{
		status="4003001";
		message="查询失败";
		// The list is created here so getResults is non-null before any parsing.
		results = new ArrayList<>();
	}

 
	/**
	 * 娃娃列表
	 */
	public List<BollInfo> getResults() {
		return results;
	} 

	/**
	 * 娃娃列表
	 * @param results 要设置的 娃娃列表
	 */
	public void setResults(List<BollInfo> results) {
		// Listeners fire only when a different list object is set, not when the list's contents
		// change.
		if (this.results!=results)
		{
			List<BollInfo> bak = this.results;
			this.results=results;
			triggerAttributeChangeListener("results",bak,this.results);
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

						key = key.trim().toLowerCase();
						if(TextUtils.equals(key,"status"))
						{
							this.status = o.toString();
						}
						if(TextUtils.equals(key,"message"))
						{
							this.message = o.toString();
						}
						if(TextUtils.equals(key,"results"))
						{
						 // A "results" value that is not an array is ignored, and the list is left
						 // unchanged.
						 if(o instanceof JSONArray)
						 {
							 JSONArray jas=(JSONArray)o;
							 int count=jas.length();
							 for(int i=0;i<count;i++)
							 {
								 // A non-object element throws JSONException. The catch below then
								 // makes the method return false, but elements added before it
								 // stay in the list.
								 JSONObject joi=jas.getJSONObject(i);
								 BollInfo citem=new BollInfo();
								 // The child's boolean result is ignored, so an entry is added
								 // even when its parse fails.
								 citem.parserJson(joi);
								 // Items are appended, not replaced. Parsing two replies of 3
								 // items each on the same instance leaves 6 entries.
								 this.results.add(citem);
							 }
						 }
						}
					}

				}
				re = true;
			}
			catch(JSONException e)
			{
			}
		}
		return re;
	}


	
}
