/*
 * Binds the message screen's radio group, its three badge radio buttons and the swipe-limited view
 * pager into the activity's fields, on top of the views the base binder sets. unbind runs the base
 * unbind first and then sets each of these five fields back to null.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.bx.bx_doll.widget.NoScrollViewPager;

public class MessageActivity$$ViewBinder<T extends MessageActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup fails at once if the id is absent from the inflated layout. castView then
    // assigns the view to the field's declared type, so the layout's view class must match it.
    view = finder.findRequiredView(source, R.id.rg_message, "field 'mRgMessage'");
    target.mRgMessage = finder.castView(view, R.id.rg_message, "field 'mRgMessage'");
    view = finder.findRequiredView(source, R.id.rb_message_xitong, "field 'mRbMessageXitong'");
    target.mRbMessageXitong = finder.castView(view, R.id.rb_message_xitong, "field 'mRbMessageXitong'");
    view = finder.findRequiredView(source, R.id.rb_message_kefu, "field 'mRbMessageKefu'");
    target.mRbMessageKefu = finder.castView(view, R.id.rb_message_kefu, "field 'mRbMessageKefu'");
    view = finder.findRequiredView(source, R.id.rb_message_feed, "field 'mRbMessageFeed'");
    target.mRbMessageFeed = finder.castView(view, R.id.rb_message_feed, "field 'mRbMessageFeed'");
    view = finder.findRequiredView(source, R.id.viewpager_message, "field 'mViewPagerMessage'");
    target.mViewPagerMessage = finder.castView(view, R.id.viewpager_message, "field 'mViewPagerMessage'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRgMessage = null;
    target.mRbMessageXitong = null;
    target.mRbMessageKefu = null;
    target.mRbMessageFeed = null;
    target.mViewPagerMessage = null;
  }
}
