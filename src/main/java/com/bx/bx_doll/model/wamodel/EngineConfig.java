package com.bx.bx_doll.model.wamodel;

/**
 * 引擎当前配置：清晰度、所在频道
 */
public class EngineConfig {
    public int mVideoProfile;
    public String mChannel;
}
