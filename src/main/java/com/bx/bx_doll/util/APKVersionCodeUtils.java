package com.bx.bx_doll.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version as the package manager knows it.
 */
public class APKVersionCodeUtils {

    /**
     * 获取版本号名称
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
}
