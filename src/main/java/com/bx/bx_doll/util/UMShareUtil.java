/*
 * Builds a new Umeng share listener on each call that reports the outcome as a toast through
 * Constant.showMessage on the given activity; the start of a share shows nothing.
 */
package com.bx.bx_doll.util;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Umeng share helpers.
 */
public class UMShareUtil {

    /**
     * 分享回调：tells the user in a toast how the share went.
     */
    public static UMShareListener umShareListener(final Activity activity) {
        // The listener keeps a reference to activity for as long as it lives itself.
        return new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Constant.showMessage("分享成功", activity);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Constant.showMessage("分享失败", activity);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Constant.showMessage("分享取消", activity);
            }
        };
    }
}
