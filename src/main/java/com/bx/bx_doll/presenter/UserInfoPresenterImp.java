package com.bx.bx_doll.presenter;

import com.bx.bx_doll.entity.personalInfo.GetPersonalInfoService;
import com.bx.bx_doll.entity.personalInfo.PersonalInfo;
import com.bx.bx_doll.model.UserInfoModel;
import com.bx.bx_doll.model.UserInfoModelImp;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.view.UserInfoView;

public class UserInfoPresenterImp implements UserInfoPresenter {
    private UserInfoView userInfoView;
    private UserInfoModel userInfoModel;

    public UserInfoPresenterImp(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
        userInfoModel = new UserInfoModelImp();
    }

    @Override
    public void validateCredentials(MyApplication app, String authCode) {
        userInfoModel.getUserInfo(app, authCode, this);
    }

    @Override
    public void onSuccess(GetPersonalInfoService service, PersonalInfo result) {
        userInfoView.onUserInfo(service, result);
    }
}
