/*
 * Holds one feedback record from the list reply: the text sent, the reply text, the two time
 * strings, the state, the system id and the attached image list. parserJson fills these from a
 * JSON object, matching keys case-insensitively and skipping nulls and unknown keys. The setters
 * replace values and fire attribute-change listeners. All six strings start empty and the image
 * list starts empty, so a record parsed from an object missing keys still returns non-null values.
 */
package com.bx.bx_doll.entity.feedlist;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordInfo extends ServiceBaseEntity {
	
	/**
	 * Fields stay non-null until a setter is passed null.
	 */
	public RecordInfo() {
		content = "";
		replaycontent = "";
		addtiime = "";
		state = "";
		imglist = new ArrayList<String>();
		replaytime = "";
		systemid = "";
	}
	
	/*反馈内容*/
    private String content;
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        // Strings are compared by reference, so an equal but separate string still counts as a
        // change and fires the listener.
        if(this.content != content) {
            String oldValue = this.content;
            this.content = content;
            triggerAttributeChangeListener("content", oldValue, this.content);
        }
    }
	
	/*回复内容*/
    private String replaycontent;
    public String getReplaycontent() {
        return replaycontent;
    }
    public void setReplaycontent(String replaycontent) {
        if(this.replaycontent != replaycontent) {
            String oldValue = this.replaycontent;
            this.replaycontent = replaycontent;
            triggerAttributeChangeListener("replaycontent", oldValue, this.replaycontent);
        }
    }
	
	/*添加时间*/
    private String addtiime;
    public String getAddtiime() {
        return addtiime;
    }
    public void setAddtiime(String addtiime) {
        if(this.addtiime != addtiime) {
            String oldValue = this.addtiime;
            this.addtiime = addtiime;
            triggerAttributeChangeListener("addtiime", oldValue, this.addtiime);
        }
    }
	
	/*反馈状态*/
    private String state;
    public String getState() {
        return state;
    }
    public void setState(String state) {
        if(this.state != state) {
            String oldValue = this.state;
            this.state = state;
            triggerAttributeChangeListener("state", oldValue, this.state);
        }
    }
	
	/*图片列表*/
    private List<String> imglist;
    public List<String> getImglist() {
        return imglist;
    }
    public void setImglist(List<String> imglist) {
        // Replacing the list fires the listener, but adding to it, as parserJson does, does not.
        if(this.imglist != imglist) {
            List<String> oldValue = this.imglist;
            this.imglist = imglist;
            triggerAttributeChangeListener("imglist", oldValue, this.imglist);
        }
    }
	
	/*回复时间*/
    private String replaytime;
    public String getReplaytime() {
        return replaytime;
    }
    public void setReplaytime(String replaytime) {
        if(this.replaytime != replaytime) {
            String oldValue = this.replaytime;
            this.replaytime = replaytime;
            triggerAttributeChangeListener("replaytime", oldValue, this.replaytime);
        }
    }
	
	/*系统编号*/
    private String systemid;
    public String getSystemid() {
        return systemid;
    }
    public void setSystemid(String systemid) {
        if(this.systemid != systemid) {
            String oldValue = this.systemid;
            this.systemid = systemid;
            triggerAttributeChangeListener("systemid", oldValue, this.systemid);
        }
    }
	
	@Override
	public boolean parserJson(String jstring) {
		boolean isSuccess = false;
		if (!TextUtils.isEmpty(jstring)) {
			try {
				JSONObject json = new JSONObject(jstring);
				isSuccess = parserJson(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}
	
	@Override
	public boolean parserJson(JSONObject json) {
		boolean isSuccess = false;
		if (json != null) {
			do {
				try {
					Iterator keys = json.keys();
					while (keys.hasNext()) {
						String itemKey = keys.next().toString();
						// JSON null values are skipped, so a null field keeps its previous value
						// instead of becoming null.
						if (json.isNull(itemKey)) continue;
						Object objValue = json.get(itemKey);
						if (null == objValue) continue;
						// Keys are trimmed and lowercased, so "ReplayContent" sets replaycontent;
						// the add-time key must be spelled addtiime to match.
						itemKey = itemKey.trim().toLowerCase();
						
						if (TextUtils.equals(itemKey, "content")) {
							content = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "replaycontent")) {
							replaycontent = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "addtiime")) {
							addtiime = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "state")) {
							state = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "imglist")) {
							// A non-array imglist is ignored; each array entry is read as a string
							// and appended, so parsing twice keeps the first list's entries as
							// well.
							if (objValue instanceof JSONArray) {
								JSONArray items = (JSONArray)objValue;
								int size = items.length();
								for (int i = 0; i < size; i++) {
									String item = items.getString(i);
									imglist.add(item);
								}
							}
						}
						if (TextUtils.equals(itemKey, "replaytime")) {
							replaytime = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "systemid")) {
							systemid = objValue.toString();
						}
						
					}
					
					// True only when all keys were read; a JSONException partway returns false
					// with earlier fields already set.
					isSuccess = true;
				} catch (JSONException e) {}
				
			} while (false);
		}
		
		return isSuccess;
	}
	
}
