/*
 * Sits between the login view and model, starting validation and receiving the model's result.
 */
package com.bx.bx_doll.interfaces;

import com.bx.bx_doll.entity.login.UserInfo;

public interface LoginPresenter {
    public void validateCredentials(String phone, String msgCode);

    public void onSuccess(UserInfo result);

    public void onFailure();


}
