/*
 * Carries a message string and an optional user name as a plain mutable value object.
 */
package com.bx.bx_doll.agora;

public class DynamicDanMu {

    private String uname;
    private String dmMsg;

    /**
     * Only the message is set here; the user name stays null until setUname is called.
     */
    public DynamicDanMu(String dmMsg) {
        this.dmMsg = dmMsg;

    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getDmMsg() {
        return dmMsg;
    }

    public void setDmMsg(String dmMsg) {
        this.dmMsg = dmMsg;
    }
}
