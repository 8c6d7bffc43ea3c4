/*
 * Plain dialog with no title bar whose content is the dialog_progress layout. It has no logic, so
 * the caller shows and dismisses it.
 */
package com.bx.bx_doll.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.bx.bx_doll.R;

/**
 * 加载中对话框: a spinner shown while a request runs.
 */
public class DialogProgress extends Dialog {

    public DialogProgress(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
    }
}
