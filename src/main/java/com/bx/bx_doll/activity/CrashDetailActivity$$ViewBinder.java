/*
 * Connects CrashDetailActivity's eight TextView fields to their layout views and releases them.
 * bind delegates inherited fields to the base binder, then finds each id in source and casts it
 * into its field; unbind nulls the same eight fields after the base class has cleared its own. The
 * field names here must match the activity's field names, because bind and unbind assign them
 * directly.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class CrashDetailActivity$$ViewBinder<T extends CrashDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup fails, naming the quoted field, when the id is missing from the inflated
        // layout, so activity_crash_detial must contain all eight ids.
        view = finder.findRequiredView(source, R.id.tv_tixian_name, "field 'mTvCrashName'");
        target.mTvCrashName = finder.castView(view, R.id.tv_tixian_name, "field 'mTvCrashName'");
        view = finder.findRequiredView(source, R.id.tv_tixian_account, "field 'mTvCrashAccount'");
        target.mTvCrashAccount = finder.castView(view, R.id.tv_tixian_account, "field 'mTvCrashAccount'");
        view = finder.findRequiredView(source, R.id.tv_tixian_money, "field 'mtvCrashMoney'");
        target.mtvCrashMoney = finder.castView(view, R.id.tv_tixian_money, "field 'mtvCrashMoney'");
        view = finder.findRequiredView(source, R.id.tv_tixian_state, "field 'mTvCrashState'");
        target.mTvCrashState = finder.castView(view, R.id.tv_tixian_state, "field 'mTvCrashState'");
        view = finder.findRequiredView(source, R.id.tv_tixian_dakuan, "field 'mTvCrashDakuan'");
        target.mTvCrashDakuan = finder.castView(view, R.id.tv_tixian_dakuan, "field 'mTvCrashDakuan'");
        view = finder.findRequiredView(source, R.id.tv_tixian_time, "field 'mTvCrashTime'");
        target.mTvCrashTime = finder.castView(view, R.id.tv_tixian_time, "field 'mTvCrashTime'");
        view = finder.findRequiredView(source, R.id.tv_crash_note, "field 'mTvCrashNote'");
        target.mTvCrashNote = finder.castView(view, R.id.tv_crash_note, "field 'mTvCrashNote'");
        view = finder.findRequiredView(source, R.id.tv_crash_phone, "field 'mTvCrashPhone'");
        target.mTvCrashPhone = finder.castView(view, R.id.tv_crash_phone, "field 'mTvCrashPhone'");
    }

    /**
     * After this the activity holds no references to these views, and reading the fields before
     * the next bind yields null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTvCrashName = null;
        target.mTvCrashAccount = null;
        target.mtvCrashMoney = null;
        target.mTvCrashState = null;
        target.mTvCrashDakuan = null;
        target.mTvCrashTime = null;
        target.mTvCrashNote = null;
        target.mTvCrashPhone = null;
    }
}
