/*
 * Persists a flat set of account, room, settings and socket-message values in the private
 * shared-preferences file named saveinfo, exposing each one as a getter and setter pair keyed by a
 * string that matches the property name. The constructor opens the file and creates one editor.
 * Every setter stages a single key on that editor and commits at once. Every getter reads its key
 * back, copies the value into a same-named field and returns it. The state lives in the file
 * rather than in the object, so separate instances see each other's writes, and absent keys read
 * as 0, the empty string or false.
 */
package com.bx.bx_doll.entity;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginStateEntity {
    /**
     * Used only to open the preferences file in the constructor; holding it keeps the passed
     * Context reachable for as long as this object lives.
     */
    Context mContext;
    /**
     * Backing store for every getter; the key names are the literal strings in each accessor, so
     * renaming a key leaves values saved under the old name unreachable.
     */
    SharedPreferences mSharedPreferences;
    /**
     * One editor shared by all setters; because each setter commits right after its put, nothing
     * stays staged between calls.
     */
    SharedPreferences.Editor mEditor;

    /**
     * The Context must not be null, because getSharedPreferences is called on it immediately and a
     * null would throw NullPointerException during construction.
     */
    public LoginStateEntity(Context context){
        mContext = context;
        // The same file name resolves to the same stored data every time, which is what lets
        // separate instances share values; MODE_PRIVATE limits the file to this app.
        mSharedPreferences = mContext. getSharedPreferences("saveinfo", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }



    /**
     * These fields are only a last-read cache: getters overwrite them and setters never assign
     * them. For example, after setQueuenum(3) the field still holds its old value, while
     * getQueuenum() on this or any other instance returns 3 and only then updates the field.
     */
    private int queuenum;
    private int roomsort;
    private int appointState;

    private String explain;
    private String roomSystemidapp;
    private String roomSystemid;
    private String roomid;
    private String username;
    private String paleyheadimg;
    private boolean musicSt;
    private boolean zdSt;
    private boolean soundSt;


    private String id;
    private int actionflag;
    private int guideflag;
    private String addressId;
    private String codetitle;
    private String codetext;
    private String codeimg;
    private String backmusic;
    private String sound;

    /**
     * The empty-string initializer is overwritten on the first getAuthCode call, which also
     * returns the empty string when the key was never written.
     */
    private String authCode = "";
    private String phone;
    private String accountname;
    private String headimg;
    private String nickname;
    private String pcode;
    private String code;
    private String money;
    private int socketid;
    private String account;
    private String phonecode;
    private String sort;
    private String systemid;
    private String msg;
    private String invicateurl;
    private String replaceurl;
    private String signature;
    private int redflag;
    private int type;
    private String content;
    private String cash;
    private String accessToken;
    private String baseonno;
    /**
     * These fields start with an upper-case letter and their stored keys use the same spelling,
     * such as SockerGuessType, not the lower-case parameter names of their setters.
     */
    private int SockerGuessType;
    private int SockerCatchRoomInType;
    private int SockerCatchRoomOutType;
    private int socketResultType;

    private String grabBollid;
    private String grabheading;
    private String grabUid;
    private String grabRoomid;
    private String grabUserName;

    private String mainMsg;
    private String queueBollid;
    private String queueRoomid;
    private int queueNoticestate;
    private String queueUid;
    private String mainRoomId;
    private String mainUid;
    private int resultType;
    /**
     * Unlike the string room ids above, this one is an int and is stored under the key
     * reusltRoomid with exactly that spelling in both accessors.
     */
    private int reusltRoomid;
    private String resultMsg;
    private int resultGrabstate;
    private int resultUid;
    private int guessNettyUid;
    private String guessMsg;


    /**
     * Returns 0 when the key is absent, so a saved 0 and a never-saved value cannot be told apart.
     */
    public int getQueuenum() {
        queuenum = mSharedPreferences.getInt("queuenum",0);
        return queuenum;
    }

    /**
     * Only the store is written; the cached queuenum field changes on the next getQueuenum call,
     * not here.
     */
    public void setQueuenum(int queuenum) {
        mEditor.putInt("queuenum", queuenum);
        // commit updates the in-memory values and writes the file before returning, so a getter
        // called right afterwards sees the new value.
        mEditor.commit();
    }

    public int getRoomsort() {
        roomsort = mSharedPreferences.getInt("roomsort",0);
        return roomsort;
    }

    public void setRoomsort(int roomsort) {
        mEditor.putInt("roomsort", roomsort);
        mEditor.commit();
    }

    /**
     * Reads the int stored under appointState, with 0 as the default when nothing has been saved.
     */
    public int getAppointState() {
        appointState = mSharedPreferences.getInt("appointState",0);
        return appointState;
    }

    public void setAppointState(int appointState) {
        mEditor.putInt("appointState", appointState);
        mEditor.commit();
    }

    /**
     * String getters default to the empty string, so an absent key and a stored empty string give
     * the same result.
     */
    public String getExplain() {
        explain = mSharedPreferences.getString("explain","");
        return explain;
    }

    /**
     * Passing null makes putString behave like a remove of the key, after which getExplain falls
     * back to the empty default.
     */
    public void setExplain(String explain) {
        mEditor.putString("explain", explain);
        mEditor.commit();
    }

    public String getRoomSystemidapp() {
        roomSystemidapp = mSharedPreferences.getString("roomSystemidapp","");
        return roomSystemidapp;
    }

    public void setRoomSystemidapp(String roomSystemidapp) {
        mEditor.putString("roomSystemidapp", roomSystemidapp);
        mEditor.commit();
    }

    public String getRoomSystemid() {
        roomSystemid = mSharedPreferences.getString("roomSystemid","");
        return roomSystemid;
    }

    /**
     * The three room identifiers roomid, roomSystemid and roomSystemidapp live under separate
     * keys; writing one never updates the others.
     */
    public void setRoomSystemid(String roomSystemid) {
        mEditor.putString("roomSystemid", roomSystemid);
        mEditor.commit();
    }

    public String getRoomid() {
        roomid = mSharedPreferences.getString("roomid","");
        return roomid;
    }

    public void setRoomid(String roomid) {
        mEditor.putString("roomid", roomid);
        mEditor.commit();
    }

    public String getUsername() {
        username = mSharedPreferences.getString("username","");
        return username;
    }

    public void setUsername(String username) {
        mEditor.putString("username", username);
        mEditor.commit();
    }

    /**
     * The key keeps the spelling paleyheadimg; it is a separate entry from headimg, which is read
     * further down.
     */
    public String getPaleyheadimg() {
        paleyheadimg = mSharedPreferences.getString("paleyheadimg","");
        return paleyheadimg;
    }

    public void setPaleyheadimg(String paleyheadimg) {
        mEditor.putString("paleyheadimg", paleyheadimg);
        mEditor.commit();
    }

    /**
     * Boolean getters default to false, so the flag reads false until setMusicSt has stored a
     * value.
     */
    public boolean isMusicSt() {
        musicSt = mSharedPreferences.getBoolean("musicSt",false);
        return musicSt;
    }

    public void setMusicSt(boolean musicSt) {
        mEditor.putBoolean("musicSt", musicSt);
        mEditor.commit();
    }

    public boolean isZdSt() {
        zdSt = mSharedPreferences.getBoolean("zdSt",false);
        return zdSt;
    }

    /**
     * Stores the flag under the key zdSt; isZdSt reads the same key, so the two spellings must
     * stay identical.
     */
    public void setZdSt(boolean zdSt) {
        mEditor.putBoolean("zdSt", zdSt);
        mEditor.commit();
    }

    public boolean isSoundSt() {
        soundSt = mSharedPreferences.getBoolean("soundSt",false);
        return soundSt;
    }

    public void setSoundSt(boolean soundSt) {
        mEditor.putBoolean("soundSt", soundSt);
        mEditor.commit();
    }


    /**
     * Each key in this class is written with only one type, which keeps the typed getters from
     * hitting the ClassCastException that SharedPreferences throws when a key holds a different
     * type.
     */
    public String getId() {
        id = mSharedPreferences.getString("id","");
        return id;
    }

    public void setId(String id) {
        mEditor.putString("id", id);
        mEditor.commit();
    }

    /**
     * A flag that was never stored and one stored as 0 both return 0 here.
     */
    public int getActionflag() {
        actionflag = mSharedPreferences.getInt("actionflag",0);
        return actionflag;
    }

    public void setActionflag(int actionflag) {
        mEditor.putInt("actionflag", actionflag);
        mEditor.commit();
    }

    /**
     * Reads the int stored under guideflag; the default is 0, the same value a fresh install
     * gives.
     */
    public int getGuideflag() {
        guideflag = mSharedPreferences.getInt("guideflag",0);
        return guideflag;
    }

    public void setGuideflag(int guideflag) {
        mEditor.putInt("guideflag", guideflag);
        mEditor.commit();
    }

    public String getAddressId() {
        addressId = mSharedPreferences.getString("addressId","");
        return addressId;
    }

    public void setAddressId(String addressId) {
        mEditor.putString("addressId", addressId);
        mEditor.commit();
    }

    public String getCodetitle() {
        codetitle = mSharedPreferences.getString("codetitle","");
        return codetitle;
    }

    public void setCodetitle(String codetitle) {
        mEditor.putString("codetitle", codetitle);
        mEditor.commit();
    }

    public String getCodetext() {
        codetext = mSharedPreferences.getString("codetext","");
        return codetext;
    }

    public void setCodetext(String codetext) {
        mEditor.putString("codetext", codetext);
        mEditor.commit();
    }

    public String getCodeimg() {
        codeimg = mSharedPreferences.getString("codeimg","");
        return codeimg;
    }

    public void setCodeimg(String codeimg) {
        mEditor.putString("codeimg", codeimg);
        mEditor.commit();
    }

    public String getBackmusic() {
        backmusic = mSharedPreferences.getString("backmusic","");
        return backmusic;
    }

    public void setBackmusic(String backmusic) {
        mEditor.putString("backmusic", backmusic);
        mEditor.commit();
    }

    public String getSound() {
        sound = mSharedPreferences.getString("sound","");
        return sound;
    }

    public void setSound(String sound) {
        mEditor.putString("sound", sound);
        mEditor.commit();
    }


    /**
     * Each call reads the store again rather than trusting the field, so a value written by
     * another instance is picked up at once.
     */
    public String getAuthCode() {
        authCode = mSharedPreferences.getString("authCode","");
        return authCode;
    }

    /**
     * The value goes into the app-private preferences file as plain text, like every other entry
     * here.
     */
    public void setAuthCode(String authCode) {
        mEditor.putString("authCode", authCode);
        mEditor.commit();
    }

    public String getPhone() {
        phone = mSharedPreferences.getString("phone","");
        return phone;
    }

    public void setPhone(String phone) {
        mEditor.putString("phone", phone);
        mEditor.commit();
    }

    public String getAccountname() {
        accountname = mSharedPreferences.getString("accountname","");
        return accountname;
    }

    public void setAccountname(String accountname) {
        mEditor.putString("accountname", accountname);
        mEditor.commit();
    }

    public String getHeadimg() {
        headimg = mSharedPreferences.getString("headimg","");
        return headimg;
    }

    public void setHeadimg(String headimg) {
        mEditor.putString("headimg", headimg);
        mEditor.commit();
    }

    public String getNickname() {
        nickname = mSharedPreferences.getString("nickname","");
        return nickname;
    }

    public void setNickname(String nickname) {
        mEditor.putString("nickname", nickname);
        mEditor.commit();
    }

    public String getPcode() {
        pcode = mSharedPreferences.getString("pcode","");
        return pcode;
    }

    public void setPcode(String pcode) {
        mEditor.putString("pcode", pcode);
        mEditor.commit();
    }

    public String getCode() {
        code = mSharedPreferences.getString("code","");
        return code;
    }

    public void setCode(String code) {
        mEditor.putString("code", code);
        mEditor.commit();
    }

    /**
     * Money is kept as a string, not a number; the empty-string default is not a parseable number,
     * so a caller that converts it must handle that case.
     */
    public String getMoney() {
        money = mSharedPreferences.getString("money","");
        return money;
    }

    public void setMoney(String money) {
        mEditor.putString("money", money);
        mEditor.commit();
    }

    /**
     * The socket id is an int under the key socketid, with 0 returned before any id is saved.
     */
    public int getSocketid() {
        socketid = mSharedPreferences.getInt("socketid",0);
        return socketid;
    }

    public void setSocketid(int socketid) {
        mEditor.putInt("socketid", socketid);
        mEditor.commit();
    }

    public String getAccount() {
        account = mSharedPreferences.getString("account","");
        return account;
    }

    public void setAccount(String account) {
        mEditor.putString("account", account);
        mEditor.commit();
    }

    public String getPhonecode() {
        phonecode = mSharedPreferences.getString("phonecode","");
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        mEditor.putString("phonecode", phonecode);
        mEditor.commit();
    }

    /**
     * The key sort holds a string and is separate from roomsort, which is an int; the two never
     * overwrite each other.
     */
    public String getSort() {
        sort = mSharedPreferences.getString("sort","");
        return sort;
    }

    public void setSort(String sort) {
        mEditor.putString("sort", sort);
        mEditor.commit();
    }

    public String getSystemid() {
        systemid = mSharedPreferences.getString("systemid","");
        return systemid;
    }

    public void setSystemid(String systemid) {
        mEditor.putString("systemid", systemid);
        mEditor.commit();
    }

    public String getMsg() {
        msg = mSharedPreferences.getString("msg","");
        return msg;
    }

    public void setMsg(String msg) {
        mEditor.putString("msg", msg);
        mEditor.commit();
    }

    public String getInvicateurl() {
        invicateurl = mSharedPreferences.getString("invicateurl","");
        return invicateurl;
    }

    public void setInvicateurl(String invicateurl) {
        mEditor.putString("invicateurl", invicateurl);
        mEditor.commit();
    }

    public String getReplaceurl() {
        replaceurl = mSharedPreferences.getString("replaceurl","");
        return replaceurl;
    }

    public void setReplaceurl(String replaceurl) {
        mEditor.putString("replaceurl", replaceurl);
        mEditor.commit();
    }

    public String getSignature() {
        signature = mSharedPreferences.getString("signature","");
        return signature;
    }

    public void setSignature(String signature) {
        mEditor.putString("signature", signature);
        mEditor.commit();
    }

    public int getRedflag() {
        redflag = mSharedPreferences.getInt("redflag",0);
        return redflag;
    }

    public void setRedflag(int redflag) {
        mEditor.putInt("redflag", redflag);
        mEditor.commit();
    }

    /**
     * The key is the bare word type; because all keys share the saveinfo namespace, writing a
     * non-int under type from elsewhere would make this getInt throw.
     */
    public int getType() {
        type = mSharedPreferences.getInt("type",0);
        return type;
    }

    public void setType(int type) {
        mEditor.putInt("type", type);
        mEditor.commit();
    }

    public String getContent() {
        content = mSharedPreferences.getString("content","");
        return content;
    }

    public void setContent(String content) {
        mEditor.putString("content", content);
        mEditor.commit();
    }

    /**
     * Cash, like money, is stored as a string and reads as the empty string when unset.
     */
    public String getCash() {
        cash = mSharedPreferences.getString("cash","");
        return cash;
    }

    public void setCash(String cash) {
        mEditor.putString("cash", cash);
        mEditor.commit();
    }


    /**
     * Returns the empty string when no token was saved, so an empty result is the only signal that
     * none is stored.
     */
    public String getAccessToken() {
        accessToken = mSharedPreferences.getString("accessToken","");
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        mEditor.putString("accessToken", accessToken);
        mEditor.commit();
    }

    public String getBaseonno() {
        baseonno = mSharedPreferences.getString("baseonno","");
        return baseonno;
    }

    public void setBaseonno(String baseonno) {
        mEditor.putString("baseonno", baseonno);
        mEditor.commit();
    }


    /**
     * Reads the capitalized key SockerGuessType, which matches the one the setter writes.
     */
    public int getSockerGuessType() {
        SockerGuessType = mSharedPreferences.getInt("SockerGuessType",0);
        return SockerGuessType;
    }

    public void setSockerGuessType(int sockerGuessType) {
        mEditor.putInt("SockerGuessType", sockerGuessType);
        mEditor.commit();
    }

    /**
     * Reads SockerCatchRoomInType; the in and out room types use separate keys, so setting one
     * leaves the other unchanged.
     */
    public int getSockerCatchRoomInType() {
        SockerCatchRoomInType = mSharedPreferences.getInt("SockerCatchRoomInType",0);
        return SockerCatchRoomInType;
    }

    public void setSockerCatchRoomInType(int sockerCatchRoomInType) {
        mEditor.putInt("SockerCatchRoomInType", sockerCatchRoomInType);
        mEditor.commit();
    }

    /**
     * This key is spelled socketResultType, with Socket and a lower-case first letter, unlike the
     * neighbouring Socker keys.
     */
    public int getSocketResultType() {
        socketResultType = mSharedPreferences.getInt("socketResultType",0);
        return socketResultType;
    }

    public void setSocketResultType(int socketResultType) {
        mEditor.putInt("socketResultType", socketResultType);
        mEditor.commit();
    }

    public int getSockerCatchRoomOutType() {
        SockerCatchRoomOutType = mSharedPreferences.getInt("SockerCatchRoomOutType",0);
        return SockerCatchRoomOutType;
    }

    public void setSockerCatchRoomOutType(int sockerCatchRoomOutType) {
        mEditor.putInt("SockerCatchRoomOutType", sockerCatchRoomOutType);
        mEditor.commit();
    }



    /**
     * The grab values are independent keys, so a consistent set needs every setter called; a
     * reader between calls may see old and new values mixed.
     */
    public String getGrabBollid() {
        grabBollid = mSharedPreferences.getString("grabBollid","");
        return grabBollid;
    }
    public void setGrabBollid(String grabBollid) {
        mEditor.putString("grabBollid", grabBollid);
        mEditor.commit();
    }

    public String getGrabheading() {
        grabheading = mSharedPreferences.getString("grabheading","");
        return grabheading;
    }
    public void setGrabheading(String grabheading) {
        mEditor.putString("grabheading", grabheading);
        mEditor.commit();
    }

    public String getGrabUid() {
        grabUid = mSharedPreferences.getString("grabUid","");
        return grabUid;
    }
    /**
     * The parameter is named userid, but it is stored under grabUid, the key getGrabUid reads.
     */
    public void setGrabUid(String userid) {
        mEditor.putString("grabUid", userid);
        mEditor.commit();
    }

    public String getGrabRoomid() {
        grabRoomid = mSharedPreferences.getString("grabRoomid","");
        return grabRoomid;
    }
    public void setGrabRoomid(String grabRoomid) {
        mEditor.putString("grabRoomid", grabRoomid);
        mEditor.commit();
    }

    public String getGrabUserName() {
        grabUserName = mSharedPreferences.getString("grabUserName","");
        return grabUserName;
    }
    public void setGrabUserName(String grabUserName) {
        mEditor.putString("grabUserName", grabUserName);
        mEditor.commit();
    }


    /**
     * Reads the message stored under mainMsg, with the empty string as the default.
     */
    public String getMainMsg() {
        mainMsg = mSharedPreferences.getString("mainMsg","");
        return mainMsg;
    }
    public void setMainMsg(String mainMsg) {
        mEditor.putString("mainMsg", mainMsg);
        mEditor.commit();
    }

    /**
     * The queue values bollid, roomid, uid and notice state are stored separately and read back
     * separately, with no check that they belong together.
     */
    public String getQueueBollid() {
        queueBollid = mSharedPreferences.getString("queueBollid","");
        return queueBollid;
    }
    public void setQueueBollid(String queueBollid) {
        mEditor.putString("queueBollid", queueBollid);
        mEditor.commit();
    }

    public String getQueueRoomid() {
        queueRoomid = mSharedPreferences.getString("queueRoomid","");
        return queueRoomid;
    }
    public void setQueueRoomid(String queueRoomid) {
        mEditor.putString("queueRoomid", queueRoomid);
        mEditor.commit();
    }
    /**
     * An int under queueNoticestate that defaults to 0 when nothing has been stored.
     */
    public int getQueueNoticestate() {
        queueNoticestate = mSharedPreferences.getInt("queueNoticestate",0);
        return queueNoticestate;
    }

    public void setQueueNoticestate(int queueNoticestate) {
        mEditor.putInt("queueNoticestate", queueNoticestate);
        mEditor.commit();
    }

    public String getQueueUid() {
        queueUid = mSharedPreferences.getString("queueUid","");
        return queueUid;
    }
    public void setQueueUid(String queueUid) {
        mEditor.putString("queueUid", queueUid);
        mEditor.commit();
    }

    /**
     * Reads mainRoomId, which is separate from roomid, queueRoomid and grabRoomid.
     */
    public String getMainRoomId() {
        mainRoomId = mSharedPreferences.getString("mainRoomId","");
        return mainRoomId;
    }
    public void setMainRoomId(String mainRoomId) {
        mEditor.putString("mainRoomId", mainRoomId);
        mEditor.commit();
    }

    public String getMainUid() {
        mainUid = mSharedPreferences.getString("mainUid","");
        return mainUid;
    }
    public void setMainUid(String mainUid) {
        mEditor.putString("mainUid", mainUid);
        mEditor.commit();
    }

    public int getResultType() {
        resultType = mSharedPreferences.getInt("resultType",0);
        return resultType;
    }

    /**
     * Setting resultType, resultMsg, resultGrabstate and resultUid takes four separate commits, so
     * each is durable on its own and a reader can see a partly updated result.
     */
    public void setResultType(int resultType) {
        mEditor.putInt("resultType", resultType);
        mEditor.commit();
    }

    /**
     * Reads an int under reusltRoomid; 0 is returned both before any write and for a stored 0.
     */
    public int getReusltRoomid() {
        reusltRoomid = mSharedPreferences.getInt("reusltRoomid",0);
        return reusltRoomid;
    }

    public void setReusltRoomid(int reusltRoomid) {
        mEditor.putInt("reusltRoomid", reusltRoomid);
        mEditor.commit();
    }

    public String getResultMsg() {
        resultMsg = mSharedPreferences.getString("resultMsg","");
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        mEditor.putString("resultMsg", resultMsg);
        mEditor.commit();
    }

    public int getResultGrabstate() {
        resultGrabstate = mSharedPreferences.getInt("resultGrabstate",0);
        return resultGrabstate;
    }

    public void setResultGrabstate(int resultGrabstate) {
        mEditor.putInt("resultGrabstate", resultGrabstate);
        mEditor.commit();
    }

    /**
     * Here the user id is an int, while grabUid, queueUid and mainUid are strings; each keeps its
     * own type and key.
     */
    public int getResultUid() {
        resultUid = mSharedPreferences.getInt("resultUid",0);
        return resultUid;
    }

    public void setResultUid(int resultUid) {
        mEditor.putInt("resultUid", resultUid);
        mEditor.commit();
    }

    /**
     * Reads the int under guessNettyUid, which defaults to 0 when the key is absent.
     */
    public int getGuessNettyUid() {
        guessNettyUid = mSharedPreferences.getInt("guessNettyUid",0);
        return guessNettyUid;
    }

    public void setGuessNettyUid(int guessNettyUid) {
        mEditor.putInt("guessNettyUid", guessNettyUid);
        mEditor.commit();
    }

    /**
     * Reads the guessMsg key and defaults to the empty string, following the same read-then-cache
     * pattern as every getter above.
     */
    public String getGuessMsg() {
        guessMsg = mSharedPreferences.getString("guessMsg","");
        return guessMsg;
    }

    /**
     * Writes and commits only the guessMsg key; no other stored values are touched.
     */
    public void setGuessMsg(String guessMsg) {
        mEditor.putString("guessMsg", guessMsg);
        mEditor.commit();
    }
}
