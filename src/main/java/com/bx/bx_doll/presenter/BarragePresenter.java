package com.bx.bx_doll.presenter;

/**
 * Receives the chat (barrage) message that BarrageModelImp built as JSON, for the room to send.
 */
public interface BarragePresenter {
    public void onSuccess(String msg);
}
