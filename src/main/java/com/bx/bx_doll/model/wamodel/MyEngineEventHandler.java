package com.bx.bx_doll.model.wamodel;

import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * 引擎事件：交给引擎的回调，转发给页面注册的处理者
 */
public class MyEngineEventHandler {
    private final CopyOnWriteArrayList<IRtcEngineEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void addEventHandler(IRtcEngineEventHandler handler) {
        mHandlers.addIfAbsent(handler);
    }

    public void removeEventHandler(IRtcEngineEventHandler handler) {
        mHandlers.remove(handler);
    }

    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        //娃娃机摄像头的画面到了
        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (IRtcEngineEventHandler h : mHandlers) {
                h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (IRtcEngineEventHandler h : mHandlers) {
                h.onUserOffline(uid, reason);
            }
        }
    };
}
