/*
 * Looks up the six views of the main screen by resource id and stores each in its field of the
 * target activity, after the base binder has bound its own views. unbind clears the same six
 * fields. Every lookup goes through findRequiredView, so an id missing from source stops binding
 * with an error whose text names the field, such as field 'mRg'.
 */
package com.bx.bx_doll.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends com.bx.bx_doll.activity.MainActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each pair first finds the view in source, then castView casts it to the type of the
        // field it is stored in. Both calls get the same id and field text, so an error from
        // either step points at the same view.
        view = finder.findRequiredView(source, R.id.main_radioGroup, "field 'mRg'");
        target.mRg = finder.castView(view, R.id.main_radioGroup, "field 'mRg'");
        view = finder.findRequiredView(source, R.id.rb_boll, "field 'mRbBoll'");
        target.mRbBoll = finder.castView(view, R.id.rb_boll, "field 'mRbBoll'");
        view = finder.findRequiredView(source, R.id.rb_scissors, "field 'mRbSmelt'");
        target.mRbSmelt = finder.castView(view, R.id.rb_scissors, "field 'mRbSmelt'");
        view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.main_viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tv_img, "field 'mTvImg'");
        target.mTvImg = finder.castView(view, R.id.tv_img, "field 'mTvImg'");
        view = finder.findRequiredView(source, R.id.main_rignt, "field 'imgRight'");
        target.imgRight = finder.castView(view, R.id.main_rignt, "field 'imgRight'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mRg = null;
        target.mRbBoll = null;
        target.mRbSmelt = null;
        target.mViewPager = null;
        target.mTvImg = null;
        target.imgRight = null;
    }
}
