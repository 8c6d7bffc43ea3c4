/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a service that can't be had here.
 * open() shows the share board: a dialog listing the platforms of setDisplayList; choosing one calls
 * the board listener with it. share() hands the content to the (stand-in) platform, which takes it:
 * the listener hears onStart and then onResult, on the main thread. The last content shared stays
 * readable through getLastShared().
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private static ShareAction sLastShared;

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;
    private UMImage mImage;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBoardListener != null) {
                            mBoardListener.onclick(new SnsPlatform(mDisplayList[which]), mDisplayList[which]);
                        }
                    }
                })
                .show();
    }

    public void share() {
        sLastShared = this;
        // With no callback set, this stub returns having done nothing but record the action, where
        // the SDK would still hand the content to the platform.
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onResult(mPlatform);
            }
        });
    }

    /** The ShareAction shared last, or null. */
    public static ShareAction getLastShared() {
        return sLastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    /** The web page shared, or null. */
    public UMWeb getWeb() {
        return mWeb;
    }

    /** The image shared on its own, or null. */
    public UMImage getImage() {
        return mImage;
    }
}
