/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a service that can't be had here: signing
 * in through a platform app. That app (WeChat) is not installed on this host, so a sign-in starts
 * and then fails with onError, on the main thread; nobody is ever signed in.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action getPlatformInfo reports: fetching the user's profile. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE,
                        new IllegalStateException(platform.getShowWord() + " is not installed"));
            }
        });
    }

    /** The stand-in opens no platform app, so no result of one ever comes here to be handled. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
