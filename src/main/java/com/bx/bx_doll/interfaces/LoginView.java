/*
 * Screen callbacks that either open the index with the user info or show a failure toast.
 */
package com.bx.bx_doll.interfaces;

import com.bx.bx_doll.entity.login.UserInfo;

public interface LoginView {
    public void moveToIndex(UserInfo result);

    public void showToast();
}
