/*
 * Holds one entry of the exchangeable-coin list: head image, nickname, add time and system number,
 * all kept as strings. Values arrive through parserJson, whose string overload parses text and
 * hands it to the object overload. That overload writes the fields directly without notifying
 * listeners. Each setter reports the name, old value and new value to
 * triggerAttributeChangeListener when the reference changes. ChangeBollListervice builds one
 * instance for each element of its results array.
 */
package com.bx.bx_doll.entity.meltList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：可兑换的币信息
 */

public class ChangeBolInfo extends ServiceBaseEntity {
    // 头像
    private String headimg = "";
    // 昵称
    private String name = "";
    // 添加时间
    private String addtime = "";
    // 系统编号
    private String systemid = "";
    /**
     * 头像
     *
     * @return
     */
    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        // != compares references, so the listener fires when a different String object is passed,
        // even one with equal text.
        if (this.headimg != headimg) {
            String oldHeadimg = this.headimg;
            this.headimg = headimg;
            this.triggerAttributeChangeListener("headimg", oldHeadimg, this.headimg);
        }
    }
    /**
     * 昵称
     *
     * @return
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        if (this.name != name) {
            String oldName = this.name;
            this.name = name;
            this.triggerAttributeChangeListener("name", oldName, this.name);
        }
    }
    /**
     * 添加时间
     *
     * @return
     */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        if (this.addtime != addtime) {
            String oldAddtime = this.addtime;
            this.addtime = addtime;
            this.triggerAttributeChangeListener("addtime", oldAddtime, this.addtime);
        }
    }
    /**
     * 系统编号
     *
     * @return
     */
    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        if (this.systemid != systemid) {
            String oldSystemid = this.systemid;
            this.systemid = systemid;
            this.triggerAttributeChangeListener("systemid", oldSystemid, this.systemid);
        }
    }

    @Override
    public boolean parserJson(String json)
    {
        boolean result = false;

        // Null or empty text returns false without parsing; JSON syntax errors are printed and
        // return false.
        if (!TextUtils.isEmpty(json))
        {
            try {
                JSONObject jo = new JSONObject(json);
                result = this.parserJson(jo);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public boolean parserJson(JSONObject json) {

        boolean result = false;

        if (json != null)
        {
            try{
                Iterator<?> it = json.keys();
                while (it.hasNext())
                {
                    String key = it.next().toString();
                    // Null members are skipped, leaving the field at its previous value ("" on a
                    // fresh object).
                    if (json.isNull(key)) continue;
                    Object value = json.get(key);
                    if (value == null) continue;

                    // Keys are compared after trimming whitespace and lowercasing, so "HeadImg" or
                    // "SYSTEMID" also match.
                    key = key.trim().toLowerCase();
                    if (TextUtils.equals(key, "headimg"))
                    {
                        // toString accepts any JSON type, so a number given for headimg becomes
                        // its decimal text.
                        this.headimg = value.toString();
                    }
                    if (TextUtils.equals(key, "name"))
                    {
                        this.name = value.toString();
                    }
                    if (TextUtils.equals(key, "addtime"))
                    {
                        this.addtime = value.toString();
                    }
                    if (TextUtils.equals(key, "systemid"))
                    {
                        // All four checks are separate ifs; each key matches at most one of them,
                        // and unknown keys are ignored.
                        this.systemid = value.toString();
                    }
                }

                // Only reached when iteration finishes; any JSONException returns false with
                // earlier fields already set.
                result = true;
            }catch (JSONException err)
            {
            }
        }

        return result;
    }
}
