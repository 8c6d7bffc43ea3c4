/*
 * Holds one person entry (head image, user name, uid and a show flag), filled either from JSON or
 * through setters. parserJson(String) builds a JSONObject and hands it to parserJson(JSONObject),
 * which copies recognised keys straight into the fields, so parsing never calls
 * triggerAttributeChangeListener. Each setter instead reports a change to that inherited method
 * with the property name, the previous value and the new one. Fields start as empty strings and 0,
 * and keep those values for any key the JSON lacks.
 */
package com.bx.bx_doll.entity.roomlList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfo extends ServiceBaseEntity 
{
    private String headimg = "";
    public String getHeadimg()
    {
        return headimg;
    }
    /**
     * The old value is held in item before the assignment so the listener receives both; when the
     * != test fails nothing is written and no event fires. The other setters follow this pattern.
     */
    public void setHeadimg(String headimg)
    {
        if(this.headimg != headimg)
        {
            String item = this.headimg;
            this.headimg = headimg;
            this.triggerAttributeChangeListener("headimg",item,this.headimg);
        }
    }
    private String username = "";
    public String getUsername()
    {
        return username;
    }
    public void setUsername(String username)
    {
        if(this.username != username)
        {
            String item = this.username;
            this.username = username;
            this.triggerAttributeChangeListener("username",item,this.username);
        }
    }
    private String uid = "";
    public String getUid()
    {
        return uid;
    }
    public void setUid(String uid)
    {
        if(this.uid != uid)
        {
            String item = this.uid;
            this.uid = uid;
            this.triggerAttributeChangeListener("uid",item,this.uid);
        }
    }
    private int showflag = 0;
    public int getShowflag()
    {
        return showflag;
    }
    public void setShowflag(int showflag)
    {
        if(this.showflag != showflag)
        {
            int item = this.showflag;
            this.showflag = showflag;
            this.triggerAttributeChangeListener("showflag",item,this.showflag);
        }
    }
    @Override
    public boolean parserJson(String jsonString)
    {
        // Null or empty text returns false without parsing; malformed text is printed by
        // printStackTrace and also yields false.
        boolean result = false;
        if(!TextUtils.isEmpty(jsonString))
        {
            try
            {
                JSONObject json = new JSONObject(jsonString);
                result = this.parserJson(json);
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject json)
    {
        boolean result = false;
        if(json != null)
        {
            try
            {
                Iterator<?> iterator = json.keys();
                while(iterator.hasNext())
                {
                    String key = iterator.next().toString();
                    if(json.isNull(key) == false)
                    {
                        Object val = json.get(key);
                        if(val != null)
                        {
                            // Matching ignores case and outer spaces, so " Username " becomes
                            // "username". Unlisted keys are skipped, and the method still returns
                            // true.
                            key = key.trim().toLowerCase();
                           if(TextUtils.equals(key, "headimg"))
                            {
                                this.headimg = val.toString();
                            }
                           if(TextUtils.equals(key, "username"))
                           {
                               this.username = val.toString();
                           }
                           if(TextUtils.equals(key, "uid"))
                           {
                               this.uid = val.toString();
                           }
                           if(TextUtils.equals(key,"showflag"))
                           {
                               // Accepts 3 or "3", since both print as "3"; a value like "1.5"
                               // throws NumberFormatException, which the JSONException catch does
                               // not handle, so it reaches the caller.
                               this.showflag = Integer.parseInt(val.toString());
                           }
                        }
                    }
                }
                result = true;
            }
            catch(JSONException e)
            {
                result = false;
            }
        }
        return result;
    }
}
