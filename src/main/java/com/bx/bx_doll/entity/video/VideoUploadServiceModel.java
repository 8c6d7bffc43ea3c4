/*
 * Response model for the recording submission. It reads only status and message from the server's
 * JSON, starting from status "6006002" and the message "上传失败", so a response that omits either
 * field keeps these defaults.
 */
package com.bx.bx_doll.entity.video;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @model { "status": "6006002", "message": "上传失败" }
 * 提交录制服务器view model
 */
public class VideoUploadServiceModel extends ServiceBaseEntity{

    public VideoUploadServiceModel(){
        status = "6006002";
        message = "上传失败";
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean isSuccess = false;

        // Null or empty text and malformed JSON both return false with the defaults kept.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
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
        if(json == null){
            return isSuccess;
        }

        try {
            Iterator itr = json.keys();
            while (itr.hasNext()) {
                String key = itr.next().toString();
                if(json.isNull(key)){
                    continue;
                }else{
                    Object val = json.get(key);
                    if(val == null){
                        continue;
                    }
                    // Keys are trimmed and lowercased, so "Status" and "MESSAGE" match too; any
                    // other key is skipped.
                    key = key.trim().toLowerCase();
                    if(TextUtils.equals(key, "status")){
                        status = val.toString();
                    }
                    if(TextUtils.equals(key, "message")){
                        message = val.toString();
                    }
                }
            }
            isSuccess = true;
        } catch (JSONException e) {
        }
        return isSuccess;
    }
}
