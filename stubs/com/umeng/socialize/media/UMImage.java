/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a service that can't be had here: an image
 * to share, given by its web address or as one of the app's resources.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mUrl;
    private final int mResId;

    public UMImage(Context context, String url) {
        mUrl = url;
        mResId = 0;
    }

    public UMImage(Context context, int resId) {
        mUrl = null;
        mResId = resId;
    }

    /** The web address, or null for a resource image. */
    public String getUrl() {
        return mUrl;
    }

    /** The resource id, or 0 for a web image. */
    public int getResId() {
        return mResId;
    }
}
