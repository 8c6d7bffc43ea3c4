package com.bx.bx_doll.presenter;

import com.bx.bx_doll.entity.personalInfo.GetPersonalInfoService;
import com.bx.bx_doll.entity.personalInfo.PersonalInfo;
import com.bx.bx_doll.util.MyApplication;

public interface UserInfoPresenter {
    public void validateCredentials(MyApplication app, String authCode);

    public void onSuccess(GetPersonalInfoService service, PersonalInfo result);
}
