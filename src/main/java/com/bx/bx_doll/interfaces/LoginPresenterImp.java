/*
 * Forwards credentials to a LoginModelImp it creates itself, passing itself as the callback, then
 * turns the result into either navigation or a toast on the LoginView.
 */
package com.bx.bx_doll.interfaces;

import com.bx.bx_doll.entity.login.UserInfo;

public class LoginPresenterImp implements LoginPresenter {
    private LoginView loginView;
    private LoginModel loginModel;

    public LoginPresenterImp(LoginView loginView) {
        this.loginView = loginView;
        loginModel = new LoginModelImp();
    }

    @Override
    public void validateCredentials(String phone, String msgCode) {
        loginModel.login(phone, msgCode, this);
    }

    @Override
    public void onSuccess(UserInfo result) {
        loginView.moveToIndex(result);
    }

    @Override
    public void onFailure() {
        loginView.showToast();
    }
}
