/*
 * Login request contract, whose results go back to the given LoginPresenter.
 */
package com.bx.bx_doll.interfaces;

public interface LoginModel {
    public void login(String phone, String msgCode, LoginPresenter onLoginListener);
}
