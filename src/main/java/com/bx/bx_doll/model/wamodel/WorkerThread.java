package com.bx.bx_doll.model.wamodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bx.bx_doll.R;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

/**
 * 声网视频工作线程：引擎的设置、进出频道都在这个线程里做
 */
public class WorkerThread extends Thread {
    private final Context mContext;
    private final EngineConfig mEngineConfig = new EngineConfig();
    private final MyEngineEventHandler mEngineEventHandler = new MyEngineEventHandler();
    private RtcEngine mRtcEngine;
    private Handler mWorkerHandler;

    public WorkerThread(Context context) {
        this.mContext = context;
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            mWorkerHandler = new Handler();
            notifyAll();
        }
        Looper.loop();
    }

    //在工作线程里执行，线程未就绪时等它就绪
    private void runOnWorker(Runnable work) {
        synchronized (this) {
            while (mWorkerHandler == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        if (Thread.currentThread() == this) {
            work.run();
        } else {
            mWorkerHandler.post(work);
        }
    }

    public synchronized RtcEngine getRtcEngine() {
        if (mRtcEngine == null) {
            mRtcEngine = RtcEngine.create(mContext, mContext.getString(R.string.agora_app_id), mEngineEventHandler.mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.enableVideo();
        }
        return mRtcEngine;
    }

    public EngineConfig getEngineConfig() {
        return mEngineConfig;
    }

    public MyEngineEventHandler eventHandler() {
        return mEngineEventHandler;
    }

    //设置角色（1主播 2观众）和清晰度
    public void configEngine(final int cRole, final int vProfile) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                mEngineConfig.mVideoProfile = vProfile;
                getRtcEngine().setVideoProfile(vProfile, true);
                getRtcEngine().setClientRole(cRole);
            }
        });
    }

    public void joinChannel(final String channel, final int uid) {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                getRtcEngine().joinChannel(null, channel, "", uid);
                mEngineConfig.mChannel = channel;
            }
        });
    }

    public void leaveChannel() {
        runOnWorker(new Runnable() {
            @Override
            public void run() {
                getRtcEngine().leaveChannel();
                mEngineConfig.mChannel = null;
            }
        });
    }
}
