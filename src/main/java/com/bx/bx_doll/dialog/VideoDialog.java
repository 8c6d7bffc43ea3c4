/*
 * CenterDialog whose listener receives a VideoDialog instead of a CenterDialog.
 * setOnCenterItemClickListener wraps the given listener in a parent listener that passes
 * VideoDialog.this, so callers need no cast.
 */
package com.bx.bx_doll.dialog;

import android.content.Context;
import android.view.View;

/**
 * 视频回放对话框: a CenterDialog on the given layout (a VideoView the caller fills and starts, and
 * the save and share buttons), whose listener is told of clicks with this dialog.
 */
public class VideoDialog extends CenterDialog {

    public VideoDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context, layoutResID, listenedItems);
    }

    /**
     * Shares its name with the parent's interface, so inside this class the unqualified name means
     * this one.
     */
    public interface OnCenterItemClickListener {
        void OnCenterItemClick(VideoDialog dialog, View view);
    }

    public void setOnCenterItemClickListener(final OnCenterItemClickListener listener) {
        super.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                listener.OnCenterItemClick(VideoDialog.this, view);
            }
        });
    }
}
