package com.bx.bx_doll.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.bx_doll.R;
import com.bx.frame.utils.FontUtils;

/**
 * Helpers for places that have a Context but no screen of their own (adapters).
 */
public class Constant {

    /**
     * Shows content in the app's toast, as BaseActivity.showMessage does.
     */
    public static void showMessage(String content, Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ui_toast, null);
        FontUtils.logingViewFont(view);
        TextView txtToastContent = (TextView) view.findViewById(R.id.txtToastContent);
        txtToastContent.setText(content);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
