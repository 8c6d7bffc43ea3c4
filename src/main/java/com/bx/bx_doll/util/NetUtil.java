/*
 * Static checks for a phone number, rapid repeat clicks and an installed package; only the click
 * check keeps state, one time shared by the whole process.
 */
package com.bx.bx_doll.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

/**
 * Checks on input, clicks and installed apps.
 */
public class NetUtil {
    /** WeChat's package name. */
    private static final String WX_PACKAGE = "com.tencent.mm";
    /** Two clicks closer than this count as one. */
    private static final long DOUBLE_CLICK_TIME = 800;
    private static long lastClickTime;

    /**
     * 验证手机号：11 digits, starting 13-19
     */
    public static boolean isMobile(String mobiles) {
        // matches needs the whole string to fit, so a space or a country prefix makes it fail;
        // mobiles must not be null.
        return mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * 防止重复点击：true when the last accepted click was less than 800 ms ago
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time - lastClickTime < DOUBLE_CLICK_TIME) {
            return true;
        }
        // Only accepted clicks move the mark: clicks at 1000, 1500 and 1900 ms give false, true,
        // false.
        lastClickTime = time;
        return false;
    }

    /**
     * 微信是否安装
     */
    public static boolean isWXAppInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
