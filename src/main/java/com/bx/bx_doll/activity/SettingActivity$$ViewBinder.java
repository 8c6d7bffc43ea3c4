/*
 * Attaches the settings screen's three toggle buttons, exit button and version label to
 * SettingActivity fields by resource id, on top of the base binder's fields. unbind nulls them
 * again after the base unbind.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

/**
 * The bound on T allows SettingActivity subclasses.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Every id is required, so a layout missing one fails at bind with the field name in the
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tb_setting_music, "field 'mTbSettingMusic'");
    target.mTbSettingMusic = finder.castView(view, R.id.tb_setting_music, "field 'mTbSettingMusic'");
    view = finder.findRequiredView(source, R.id.tb_setting_yinxiao, "field 'mTbSettingXinXiao'");
    target.mTbSettingXinXiao = finder.castView(view, R.id.tb_setting_yinxiao, "field 'mTbSettingXinXiao'");
    view = finder.findRequiredView(source, R.id.tb_setting_zhengdong, "field 'mTbSettingZhendong'");
    target.mTbSettingZhendong = finder.castView(view, R.id.tb_setting_zhengdong, "field 'mTbSettingZhendong'");
    view = finder.findRequiredView(source, R.id.bt_setting_exit, "field 'mBtExit'");
    target.mBtExit = finder.castView(view, R.id.bt_setting_exit, "field 'mBtExit'");
    view = finder.findRequiredView(source, R.id.set_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.set_version, "field 'mTvVersion'");
  }

  /**
   * Nulls the five fields so the activity releases the views. Anything read after this is null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTbSettingMusic = null;
    target.mTbSettingXinXiao = null;
    target.mTbSettingZhendong = null;
    target.mBtExit = null;
    target.mTvVersion = null;
  }
}
