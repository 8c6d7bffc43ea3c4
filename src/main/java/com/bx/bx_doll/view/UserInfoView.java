/*
 * Callback through which a screen receives personal info along with its GetPersonalInfoService.
 */
package com.bx.bx_doll.view;

import com.bx.bx_doll.entity.personalInfo.GetPersonalInfoService;
import com.bx.bx_doll.entity.personalInfo.PersonalInfo;

public interface UserInfoView {
    public void onUserInfo(GetPersonalInfoService service, PersonalInfo result);
}
