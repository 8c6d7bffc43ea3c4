/*
 * Titleless dialog whose content is the dialog_login layout. It holds no state or handlers of its
 * own, and all input and clicks are managed by the caller.
 */
package com.bx.bx_doll.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.bx.bx_doll.R;

/**
 * 手机号登录框: phone and code fields with their clear icons, "get code" and "login"; the caller
 * looks the views up after show() and handles their clicks.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login);
    }
}
