/*
 * The constructor only stores the layout id and the ids to watch; onCreate applies them. onClick
 * passes both the dialog and the clicked view to the single listener, so one handler can tell the
 * items apart by view id and close the dialog itself.
 */
package com.bx.bx_doll.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 居中弹出的对话框: shows the given layout; a click on any of the listed ids goes to the listener,
 * which decides whether to dismiss. The views exist once show() has run.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private int layoutResID;
    private int[] listenedItems;
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.OnCenterItemClick(this, view);
    }
}
