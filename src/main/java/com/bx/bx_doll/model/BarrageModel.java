/*
 * Contract for turning a typed message into a barrage payload handed to a BarragePresenter.
 */
package com.bx.bx_doll.model;

import android.content.Context;

import com.bx.bx_doll.presenter.BarragePresenter;
import com.bx.bx_doll.util.MyApplication;

public interface BarrageModel {
    public void setBarrage(Context mContext, String msg, MyApplication app, String systemId, String roomId, BarragePresenter onBarrageListener);

}
