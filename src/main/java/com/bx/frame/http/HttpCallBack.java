/*
 * Every hook is empty, so a subclass overrides only the outcomes it handles.
 */
package com.bx.frame.http;

/**
 * Answers of one request, all delivered on the main thread: onSuccess with the reply's body or
 * onFailure, then onFinish.
 */
public abstract class HttpCallBack {

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
