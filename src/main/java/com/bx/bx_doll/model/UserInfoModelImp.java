/*
 * Fetches the user's profile with an auth code and reports the reply to a UserInfoPresenter. On
 * the success status it first copies every profile field into the application's login state, then
 * calls the listener, so the listener can read the refreshed state. A not-logged-in status reaches
 * the listener without updating state. A transport failure reaches it as onSuccess with two nulls.
 */
package com.bx.bx_doll.model;

import com.bx.bx_doll.entity.personalInfo.GetPersonalInfoClient;
import com.bx.bx_doll.entity.personalInfo.GetPersonalInfoService;
import com.bx.bx_doll.entity.personalInfo.PersonalInfo;
import com.bx.bx_doll.presenter.UserInfoPresenter;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

public class UserInfoModelImp implements UserInfoModel {
    @Override
    public void getUserInfo(final MyApplication app, String authCode, final UserInfoPresenter onUserInfoListener) {
        GetPersonalInfoClient mGetPersonalInfoClient = new GetPersonalInfoClient();
        mGetPersonalInfoClient.setAuthCode(authCode);
        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", mGetPersonalInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetPersonalInfoService getPersonalInfoService = Parser.getSingleton().getParserServiceEntity(GetPersonalInfoService.class, t);
                if (getPersonalInfoService != null) {
                    // The status drives three paths: this value stores the profile, NOT_LOGGED_IN
                    // only forwards the reply, and any other status leaves the listener uncalled,
                    // as an unparseable reply does.
                    if (getPersonalInfoService.getStatus().equals("2001002")) {
                        PersonalInfo mPersonalInfo = getPersonalInfoService.getResults();
                        // Each setter copies one field into the shared login state; the socket id
                        // and nickname written here are what BarrageModelImp later puts in its
                        // payload.
                        app.getLoginState().setPhone(mPersonalInfo.getPhone());
                        app.getLoginState().setHeadimg(mPersonalInfo.getHeadimg());
                        app.getLoginState().setCode(mPersonalInfo.getCode());
                        app.getLoginState().setPcode(mPersonalInfo.getPcode());
                        app.getLoginState().setAccount(mPersonalInfo.getAccount());
                        app.getLoginState().setAccountname(mPersonalInfo.getAccountname());
                        app.getLoginState().setNickname(mPersonalInfo.getNickname());
                        app.getLoginState().setMoney(mPersonalInfo.getMoney());
                        app.getLoginState().setSystemid(mPersonalInfo.getSystemid());
                        app.getLoginState().setSort(mPersonalInfo.getSort());
                        app.getLoginState().setMsg(mPersonalInfo.getMsg());
                        app.getLoginState().setInvicateurl(mPersonalInfo.getInvicateurl());
                        app.getLoginState().setReplaceurl(mPersonalInfo.getReplaceurl());
                        app.getLoginState().setSignature(mPersonalInfo.getSignature());
                        app.getLoginState().setType(mPersonalInfo.getType());
                        app.getLoginState().setContent(mPersonalInfo.getContent());
                        app.getLoginState().setCash(mPersonalInfo.getCash());
                        app.getLoginState().setAccessToken(mPersonalInfo.getAccessToken());
                        app.getLoginState().setSocketid(mPersonalInfo.getSocketid());
                        app.getLoginState().setBackmusic(mPersonalInfo.getBackmusic());
                        app.getLoginState().setSound(mPersonalInfo.getSound());
                        app.getLoginState().setCodetitle(mPersonalInfo.getCodetitle());
                        app.getLoginState().setCodeimg(mPersonalInfo.getCodeimg());
                        app.getLoginState().setCodetext(mPersonalInfo.getCodetext());
                        app.getLoginState().setRedflag(mPersonalInfo.getRedflag());
                        // Called only after the login state is fully written, with both the raw
                        // reply and the profile.
                        onUserInfoListener.onSuccess(getPersonalInfoService, mPersonalInfo);
                    } else if (getPersonalInfoService.getStatus().equals(MyApplication.NOT_LOGGED_IN)) {
                        // The login state is left unchanged here, and the listener gets whatever
                        // results the reply carries.
                        onUserInfoListener.onSuccess(getPersonalInfoService, getPersonalInfoService.getResults());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Both arguments are null in this path, so listeners must null-check the service
                // and the profile before reading them.
                super.onFailure(errorNo, strMsg);
                //没有回复：界面收到空的service，结束刷新
                onUserInfoListener.onSuccess(null, null);
            }
        });
    }


}
