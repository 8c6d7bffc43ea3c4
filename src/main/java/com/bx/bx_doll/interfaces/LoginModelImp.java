/*
 * Sends the login request for a phone number and message code, then reports the outcome to the
 * presenter passed in.
 */
package com.bx.bx_doll.interfaces;

import android.os.Build;

import com.bx.bx_doll.entity.login.UserLoginClient;
import com.bx.bx_doll.entity.login.UserLoginService;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

public class LoginModelImp implements LoginModel {

    @Override
    public void login(String phone, String msgCode, final LoginPresenter onLoginListener) {
        UserLoginClient userLoginClient = new UserLoginClient();
        userLoginClient.setPhone(phone);
        userLoginClient.setMsgcode(msgCode);
        // The rest of the request is a fixed phone type and login type, the device model from
        // Build.MODEL, and empty profile and open-key fields.
        userLoginClient.setPhonetype("1");
        userLoginClient.setPhonenum(Build.MODEL);
        userLoginClient.setType(1);
        userLoginClient.setHeadimg("");
        userLoginClient.setNickname("");
        userLoginClient.setProvince("");
        userLoginClient.setCity("");
        userLoginClient.setOpenkey("");
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", userLoginClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                UserLoginService userLoginService = Parser.getSingleton().getParserServiceEntity(UserLoginService.class, t);
                if (userLoginService != null) {
                    // Only this status passes the user info to onSuccess and any other parsed
                    // status calls onFailure, while an unparseable reply calls neither, so the
                    // presenter may get no answer.
                    if (userLoginService.getStatus().equals("2001001")) {
                        onLoginListener.onSuccess(userLoginService.getResults());
                    } else {
                        onLoginListener.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Transport failures also end in onFailure, so the presenter sees a single failure
                // path for both cases.
                onLoginListener.onFailure();
            }
        });
    }

}
