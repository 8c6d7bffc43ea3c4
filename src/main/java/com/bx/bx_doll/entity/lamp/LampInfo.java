/*
 * Holds one list entry: an avatar, a nickname, a level name, a content text and a time text, all
 * strings that start empty. GetLampListService creates one per results element and passes it the
 * element object. The String overload of parserJson parses the text and delegates to the
 * JSONObject overload. Setters notify attribute-change listeners only when the reference changes,
 * while parsing assigns fields directly without notification.
 */
package com.bx.bx_doll.entity.lamp;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LampInfo extends ServiceBaseEntity {
	/** 头像*/
	private  String    headimg;
	/** 昵称*/
	private  String    nicekname;
	/** 奖励的等级*/
	private  String    typename;
	/** 内容描述*/
	private  String    content;
	/** 时间描述*/
	private  String    showtime;




	public LampInfo(){
	     headimg = "";
	     nicekname = "";
	     typename = "";
	     content = "";
	     showtime = "";
	}
	
	public String getHeadimg(){
		return headimg;
	}

	public void setHeadimg(String headimg){
		// Like the other setters, this compares references, so an equal string in a different
		// instance still counts as a change; null is accepted and stored.
		if(this.headimg != headimg){
			String item = this.headimg;
			this.headimg = headimg;			
			triggerAttributeChangeListener("headimg", item, this.headimg);
		}
	}
	public String getNicekname(){
		return nicekname;
	}

	public void setNicekname(String nicekname){
		if(this.nicekname != nicekname){
			String item = this.nicekname;
			this.nicekname = nicekname;			
			triggerAttributeChangeListener("nicekname", item, this.nicekname);
		}
	}
	public String getTypename(){
		return typename;
	}

	public void setTypename(String typename){
		if(this.typename != typename){
			String item = this.typename;
			this.typename = typename;			
			triggerAttributeChangeListener("typename", item, this.typename);
		}
	}
	public String getContent(){
		return content;
	}

	public void setContent(String content){
		if(this.content != content){
			String item = this.content;
			this.content = content;			
			triggerAttributeChangeListener("content", item, this.content);
		}
	}
	public String getShowtime(){
		return showtime;
	}

	public void setShowtime(String showtime){
		if(this.showtime != showtime){
			String item = this.showtime;
			this.showtime = showtime;			
			triggerAttributeChangeListener("showtime", item, this.showtime);
		}
	}




	@Override
	public boolean parserJson(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return false;
		}
		
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonString);
			return parserJson(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return false;
	}

	@Override
	public boolean parserJson(JSONObject json) {
		if (json == null) {
			return false;
		}
		
		boolean res = false;
		Iterator<?> keys;
		try {
			keys = json.keys();
			while (keys.hasNext()) {
				String mkey = keys.next().toString();
				if (json.isNull(mkey)) {
					continue;
				}
				Object mvalue = json.get(mkey);
				if (mvalue == null) {
					continue;
				}
				
				// Keys are trimmed and lowercased, so "NiceKName" fills nicekname; status, message
				// and any other keys are not read here.
				mkey = mkey.trim().toLowerCase();
				
				if (TextUtils.equals(mkey, "headimg")) {
		        	// Any non-null value is stored as its toString text, so a number 5 becomes "5"
		        	// and a nested object becomes its JSON text.
		        	headimg = mvalue.toString();
				}				if (TextUtils.equals(mkey, "nicekname")) {
		        	nicekname = mvalue.toString();
				}				if (TextUtils.equals(mkey, "typename")) {
		        	typename = mvalue.toString();
				}				if (TextUtils.equals(mkey, "content")) {
		        	content = mvalue.toString();
				}				if (TextUtils.equals(mkey, "showtime")) {
		        	showtime = mvalue.toString();
				}
			}
			// True only says the keys were iterated without a JSONException; a missing key leaves
			// that field at its previous value.
			res = true;
		} catch (JSONException e) {
			
		}
		
		return res;
	}
}
