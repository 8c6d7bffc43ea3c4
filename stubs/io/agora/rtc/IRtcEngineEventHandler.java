/*
 * Stand-in for the Agora video SDK (io.agora.rtc), a service that can't be had here: what the
 * engine tells the app. Each method does nothing unless overridden.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** Figures of a call, given when it is left. */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }
}
