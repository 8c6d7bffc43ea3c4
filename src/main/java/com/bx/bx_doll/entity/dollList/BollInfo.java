/*
 * Holds one doll entry from the list reply: image, name, number, total, free, systemid, pnum and
 * roomnum. GetBollListService creates one instance per element of the "results" array and fills it
 * through parserJson(JSONObject). Every field except roomnum is stored as the string form of the
 * JSON value, so a numeric 5 becomes "5". Setters call triggerAttributeChangeListener only when
 * the new value differs by reference, or by value for the int roomnum.
 */
package com.bx.bx_doll.entity.dollList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits status and message, but parserJson here never reads those keys.
 */
public class BollInfo extends ServiceBaseEntity {
	private String bollimg;
	private String bollname;
	private String baseonno;
	/**
	 * Both total and free are kept as text. A JSON number 10 is stored as "10" and is not checked
	 * to be numeric.
	 */
	private String total;
	private String free;
	private String systemid;
	private String pnum;
	/**
	 * This is the only numeric field, and it is filled through Integer.parseInt.
	 */
	private int roomnum;

	
	/**
	 * All fields start non-null, so getters return "" or 0 for keys the reply leaves out.
	 */
	public BollInfo()
	{
		bollimg="";
		bollname="";
		baseonno="";
		total="";
		free="";
		systemid="";
		pnum="";
		roomnum=0;
	}

	/**
	 * 图片
	 */
	public String getBollimg() {
		return bollimg;
	} 

	/**
	 * 图片
	 * @param bollimg 要设置的 图片
	 */
	public void setBollimg(String bollimg) {
		// Reference comparison, so passing an equal but distinct string still notifies listeners.
		if (this.bollimg!=bollimg)
		{
			String bak = this.bollimg;
			this.bollimg=bollimg;
			triggerAttributeChangeListener("bollimg",bak,this.bollimg);
		}
	} 

	/**
	 * 娃娃名称
	 */
	public String getBollname() {
		return bollname;
	} 

	/**
	 * 娃娃名称
	 * @param bollname 要设置的 娃娃名称
	 */
	public void setBollname(String bollname) {
		if (this.bollname!=bollname)
		{
			String bak = this.bollname;
			this.bollname=bollname;
			triggerAttributeChangeListener("bollname",bak,this.bollname);
		}
	} 

	/**
	 * 娃娃编号
	 */
	public String getBaseonno() {
		return baseonno;
	} 

	/**
	 * 娃娃编号
	 * @param baseonno 要设置的 娃娃编号
	 */
	public void setBaseonno(String baseonno) {
		if (this.baseonno!=baseonno)
		{
			String bak = this.baseonno;
			this.baseonno=baseonno;
			triggerAttributeChangeListener("baseonno",bak,this.baseonno);
		}
	} 

	/**
	 * total
	 */
	public String getTotal() {
		return total;
	} 

	/**
	 * total
	 * @param total 要设置的 total
	 */
	public void setTotal(String total) {
		if (this.total!=total)
		{
			String bak = this.total;
			this.total=total;
			triggerAttributeChangeListener("total",bak,this.total);
		}
	} 

	/**
	 * free
	 */
	public String getFree() {
		return free;
	} 

	/**
	 * free
	 * @param free 要设置的 free
	 */
	public void setFree(String free) {
		if (this.free!=free)
		{
			String bak = this.free;
			this.free=free;
			triggerAttributeChangeListener("free",bak,this.free);
		}
	} 

	/**
	 * systemid
	 */
	public String getSystemid() {
		return systemid;
	} 

	/**
	 * systemid
	 * @param systemid 要设置的 systemid
	 */
	public void setSystemid(String systemid) {
		if (this.systemid!=systemid)
		{
			String bak = this.systemid;
			this.systemid=systemid;
			triggerAttributeChangeListener("systemid",bak,this.systemid);
		}
	} 

	/**
	 * pnum
	 */
	public String getPnum() {
		return pnum;
	} 

	/**
	 * pnum
	 * @param pnum 要设置的 pnum
	 */
	public void setPnum(String pnum) {
		if (this.pnum!=pnum)
		{
			String bak = this.pnum;
			this.pnum=pnum;
			triggerAttributeChangeListener("pnum",bak,this.pnum);
		}
	} 

	/**
	 * roomnum
	 */
	public int getRoomnum() {
		return roomnum;
	} 

	/**
	 * roomnum
	 * @param roomnum 要设置的 roomnum
	 */
	public void setRoomnum(int roomnum) {
		if (this.roomnum!=roomnum)
		{
			int bak = this.roomnum;
			this.roomnum=roomnum;
			triggerAttributeChangeListener("roomnum",bak,this.roomnum);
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
				// Keys come in the iterator's order, and each one is tested against every field
				// name in turn.
				Iterator it = json.keys();
				while(it.hasNext())
				{
					String key = it.next().toString();
					// Missing or JSON-null values are skipped, keeping the defaults.
					if(!json.isNull(key))
					{
						Object o = json.get(key);
						if(o==null)
						{ 
							continue;
						}

						// Names are matched after trimming and lowercasing, so "BollName" fills
						// bollname.
						key = key.trim().toLowerCase();
						if(TextUtils.equals(key,"bollimg"))
						{
							this.bollimg = o.toString();
						}
						if(TextUtils.equals(key,"bollname"))
						{
							this.bollname = o.toString();
						}
						if(TextUtils.equals(key,"baseonno"))
						{
							this.baseonno = o.toString();
						}
						if(TextUtils.equals(key,"total"))
						{
							this.total = o.toString();
						}
						if(TextUtils.equals(key,"free"))
						{
							this.free = o.toString();
						}
						if(TextUtils.equals(key,"systemid"))
						{
							this.systemid = o.toString();
						}
						if(TextUtils.equals(key,"pnum"))
						{
							this.pnum = o.toString();
						}
						if(TextUtils.equals(key,"roomnum"))
						{
							// A value "3" gives 3. A JSON double 3.0 prints as "3.0", which makes
							// parseInt throw NumberFormatException, and that exception is not
							// caught here.
							this.roomnum = Integer.parseInt(o.toString());
						}
					}

				}
				// Reached only if no JSONException occurred, whether or not any key matched.
				re = true;
			}
			catch(JSONException e)
			{
			}
		}
		return re;
	}


 
	
}
