/*
 * Stand-in for the Agora video SDK (io.agora.rtc), a service that can't be had here. One engine per
 * process, as create() gives it; it keeps its settings and the channel it is in, and answers through
 * the event handler on the main thread as the service would: joining calls onJoinChannelSuccess,
 * leaving calls onLeaveChannel. No machine camera broadcasts here: deliverRemoteVideo() lets a run
 * bring one into the channel (onUserJoined, then onFirstRemoteVideoDecoded). No picture is drawn:
 * the views it makes stay blank.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

public class RtcEngine {

    private static RtcEngine sEngine;

    private final IRtcEngineEventHandler mHandler;
    private int mChannelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int mClientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private int mVideoProfile = Constants.VIDEO_PROFILE_360P;
    private boolean mVideoEnabled;
    private String mChannel;
    private int mUid;
    private long mJoinedAt;
    private final SparseArray<VideoCanvas> mRemoteCanvases = new SparseArray<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (sEngine == null) {
            sEngine = new RtcEngine(handler);
        }
        return sEngine;
    }

    /** A plain view a user's video is drawn into. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        mChannelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        mClientRole = role;
        return 0;
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    /**
     * This stub ignores swapWidthAndHeight, while the SDK swaps the profile's width and height
     * when it is true.
     */
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        mVideoProfile = profile;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        mRemoteCanvases.put(remote.uid, remote);
        return 0;
    }

    /** Joins the channel as optionalUid (0: the service picks one); answers onJoinChannelSuccess. */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        mChannel = channelName;
        // For uid 0 the SDK lets the service assign one, but this stub takes 100000 plus the
        // uptime in milliseconds modulo 900000. For example, an uptime of 1234567 gives 100000 +
        // 334567 = 434567, always within 100000 to 999999.
        mUid = optionalUid != 0 ? optionalUid : 100000 + (int) (SystemClock.uptimeMillis() % 900000);
        mJoinedAt = SystemClock.elapsedRealtime();
        final int uid = mUid;
        post(new Runnable() {
            @Override
            public void run() {
                mHandler.onJoinChannelSuccess(channelName, uid, 0);
            }
        });
        return 0;
    }

    /** Leaves the channel it is in; answers onLeaveChannel with the call's figures. */
    public int leaveChannel() {
        if (mChannel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinedAt) / 1000);
        // Here users is always 1, however many remote users joined, while the SDK reports the
        // call's actual user count.
        stats.users = 1;
        mChannel = null;
        mUid = 0;
        mRemoteCanvases.clear();
        post(new Runnable() {
            @Override
            public void run() {
                mHandler.onLeaveChannel(stats);
            }
        });
        return 0;
    }

    /** A broadcaster (a machine's camera) joins the engine's channel; false if it is in none. */
    public static synchronized boolean deliverRemoteVideo(final int uid, final int width, final int height) {
        final RtcEngine engine = sEngine;
        if (engine == null || engine.mChannel == null) {
            return false;
        }
        engine.post(new Runnable() {
            @Override
            public void run() {
                engine.mHandler.onUserJoined(uid, 0);
                engine.mHandler.onFirstRemoteVideoDecoded(uid, width, height, 0);
            }
        });
        return true;
    }

    /** The engine create() made, or null. */
    public static synchronized RtcEngine current() {
        return sEngine;
    }

    /** The channel joined last and not left, or null. */
    public String getChannel() {
        return mChannel;
    }

    public int getUid() {
        return mUid;
    }

    public int getChannelProfile() {
        return mChannelProfile;
    }

    public int getClientRole() {
        return mClientRole;
    }

    public int getVideoProfile() {
        return mVideoProfile;
    }

    public boolean isVideoEnabled() {
        return mVideoEnabled;
    }

    /** Where the user's video was set to be drawn, or null. */
    public VideoCanvas getRemoteVideo(int uid) {
        return mRemoteCanvases.get(uid);
    }

    private void post(Runnable event) {
        if (mHandler != null) {
            new Handler(Looper.getMainLooper()).post(event);
        }
    }
}
