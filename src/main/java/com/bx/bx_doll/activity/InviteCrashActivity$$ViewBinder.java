/*
 * Binds InviteCrashActivity's seven views after the base binder has run, and nulls them on unbind.
 * These are the name and account labels, the amount field, the balance label, the submit view, the
 * pull-to-refresh record list and the empty-state text. Field names do not always follow the ids:
 * mEtCrashMoney is bound from tv_crash_money and mTvNoDate from crash_text_tip.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class InviteCrashActivity$$ViewBinder<T extends com.bx.bx_doll.activity.InviteCrashActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_crash_name, "field 'mTvCrashName'");
        target.mTvCrashName = finder.castView(view, R.id.tv_crash_name, "field 'mTvCrashName'");
        view = finder.findRequiredView(source, R.id.tv_crash_account, "field 'mTvCrashAccount'");
        target.mTvCrashAccount = finder.castView(view, R.id.tv_crash_account, "field 'mTvCrashAccount'");
        // castView casts to the target field's declared type. The view with this id must therefore
        // be an EditText, and lv_crash_record below must be a PullToRefreshListView.
        view = finder.findRequiredView(source, R.id.tv_crash_money, "field 'mEtCrashMoney'");
        target.mEtCrashMoney = finder.castView(view, R.id.tv_crash_money, "field 'mEtCrashMoney'");
        view = finder.findRequiredView(source, R.id.tv_crash_yue, "field 'mTvCrashYue'");
        target.mTvCrashYue = finder.castView(view, R.id.tv_crash_yue, "field 'mTvCrashYue'");
        view = finder.findRequiredView(source, R.id.bt_crash, "field 'mBtCrash'");
        target.mBtCrash = finder.castView(view, R.id.bt_crash, "field 'mBtCrash'");
        view = finder.findRequiredView(source, R.id.lv_crash_record, "field 'mLvCrash'");
        target.mLvCrash = finder.castView(view, R.id.lv_crash_record, "field 'mLvCrash'");
        view = finder.findRequiredView(source, R.id.crash_text_tip, "field 'mTvNoDate'");
        target.mTvNoDate = finder.castView(view, R.id.crash_text_tip, "field 'mTvNoDate'");
    }

    /**
     * After these fields are nulled, the activity's record callbacks check mLvCrash for null
     * before using it.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTvCrashName = null;
        target.mTvCrashAccount = null;
        target.mEtCrashMoney = null;
        target.mTvCrashYue = null;
        target.mBtCrash = null;
        target.mLvCrash = null;
        target.mTvNoDate = null;
    }
}
