/*
 * Logs the current user into Agora signalling under their socket id and routes every instant and
 * channel message to EventBus, picking the event type by a marker in the text. agoraLogin always
 * stores the signalling instance on the activity first, even when no login follows.
 */
package com.bx.bx_doll.agora;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.util.MyApplication;

import io.agora.AgoraAPI;
import io.agora.AgoraAPIOnlySignal;

import org.greenrobot.eventbus.EventBus;

/**
 * 声网信令：用户登录，收到的推送交给EventBus
 */
public class DynamicKeyUtil {

    //声网登录（每个页面都会调用，同一用户只登录一次）
    public static void agoraLogin(BaseActivity activity) {
        MyApplication app = MyApplication.get(activity);
        String appId = activity.getString(R.string.agora_app_id);
        AgoraAPIOnlySignal agoraAPI = AgoraAPIOnlySignal.getInstance(app, appId);
        activity.m_agoraAPI = agoraAPI;
        int socketid = app.getLoginState().getSocketid();
        if (socketid == 0) {
            //还没有登录的用户
            return;
        }
        String account = String.valueOf(socketid);
        // Already online under this account: the callback set at that login stays in place and
        // nothing else is done.
        if (agoraAPI.isOnline() && account.equals(agoraAPI.getAccount())) {
            return;
        }
        // Online as a different account, so that session is ended before the new callback is set
        // and the new login starts.
        if (agoraAPI.isOnline()) {
            agoraAPI.logout();
        }
        agoraAPI.callbackSet(new AgoraAPI.CallBack() {
            @Override
            public void onMessageInstantReceive(String account, int uid, String msg) {
                postMessage(msg);
            }

            @Override
            public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
                postMessage(msg);
            }
        });
        agoraAPI.login(appId, account, "_no_need_token", 0, "");
    }

    //抓取推送、竞猜推送、房间弹幕
    private static void postMessage(String msg) {
        // The markers are checked in order, so a message containing both becomes a BaseGrabEntity.
        // Anything matching neither becomes a DynamicDanMu.
        if (msg.contains("grabNetty")) {
            EventBus.getDefault().post(new BaseGrabEntity(msg));
        } else if (msg.contains("guessNetty")) {
            EventBus.getDefault().post(new NettyEntity(msg));
        } else {
            EventBus.getDefault().post(new DynamicDanMu(msg));
        }
    }
}
