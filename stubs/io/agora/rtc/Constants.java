/*
 * Stand-in for the Agora video SDK (io.agora.rtc), a service that can't be had here: the values the
 * engine's settings take.
 */
package io.agora.rtc;

public class Constants {

    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    public static final int VIDEO_PROFILE_120P = 0;
    public static final int VIDEO_PROFILE_180P = 10;
    public static final int VIDEO_PROFILE_240P = 20;
    public static final int VIDEO_PROFILE_360P = 30;
    public static final int VIDEO_PROFILE_480P = 40;
    public static final int VIDEO_PROFILE_720P = 50;
}
