/*
 * Binds the nickname edit box and commit button of ChangeUserInfoActivity to their layout views
 * after the base class has done its own binding. On unbind it clears both fields, so the activity
 * no longer holds these views.
 */
package com.bx.bx_doll.activity.userActivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class ChangeUserInfoActivity$$ViewBinder<T extends ChangeUserInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name if this id is missing from the inflated
    // layout, so the layout and the field must change together.
    view = finder.findRequiredView(source, R.id.etv_name_content_userinfo, "field 'etvNameContentUserinfo'");
    target.etvNameContentUserinfo = finder.castView(view, R.id.etv_name_content_userinfo, "field 'etvNameContentUserinfo'");
    view = finder.findRequiredView(source, R.id.change_commit, "field 'mbtcommit'");
    target.mbtcommit = finder.castView(view, R.id.change_commit, "field 'mbtcommit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etvNameContentUserinfo = null;
    target.mbtcommit = null;
  }
}
