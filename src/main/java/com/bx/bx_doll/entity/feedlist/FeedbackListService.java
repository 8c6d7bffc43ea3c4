/*
 * Parses the reply that lists feedback records. parserJson copies status and message and turns
 * each object in the results array into a RecordInfo, which is appended to the list created in the
 * constructor. Status and message keep their failure defaults when the reply omits them.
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

public class FeedbackListService extends ServiceBaseEntity {
	
	public FeedbackListService() {
		status = "4001005";
		message = "获取失败";
		results = new ArrayList<RecordInfo>();
	}
	
	/*返回结果*/
    private List<RecordInfo> results;
    public List<RecordInfo> getResults() {
        return results;
    }
    /**
     * Swapping the list notifies listeners; elements added during parsing do not.
     */
    public void setResults(List<RecordInfo> results) {
        if(this.results != results) {
            List<RecordInfo> oldValue = this.results;
            this.results = results;
            triggerAttributeChangeListener("results", oldValue, this.results);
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
						if (json.isNull(itemKey)) continue;
						Object objValue = json.get(itemKey);
						if (null == objValue) continue;
						itemKey = itemKey.trim().toLowerCase();
						
						if (TextUtils.equals(itemKey, "status")) {
							status = objValue.toString();
						}
						if (TextUtils.equals(itemKey, "message")) {
							message = objValue.toString();
						}
						// A results value that is not an array is ignored and the list stays as it
						// was.
						if (TextUtils.equals(itemKey, "results")) {
							if (objValue instanceof JSONArray) {
								JSONArray items = (JSONArray)objValue;
								int size = items.length();
								for (int i = 0; i < size; i++) {
									// A non-object element throws JSONException here, ending the
									// parse with false while the records already added remain.
									JSONObject item = items.getJSONObject(i);
									RecordInfo record = new RecordInfo();
									// The record's own success flag is ignored, so a record that
									// fails partway is still added.
									record.parserJson(item);
									// Records are appended, so parsing a second reply into the
									// same instance keeps the earlier records too.
									results.add(record);
								}
							}
						}
						
					}
					
					isSuccess = true;
				} catch (JSONException e) {}
				
			} while (false);
		}
		
		return isSuccess;
	}
	
}
