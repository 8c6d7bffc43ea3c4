/*
 * Binds the five views of DollFriendActivity's friend-history screen to its annotated fields, and
 * clears them again on unbind. bind must run before the activity touches those fields, and after
 * unbind they are null.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class DollFriendActivity$$ViewBinder<T extends DollFriendActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Runs the base binder first so inherited fields are set. Then, for each id, it finds the view
   * in source and casts it to the field's declared type. findRequiredView throws an exception
   * naming the quoted field if the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_history_friend, "field 'mLvHistory'");
    target.mLvHistory = finder.castView(view, R.id.lv_history_friend, "field 'mLvHistory'");
    view = finder.findRequiredView(source, R.id.tv_friend_name, "field 'mTvFriendName'");
    target.mTvFriendName = finder.castView(view, R.id.tv_friend_name, "field 'mTvFriendName'");
    view = finder.findRequiredView(source, R.id.tv_friend_signature, "field 'mTvFriendSignature'");
    target.mTvFriendSignature = finder.castView(view, R.id.tv_friend_signature, "field 'mTvFriendSignature'");
    view = finder.findRequiredView(source, R.id.img_friend_head, "field 'mImgFriendHead'");
    target.mImgFriendHead = finder.castView(view, R.id.img_friend_head, "field 'mImgFriendHead'");
    view = finder.findRequiredView(source, R.id.history_text_tip, "field 'mTvNoDate'");
    target.mTvNoDate = finder.castView(view, R.id.history_text_tip, "field 'mTvNoDate'");
  }

  /**
   * Nulls every field that bind set, after the base binder clears its own, so none of them still
   * point at views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLvHistory = null;
    target.mTvFriendName = null;
    target.mTvFriendSignature = null;
    target.mImgFriendHead = null;
    target.mTvNoDate = null;
  }
}
