/*
 * Holds one room's data as read from a JSON object: string and int values plus two lists of nested
 * GrabInfo and PersonInfo entries. parserJson(String) turns text into a JSONObject and passes it
 * to parserJson(JSONObject). That overload walks the keys, lowercases each one and stores matching
 * values directly in the fields, handing each array element to the nested type's own parserJson.
 * The setters are the other write path: each calls triggerAttributeChangeListener, inherited from
 * ServiceBaseEntity, with the property name, old value and new value when the value changes, while
 * parsing writes fields without any such call.
 */
package com.bx.bx_doll.entity.roomlList;

import android.text.TextUtils;

import com.bx.frame.parser.ServiceBaseEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Roomnfo extends ServiceBaseEntity 
{
    /**
     * Like every field here, this starts at a non-null default (an empty string or 0, or 20 for
     * the two strength fields) and keeps it when the JSON omits the key.
     */
    private String roomid = "";
    public String getRoomid()
    {
        return roomid;
    }
    /**
     * Like all setters in this class, this keeps the old value in item before assigning, so
     * triggerAttributeChangeListener gets the name, the previous value and the new one; when the
     * != test fails nothing changes and nothing fires.
     */
    public void setRoomid(String roomid)
    {
        if(this.roomid != roomid)
        {
            String item = this.roomid;
            this.roomid = roomid;
            this.triggerAttributeChangeListener("roomid",item,this.roomid);
        }
    }
    private String state = "";
    public String getState()
    {
        return state;
    }
    public void setState(String state)
    {
        if(this.state != state)
        {
            String item = this.state;
            this.state = state;
            this.triggerAttributeChangeListener("state",item,this.state);
        }
    }
    private int pnum = 0;
    public int getPnum()
    {
        return pnum;
    }
    public void setPnum(int pnum)
    {
        if(this.pnum != pnum)
        {
            int item = this.pnum;
            this.pnum = pnum;
            this.triggerAttributeChangeListener("pnum",item,this.pnum);
        }
    }
    /**
     * The field shares its name with the GrabInfo type, and Java tells them apart by context. The
     * getter hands out this same list object, so callers who add to it change this entity's state
     * without any listener call.
     */
    private List<GrabInfo> GrabInfo = new ArrayList<GrabInfo>();
    public List<GrabInfo> getGrabInfo()
    {
        return GrabInfo;
    }
    /**
     * This fires only when a different list object is passed; handing back the list from
     * getGrabInfo, even after editing it, fires nothing.
     */
    public void setGrabInfo(List<GrabInfo> GrabInfo)
    {
        if(this.GrabInfo != GrabInfo)
        {
            List<GrabInfo> item = this.GrabInfo;
            this.GrabInfo = GrabInfo;
            this.triggerAttributeChangeListener("GrabInfo",item,this.GrabInfo);
        }
    }
    private String systemid = "";
    public String getSystemid()
    {
        return systemid;
    }
    public void setSystemid(String systemid)
    {
        if(this.systemid != systemid)
        {
            String item = this.systemid;
            this.systemid = systemid;
            this.triggerAttributeChangeListener("systemid",item,this.systemid);
        }
    }
    private String roomimg = "";
    public String getRoomimg()
    {
        return roomimg;
    }
    public void setRoomimg(String roomimg)
    {
        if(this.roomimg != roomimg)
        {
            String item = this.roomimg;
            this.roomimg = roomimg;
            this.triggerAttributeChangeListener("roomimg",item,this.roomimg);
        }
    }
    private int grabnum = 0;
    public int getGrabnum()
    {
        return grabnum;
    }
    public void setGrabnum(int grabnum)
    {
        if(this.grabnum != grabnum)
        {
            int item = this.grabnum;
            this.grabnum = grabnum;
            this.triggerAttributeChangeListener("grabnum",item,this.grabnum);
        }
    }
    private int appointstate = 0;
    public int getAppointstate()
    {
        return appointstate;
    }
    public void setAppointstate(int appointstate)
    {
        if(this.appointstate != appointstate)
        {
            int item = this.appointstate;
            this.appointstate = appointstate;
            this.triggerAttributeChangeListener("appointstate",item,this.appointstate);
        }
    }
    /**
     * This has the same name-and-type overlap as GrabInfo: in parserJson, new PersonInfo() builds
     * the class from this package while PersonInfo.add reaches this list.
     */
    private List<PersonInfo> PersonInfo = new ArrayList<PersonInfo>();
    public List<PersonInfo> getPersonInfo()
    {
        return PersonInfo;
    }
    public void setPersonInfo(List<PersonInfo> PersonInfo)
    {
        if(this.PersonInfo != PersonInfo)
        {
            List<PersonInfo> item = this.PersonInfo;
            this.PersonInfo = PersonInfo;
            this.triggerAttributeChangeListener("PersonInfo",item,this.PersonInfo);
        }
    }
    private String guessmoney = "";
    public String getGuessmoney()
    {
        return guessmoney;
    }
    public void setGuessmoney(String guessmoney)
    {
        if(this.guessmoney != guessmoney)
        {
            String item = this.guessmoney;
            this.guessmoney = guessmoney;
            this.triggerAttributeChangeListener("guessmoney",item,this.guessmoney);
        }
    }
    private String brief = "";
    public String getBrief()
    {
        return brief;
    }
    public void setBrief(String brief)
    {
        if(this.brief != brief)
        {
            String item = this.brief;
            this.brief = brief;
            this.triggerAttributeChangeListener("brief",item,this.brief);
        }
    }
    private int guessmax = 0;
    public int getGuessmax()
    {
        return guessmax;
    }
    public void setGuessmax(int guessmax)
    {
        if(this.guessmax != guessmax)
        {
            int item = this.guessmax;
            this.guessmax = guessmax;
            this.triggerAttributeChangeListener("guessmax",item,this.guessmax);
        }
    }
    private int guessmin = 0;
    public int getGuessmin()
    {
        return guessmin;
    }
    public void setGuessmin(int guessmin)
    {
        if(this.guessmin != guessmin)
        {
            int item = this.guessmin;
            this.guessmin = guessmin;
            this.triggerAttributeChangeListener("guessmin",item,this.guessmin);
        }
    }
    /**
     * Unlike PersonInfo's uid, this is an int, so parserJson feeds "uid" through Integer.parseInt;
     * a non-numeric uid string throws NumberFormatException out of parserJson.
     */
    private int uid = 0;
    public int getUid()
    {
        return uid;
    }
    public void setUid(int uid)
    {
        if(this.uid != uid)
        {
            int item = this.uid;
            this.uid = uid;
            this.triggerAttributeChangeListener("uid",item,this.uid);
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
    private String headimg = "";
    public String getHeadimg()
    {
        return headimg;
    }
    public void setHeadimg(String headimg)
    {
        if(this.headimg != headimg)
        {
            String item = this.headimg;
            this.headimg = headimg;
            this.triggerAttributeChangeListener("headimg",item,this.headimg);
        }
    }
    private int sort = 0;
    public int getSort()
    {
        return sort;
    }
    public void setSort(int sort)
    {
        if(this.sort != sort)
        {
            int item = this.sort;
            this.sort = sort;
            this.triggerAttributeChangeListener("sort",item,this.sort);
        }
    }
    private String infourl = "";
    public String getInfourl()
    {
        return infourl;
    }
    public void setInfourl(String infourl)
    {
        if(this.infourl != infourl)
        {
            String item = this.infourl;
            this.infourl = infourl;
            this.triggerAttributeChangeListener("infourl",item,this.infourl);
        }
    }
    /**
     * This defaults to 20 instead of 0, as does lstrength, so a room parsed without these keys
     * reports 20.
     */
    private int gstrength = 20;
    public int getGstrength()
    {
        return gstrength;
    }
    public void setGstrength(int gstrength)
    {
        if(this.gstrength != gstrength)
        {
            int item = this.gstrength;
            this.gstrength = gstrength;
            this.triggerAttributeChangeListener("gstrength",item,this.gstrength);
        }
    }
    private int lstrength = 20;
    public int getLstrength()
    {
        return lstrength;
    }
    public void setLstrength(int lstrength)
    {
        if(this.lstrength != lstrength)
        {
            int item = this.lstrength;
            this.lstrength = lstrength;
            this.triggerAttributeChangeListener("lstrength",item,this.lstrength);
        }
    }
    private int gameTime = 0;
    public int getGameTime()
    {
        return gameTime;
    }
    public void setGameTime(int gameTime)
    {
        if(this.gameTime != gameTime)
        {
            int item = this.gameTime;
            this.gameTime = gameTime;
            this.triggerAttributeChangeListener("gameTime",item,this.gameTime);
        }
    }
    private String cstream = "";
    public String getCstream()
    {
        return cstream;
    }
    public void setCstream(String cstream)
    {
        if(this.cstream != cstream)
        {
            String item = this.cstream;
            this.cstream = cstream;
            this.triggerAttributeChangeListener("cstream",item,this.cstream);
        }
    }
    /**
     * Both the field and the JSON key it is read from are spelled sstreeam; a key "sstream" would
     * not match and would be skipped.
     */
    private String sstreeam = "";
    public String getSstreeam()
    {
        return sstreeam;
    }
    public void setSstreeam(String sstreeam)
    {
        if(this.sstreeam != sstreeam)
        {
            String item = this.sstreeam;
            this.sstreeam = sstreeam;
            this.triggerAttributeChangeListener("sstreeam",item,this.sstreeam);
        }
    }
    private String money = "";
    public String getMoney()
    {
        return money;
    }
    public void setMoney(String money)
    {
        if(this.money != money)
        {
            String item = this.money;
            this.money = money;
            this.triggerAttributeChangeListener("money",item,this.money);
        }
    }
    private String grabrate = "";
    public String getGrabrate()
    {
        return grabrate;
    }
    public void setGrabrate(String grabrate)
    {
        if(this.grabrate != grabrate)
        {
            String item = this.grabrate;
            this.grabrate = grabrate;
            this.triggerAttributeChangeListener("grabrate",item,this.grabrate);
        }
    }
    private int queuenum = 0;
    public int getQueuenum()
    {
        return queuenum;
    }
    public void setQueuenum(int queuenum)
    {
        if(this.queuenum != queuenum)
        {
            int item = this.queuenum;
            this.queuenum = queuenum;
            this.triggerAttributeChangeListener("queuenum",item,this.queuenum);
        }
    }
    
    private int guessstate = 0;
    public int getGuessstate()
    {
        return guessstate;
    }
    public void setGuessstate(int guessstate)
    {
        if(this.guessstate != guessstate)
        {
            int item = this.guessstate;
            this.guessstate = guessstate;
            this.triggerAttributeChangeListener("guessstate",item,this.guessstate);
        }
    }
    private String guesssuccess = "";
    public String getGuesssuccess()
    {
        return guesssuccess;
    }
    public void setGuesssuccess(String guesssuccess)
    {
        if(this.guesssuccess != guesssuccess)
        {
            String item = this.guesssuccess;
            this.guesssuccess = guesssuccess;
            this.triggerAttributeChangeListener("guesssuccess",item,this.guesssuccess);
        }
    }
    private String roomname = "";
    public String getRoomname()
    {
        return roomname;
    }
    public void setRoomname(String roomname)
    {
        if(this.roomname != roomname)
        {
            String item = this.roomname;
            this.roomname = roomname;
            this.triggerAttributeChangeListener("roomname",item,this.roomname);
        }
    }

    private String backmusic = "";
    public String getBackmusic()
    {
        return backmusic;
    }
    public void setBackmusic(String backmusic)
    {
        if(this.backmusic != backmusic)
        {
            String item = this.backmusic;
            this.backmusic = backmusic;
            this.triggerAttributeChangeListener("backmusic",item,this.backmusic);
        }
    }
    @Override
    public boolean parserJson(String jsonString)
    {
        // Null or empty input returns false at once. Otherwise the text must be a JSON object;
        // invalid text leaves all fields untouched.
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
                // The exception is only printed; callers learn of the failure solely through the
                // false return.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean parserJson(JSONObject json)
    {
        // Returns true once every key has been visited, even when none matched a field. Returns
        // false for a null object or when a JSONException stops the loop.
        boolean result = false;
        if(json != null)
        {
            try
            {
                // json.keys() gives no fixed order. Each key writes one field, so order matters
                // only when keys collide after trimming and lowercasing, e.g. "Sort" and "sort";
                // whichever comes later wins.
                Iterator<?> iterator = json.keys();
                while(iterator.hasNext())
                {
                    String key = iterator.next().toString();
                    // isNull is true for JSON null, so an entry like "roomname": null leaves the
                    // current value in place instead of storing the text "null".
                    if(json.isNull(key) == false)
                    {
                        Object val = json.get(key);
                        if(val != null)
                        {
                            // Normalising here is what makes every comparison below
                            // case-insensitive; the comparisons use lowercase literals, so a
                            // mixed-case literal would never match.
                            key = key.trim().toLowerCase();
                           // The ifs are independent rather than else-if, so every one is tested
                           // for each key, but at most one literal can equal a given key.
                           if(TextUtils.equals(key, "roomid"))
                            {
                                this.roomid = val.toString();
                            }
                            if(TextUtils.equals(key, "state"))
                            {
                                this.state = val.toString();
                            }
                            if(TextUtils.equals(key, "pnum"))
                            {
                                // Integer.parseInt on the text form accepts 5 or "5" alike, but a
                                // decimal such as 5.0 or an empty string throws
                                // NumberFormatException, which is not caught here. The same holds
                                // for every int field below.
                                this.pnum = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "grabinfo"))
                            {
                                JSONArray jas = null;
                                // Only an actual JSONArray is read; any other value under
                                // grabinfo, such as an object or a string, is ignored without
                                // notice.
                                if(val instanceof JSONArray)
                                {
                                    jas = (JSONArray)val;
                                    // count is read once before the loop; an empty array gives 0
                                    // and leaves the list unchanged.
                                    int count = jas.length();
                                    for(int i = 0;i < count;i++)
                                    {
                                        // getJSONObject throws JSONException if an element is not
                                        // an object. That ends the whole parse with false, while
                                        // fields and list entries already set remain.
                                        JSONObject joi = jas.getJSONObject(i);
                                        GrabInfo citem = new GrabInfo();
                                        // The boolean returned by the element's own parse is
                                        // ignored, so an element that fails to parse is still
                                        // appended with whatever it holds.
                                        citem.parserJson(joi);
                                        // Entries are appended to the existing list rather than a
                                        // fresh one, so parsing twice a room with three grab
                                        // entries leaves six in the list.
                                        GrabInfo.add(citem);
                                    }
                                }
                            }
                            if(TextUtils.equals(key, "systemid"))
                            {
                                this.systemid = val.toString();
                            }
                            if(TextUtils.equals(key, "roomimg"))
                            {
                                this.roomimg = val.toString();
                            }
                            if(TextUtils.equals(key, "grabnum"))
                            {
                                this.grabnum = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "appointstate"))
                            {
                                this.appointstate = Integer.parseInt(val.toString());
                            }
                            // This is built the same way as grabinfo: each array element becomes a
                            // PersonInfo filled by its own parserJson(JSONObject) and appended.
                            // When no array is present, the list keeps its earlier contents.
                            if(TextUtils.equals(key, "personinfo"))
                            {
                                JSONArray jas = null;
                                if(val instanceof JSONArray)
                                {
                                    jas = (JSONArray)val;
                                    int count = jas.length();
                                    for(int i = 0;i < count;i++)
                                    {
                                        JSONObject joi = jas.getJSONObject(i);
                                        PersonInfo citem = new PersonInfo();
                                        citem.parserJson(joi);
                                        // Java resolves PersonInfo.add to the field because a
                                        // variable name obscures a type name of the same spelling;
                                        // renaming the field without updating this line breaks
                                        // compilation.
                                        PersonInfo.add(citem);
                                    }
                                }
                            }
                            // Stored as text, like money, grabrate and guesssuccess. No numeric
                            // check happens, so 12.5 or "12.5" from the server are both kept as
                            // "12.5".
                            if(TextUtils.equals(key, "guessmoney"))
                            {
                                this.guessmoney = val.toString();
                            }
                            if(TextUtils.equals(key, "brief"))
                            {
                                this.brief = val.toString();
                            }
                            if(TextUtils.equals(key, "guessmax"))
                            {
                                this.guessmax = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "guessmin"))
                            {
                                this.guessmin = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "uid"))
                            {
                                this.uid = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "username"))
                            {
                                this.username = val.toString();
                            }
                            if(TextUtils.equals(key, "headimg"))
                            {
                                // headimg, username and uid here are the room's own values,
                                // separate from the same-named fields inside each PersonInfo
                                // entry.
                                this.headimg = val.toString();
                            }
                            if(TextUtils.equals(key, "sort"))
                            {
                                this.sort = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "infourl"))
                            {
                                this.infourl = val.toString();
                            }
                            // The value is stored as given with no clamping, so a gstrength of -5
                            // stays -5.
                            if(TextUtils.equals(key, "gstrength"))
                            {
                                this.gstrength = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "lstrength"))
                            {
                                this.lstrength = Integer.parseInt(val.toString());
                            }
                            // The literal is lowercase "gametime" while the field is gameTime;
                            // because keys are lowercased first, "gameTime" or "GAMETIME" in the
                            // data both land here.
                            if(TextUtils.equals(key, "gametime"))
                            {
                                this.gameTime = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "cstream"))
                            {
                                this.cstream = val.toString();
                            }
                            if(TextUtils.equals(key, "sstreeam"))
                            {
                                this.sstreeam = val.toString();
                            }
                            if(TextUtils.equals(key, "money"))
                            {
                                this.money = val.toString();
                            }
                            if(TextUtils.equals(key, "grabrate"))
                            {
                                this.grabrate = val.toString();
                            }
                            if(TextUtils.equals(key, "queuenum"))
                            {
                                this.queuenum = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "guessstate"))
                            {
                                this.guessstate = Integer.parseInt(val.toString());
                            }
                            if(TextUtils.equals(key, "guesssuccess"))
                            {
                                this.guesssuccess = val.toString();
                            }
                            if(TextUtils.equals(key, "roomname"))
                            {
                                this.roomname = val.toString();
                            }
                            // This is the last recognised key. A new field needs its own lowercase
                            // literal here as well as a field and setter, otherwise its key falls
                            // through and is dropped.
                            if(TextUtils.equals(key, "backmusic"))
                            {
                                this.backmusic = val.toString();
                            }

                        }
                    }
                }
                // This is reached only if no exception occurred; a NumberFormatException from any
                // parseInt above skips this line and leaves the method by throwing.
                result = true;
            }
            catch(JSONException e)
            {
                // Fields assigned before the failing key keep their new values; nothing is rolled
                // back.
                result = false;
            }
        }
        return result;
    }
}
