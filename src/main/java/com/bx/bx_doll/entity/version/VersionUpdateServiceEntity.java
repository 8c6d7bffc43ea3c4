/*
 * Response model for the version-update check. parserJson fills status, message, update content,
 * version and download address from the server's JSON, and the getters expose them afterwards.
 * Defaults are a status code and empty strings, so any key the response leaves out or sends as
 * null keeps its default. The setters notify the attribute-change listener, while parsing assigns
 * the fields directly and fires no listener.
 */
package com.bx.bx_doll.entity.version;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @model { "status": "4005008", "message": "", "content": "", "version": "","downloadurl":"" }
 * 检查版本更新服务器model
 */
public class VersionUpdateServiceEntity extends ServiceBaseEntity{

    private String content;//更新内容
    private String version;//版本信息
    private String downloadUrl;//下载地址

    /**
     * Until a response is parsed, status holds "4005008" and every text field is empty rather than
     * null.
     */
    public VersionUpdateServiceEntity(){
        status = "4005008";
        message = "";
        content = "";
        version = "";
        downloadUrl = "";
    }

    public String getContent() {
        return content;
    }
    /**
     * Notifies only when the new reference differs from the current one, passing the old and new
     * values.
     */
    public void setContent(String _content) {
        if(content != _content){
            String _item = content;
            content = _content;
            triggerAttributeChangeListener("content", _item, content);
        }
    }

    public String getVersion() {
        return version;
    }
    public void setVersion(String _version) {
        if(version != _version){
            String _item = version;
            version = _version;
            triggerAttributeChangeListener("version", _item, version);
        }
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
    public void setDownloadUrl(String _downloadUrl) {
        if(downloadUrl != _downloadUrl){
            String _item = downloadUrl;
            downloadUrl = _downloadUrl;
            triggerAttributeChangeListener("downloadUrl", _item, downloadUrl);
        }
    }

    @Override
    public boolean parserJson(String jsonString) {
        boolean isSuccess = false;

        // Null, empty or unparseable text yields false without touching any field.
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
                    // Matching is on the trimmed, lowercased key, so both "downloadUrl" and
                    // "downloadurl" land in downloadUrl. Non-string values are stored through
                    // toString; for example, a numeric version 2 becomes "2".
                    key = key.trim().toLowerCase();
                    if(TextUtils.equals(key, "status")){
                        status = val.toString();
                    }
                    if(TextUtils.equals(key, "message")){
                        message = val.toString();
                    }
                    if(TextUtils.equals(key, "content")){
                        content = val.toString();
                    }
                    if(TextUtils.equals(key, "version")){
                        version = val.toString();
                    }
                    if(TextUtils.equals(key, "downloadurl")){
                        downloadUrl = val.toString();
                    }
                }
            }
            // True means the object was walked without a JSONException; it says nothing about the
            // status value itself.
            isSuccess = true;
        } catch (JSONException e) {
        }
        return isSuccess;
    }
}
