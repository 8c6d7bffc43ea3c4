/*
 * Contract for fetching the user's profile with an auth code and reporting to a UserInfoPresenter.
 */
package com.bx.bx_doll.model;

import com.bx.bx_doll.presenter.UserInfoPresenter;
import com.bx.bx_doll.util.MyApplication;

public interface UserInfoModel {
    public void getUserInfo(MyApplication app, String authCode, UserInfoPresenter onUserInfoListener);
}
