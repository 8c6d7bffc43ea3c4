/*
 * Titleless dialog holding the dialog_exit layout and nothing more; all handling is left to the
 * caller.
 */
package com.bx.bx_doll.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.bx.bx_doll.R;

/**
 * 退出登录确认框: tv_cancel and tv_exit_ok; the caller listens to both after show().
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
    }
}
