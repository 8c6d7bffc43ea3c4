package com.bx.bx_doll.model.wamodel;

import io.agora.rtc.Constants;

/**
 * 声网视频常量
 */
public class ConstantApp {
    //视频清晰度，按 pref_profile_index 取，默认第3项
    public static int[] VIDEO_PROFILES = new int[]{
            Constants.VIDEO_PROFILE_120P,
            Constants.VIDEO_PROFILE_180P,
            Constants.VIDEO_PROFILE_240P,
            Constants.VIDEO_PROFILE_360P,
            Constants.VIDEO_PROFILE_480P,
            Constants.VIDEO_PROFILE_720P};
}
