/*
 * Builds the JSON payload for a barrage message from the logged-in user's socket id and nickname,
 * then passes it as a string to the presenter's onSuccess.
 */
package com.bx.bx_doll.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bx.bx_doll.presenter.BarragePresenter;
import com.bx.bx_doll.util.MyApplication;

import org.json.JSONObject;

public class BarrageModelImp implements BarrageModel {
    @Override
    public void setBarrage(Context mContext, String msg, MyApplication app, String systemId, String roomId, BarragePresenter onBarrageListener) {
        // An empty or null message only shows a toast, and the presenter is not called.
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, "请输入", Toast.LENGTH_SHORT).show();

        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uid", app.getLoginState().getSocketid());
                jsonObject.put("uname", app.getLoginState().getNickname());
                // The roomid key carries systemId.
                jsonObject.put("roomid", systemId);
                jsonObject.put("msg", msg);
                jsonObject.put("type", 1);
                onBarrageListener.onSuccess(jsonObject.toString());

            } catch (Exception e) {
                // A JSON error is only printed, and the presenter receives no call.
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the same payload fields as setBarrage from the login state and systemId.
     */
    public void agoraSendChannel(String msg, MyApplication app, String systemId, String roomId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", app.getLoginState().getSocketid());
            jsonObject.put("uname", app.getLoginState().getNickname());
            jsonObject.put("roomid", systemId);
            jsonObject.put("msg", msg);
            jsonObject.put("type", 1);
            String s = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
