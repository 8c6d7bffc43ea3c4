/*
 * Attaches ComplaintActivity's five view fields to the views in its layout and lets go of them
 * again. bind first lets the BaseActivity binder fill the inherited fields. It then looks up each
 * id through the finder, which fails if a required view is missing, and casts the view to the
 * field's type. unbind clears the same five fields, so the activity no longer holds its views
 * after unbinding.
 */
package com.bx.bx_doll.activity.mybollActivity;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class ComplaintActivity$$ViewBinder<T extends com.bx.bx_doll.activity.mybollActivity.ComplaintActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        // The description string is used twice: findRequiredView uses it when the id is missing,
        // and castView uses it when the view's type does not match the field's type.
        target.mComplaintHead = finder.castView(finder.findRequiredView(source, R.id.complaint_head, "field 'mComplaintHead'"), R.id.complaint_head, "field 'mComplaintHead'");
        target.mTvComplaintRoom = finder.castView(finder.findRequiredView(source, R.id.complaint_room, "field 'mTvComplaintRoom'"), R.id.complaint_room, "field 'mTvComplaintRoom'");
        target.mLvComplaint = finder.castView(finder.findRequiredView(source, R.id.lv_complaint, "field 'mLvComplaint'"), R.id.lv_complaint, "field 'mLvComplaint'");
        target.mTvComplaintDate = finder.castView(finder.findRequiredView(source, R.id.complaint_date, "field 'mTvComplaintDate'"), R.id.complaint_date, "field 'mTvComplaintDate'");
        target.mBtComolaintCommit = finder.castView(finder.findRequiredView(source, R.id.bt_complaint_commit, "field 'mBtComolaintCommit'"), R.id.bt_complaint_commit, "field 'mBtComolaintCommit'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Only the fields set in bind are cleared here; the inherited ones are cleared by the
        // super call.
        target.mComplaintHead = null;
        target.mTvComplaintRoom = null;
        target.mLvComplaint = null;
        target.mTvComplaintDate = null;
        target.mBtComolaintCommit = null;
    }
}
