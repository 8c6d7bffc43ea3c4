/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a service that can't be had here: the
 * platforms the app offers, with the name the share board shows.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four platforms are defined here; the SDK's enum has more, such as SINA.
     */
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    /** The platform's name as the share board shows it. */
    public String getShowWord() {
        return mShowWord;
    }
}
