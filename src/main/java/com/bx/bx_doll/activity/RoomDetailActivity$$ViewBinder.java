/*
 * Attaches the views of the room screen's layout to the fields of a RoomDetailActivity, and
 * detaches them again. bind lets the base binder fill its own fields first. It then looks up each
 * view by resource id in source and casts it to the declared type of the matching field. unbind
 * clears the base fields first, then nulls every field that bind assigned. Fields are only usable
 * between a bind and the next unbind, so bind has to run after the activity's layout is in place.
 */
package com.bx.bx_doll.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

/**
 * The type bound T also admits subclasses of RoomDetailActivity. Extending the base binder means
 * one bind call fills the base activity's fields as well as these.
 */
public class RoomDetailActivity$$ViewBinder<T extends RoomDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Finder hides where the lookup runs, so source can be an activity or a view. Each description
   * string names the field, so a failed lookup or cast reports which field was at fault.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the lookups below, so the base class's fields are already filled when this
    // class's fields get assigned.
    super.bind(finder, target, source);

    // One local is reused for every lookup. Each pair of lines finds the view by id, then casts it
    // into the target field.
    View view;
    // findRequiredView fails with the field's description when the id is absent from source,
    // instead of leaving the field null. Every view in this method is therefore mandatory in the
    // layout.
    view = finder.findRequiredView(source, R.id.scroll_room_game, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.scroll_room_game, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.room_backs, "field 'imgBacks'");
    target.imgBacks = finder.castView(view, R.id.room_backs, "field 'imgBacks'");
    view = finder.findRequiredView(source, R.id.room_user_draw, "field 'mTvRoomDraw'");
    target.mTvRoomDraw = finder.castView(view, R.id.room_user_draw, "field 'mTvRoomDraw'");
    view = finder.findRequiredView(source, R.id.room_user_name, "field 'mTvRoomName'");
    target.mTvRoomName = finder.castView(view, R.id.room_user_name, "field 'mTvRoomName'");
    view = finder.findRequiredView(source, R.id.room_user_state, "field 'mTvRoomState'");
    target.mTvRoomState = finder.castView(view, R.id.room_user_state, "field 'mTvRoomState'");
    view = finder.findRequiredView(source, R.id.room_user_count, "field 'mTvRoomCount'");
    target.mTvRoomCount = finder.castView(view, R.id.room_user_count, "field 'mTvRoomCount'");
    view = finder.findRequiredView(source, R.id.room_user_zhuanhuan, "field 'mTvRoomZhuanhuan'");
    target.mTvRoomZhuanhuan = finder.castView(view, R.id.room_user_zhuanhuan, "field 'mTvRoomZhuanhuan'");
    view = finder.findRequiredView(source, R.id.img_user_zhuanhuan, "field 'mImgRoomZhuanhuan'");
    target.mImgRoomZhuanhuan = finder.castView(view, R.id.img_user_zhuanhuan, "field 'mImgRoomZhuanhuan'");
    view = finder.findRequiredView(source, R.id.room_talk, "field 'mImgTalk'");
    target.mImgTalk = finder.castView(view, R.id.room_talk, "field 'mImgTalk'");
    view = finder.findRequiredView(source, R.id.tb_game_danmu, "field 'mTbGameDammu'");
    target.mTbGameDammu = finder.castView(view, R.id.tb_game_danmu, "field 'mTbGameDammu'");
    view = finder.findRequiredView(source, R.id.room_game_wwb, "field 'mTvGamewwb'");
    target.mTvGamewwb = finder.castView(view, R.id.room_game_wwb, "field 'mTvGamewwb'");
    view = finder.findRequiredView(source, R.id.room_game_chongzhi, "field 'mTvGameChongzhi'");
    target.mTvGameChongzhi = finder.castView(view, R.id.room_game_chongzhi, "field 'mTvGameChongzhi'");
    // The field's declared type decides the cast, not the prefix of its name or its id. Here an
    // rl_ id goes into a field named mTv, and that is fine as long as the widget in the layout
    // matches the field's type.
    view = finder.findRequiredView(source, R.id.rl_game_jingcai, "field 'mTvGameJingcai'");
    target.mTvGameJingcai = finder.castView(view, R.id.rl_game_jingcai, "field 'mTvGameJingcai'");
    view = finder.findRequiredView(source, R.id.rl_room_talk, "field 'mTvGametalk'");
    target.mTvGametalk = finder.castView(view, R.id.rl_room_talk, "field 'mTvGametalk'");
    // Start is spread over two ids, rl_game_start and room_game_start. Each goes to its own field,
    // so the container and the inner view can be handled separately.
    view = finder.findRequiredView(source, R.id.rl_game_start, "field 'mRlGameStart'");
    target.mRlGameStart = finder.castView(view, R.id.rl_game_start, "field 'mRlGameStart'");
    view = finder.findRequiredView(source, R.id.room_game_start, "field 'mTvGameStart'");
    target.mTvGameStart = finder.castView(view, R.id.room_game_start, "field 'mTvGameStart'");
    view = finder.findRequiredView(source, R.id.room_game_count, "field 'mTvGameCount'");
    target.mTvGameCount = finder.castView(view, R.id.room_game_count, "field 'mTvGameCount'");
    view = finder.findRequiredView(source, R.id.game_start_jinbi, "field 'mTvStartjinbi'");
    target.mTvStartjinbi = finder.castView(view, R.id.game_start_jinbi, "field 'mTvStartjinbi'");
    view = finder.findRequiredView(source, R.id.room_game_zzl, "field 'mTvGamezzl'");
    target.mTvGamezzl = finder.castView(view, R.id.room_game_zzl, "field 'mTvGamezzl'");
    view = finder.findRequiredView(source, R.id.rl_game_personal, "field 'mRlGamePersonal'");
    target.mRlGamePersonal = finder.castView(view, R.id.rl_game_personal, "field 'mRlGamePersonal'");
    view = finder.findRequiredView(source, R.id.rl_game_all, "field 'mRlGameall'");
    target.mRlGameall = finder.castView(view, R.id.rl_game_all, "field 'mRlGameall'");
    // The four ids ll_game_shang, ll_game_xia, ll_game_left and ll_game_right map to the Up, Down,
    // Left and Right fields in that order. Changing one id means updating its field name and the
    // unbind list together.
    view = finder.findRequiredView(source, R.id.ll_game_shang, "field 'mLlGameuUp'");
    target.mLlGameuUp = finder.castView(view, R.id.ll_game_shang, "field 'mLlGameuUp'");
    view = finder.findRequiredView(source, R.id.ll_game_xia, "field 'mLlGameuDown'");
    target.mLlGameuDown = finder.castView(view, R.id.ll_game_xia, "field 'mLlGameuDown'");
    view = finder.findRequiredView(source, R.id.ll_game_left, "field 'mLlGameuLeft'");
    target.mLlGameuLeft = finder.castView(view, R.id.ll_game_left, "field 'mLlGameuLeft'");
    view = finder.findRequiredView(source, R.id.ll_game_right, "field 'mLlGameuRight'");
    target.mLlGameuRight = finder.castView(view, R.id.ll_game_right, "field 'mLlGameuRight'");
    view = finder.findRequiredView(source, R.id.img_game_go, "field 'mImgGameuGo'");
    target.mImgGameuGo = finder.castView(view, R.id.img_game_go, "field 'mImgGameuGo'");
    view = finder.findRequiredView(source, R.id.ll_operation_go, "field 'mLlOperationGo'");
    target.mLlOperationGo = finder.castView(view, R.id.ll_operation_go, "field 'mLlOperationGo'");
    view = finder.findRequiredView(source, R.id.ll_operation_start, "field 'mLlOperationStart'");
    target.mLlOperationStart = finder.castView(view, R.id.ll_operation_start, "field 'mLlOperationStart'");
    view = finder.findRequiredView(source, R.id.rl_friend_his, "field 'mLlRoomFriend'");
    target.mLlRoomFriend = finder.castView(view, R.id.rl_friend_his, "field 'mLlRoomFriend'");
    view = finder.findRequiredView(source, R.id.ll_room_game, "field 'mLlRoomGame'");
    target.mLlRoomGame = finder.castView(view, R.id.ll_room_game, "field 'mLlRoomGame'");
    // The list, web and input views below are cast to whatever types the activity declares for
    // them. A layout that swaps widget classes breaks here at the cast, not later.
    view = finder.findRequiredView(source, R.id.room_user_recyclerview, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.room_user_recyclerview, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.lv_room_game, "field 'mLvGame'");
    target.mLvGame = finder.castView(view, R.id.lv_room_game, "field 'mLvGame'");
    view = finder.findRequiredView(source, R.id.webview_game, "field 'mWebGame'");
    target.mWebGame = finder.castView(view, R.id.webview_game, "field 'mWebGame'");
    view = finder.findRequiredView(source, R.id.ll_shurukuang, "field 'mLLShurukunag'");
    target.mLLShurukunag = finder.castView(view, R.id.ll_shurukuang, "field 'mLLShurukunag'");
    view = finder.findRequiredView(source, R.id.et_game_chart, "field 'mEtChart'");
    target.mEtChart = finder.castView(view, R.id.et_game_chart, "field 'mEtChart'");
    view = finder.findRequiredView(source, R.id.bt_game_send, "field 'mBtSend'");
    target.mBtSend = finder.castView(view, R.id.bt_game_send, "field 'mBtSend'");
    // This view's id, danmakuView, follows a different naming style from the rest, so renaming
    // layout ids needs a check against this exact string.
    view = finder.findRequiredView(source, R.id.danmakuView, "field 'mDanmakuView'");
    target.mDanmakuView = finder.castView(view, R.id.danmakuView, "field 'mDanmakuView'");
    view = finder.findRequiredView(source, R.id.tv_room_countdown, "field 'mTvCountDown'");
    target.mTvCountDown = finder.castView(view, R.id.tv_room_countdown, "field 'mTvCountDown'");
    view = finder.findRequiredView(source, R.id.room_game_jccount, "field 'mTvJcCount'");
    target.mTvJcCount = finder.castView(view, R.id.room_game_jccount, "field 'mTvJcCount'");
    view = finder.findRequiredView(source, R.id.ll_game_record, "field 'mLlGameRecord'");
    target.mLlGameRecord = finder.castView(view, R.id.ll_game_record, "field 'mLlGameRecord'");
    view = finder.findRequiredView(source, R.id.tv_current_grab, "field 'mTvCurrentGrab'");
    target.mTvCurrentGrab = finder.castView(view, R.id.tv_current_grab, "field 'mTvCurrentGrab'");
    view = finder.findRequiredView(source, R.id.tv_last_grab, "field 'mTvLastGrab'");
    target.mTvLastGrab = finder.castView(view, R.id.tv_last_grab, "field 'mTvLastGrab'");
    // This is the last lookup. A view added to the activity needs a matching pair here and a
    // matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.img_reddian, "field 'mImgRedDian'");
    target.mImgRedDian = finder.castView(view, R.id.img_reddian, "field 'mImgRedDian'");
  }

  /**
   * This undoes bind. The base binder clears its fields first, then each field set above is nulled
   * in the same order, so the activity no longer holds any view after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Any field read after this point is null. Code that runs after unbind has to check for null
    // or stop touching these views.
    target.myScrollView = null;
    target.imgBacks = null;
    target.mTvRoomDraw = null;
    target.mTvRoomName = null;
    target.mTvRoomState = null;
    target.mTvRoomCount = null;
    target.mTvRoomZhuanhuan = null;
    target.mImgRoomZhuanhuan = null;
    target.mImgTalk = null;
    target.mTbGameDammu = null;
    target.mTvGamewwb = null;
    target.mTvGameChongzhi = null;
    target.mTvGameJingcai = null;
    target.mTvGametalk = null;
    target.mRlGameStart = null;
    target.mTvGameStart = null;
    target.mTvGameCount = null;
    target.mTvStartjinbi = null;
    target.mTvGamezzl = null;
    target.mRlGamePersonal = null;
    target.mRlGameall = null;
    target.mLlGameuUp = null;
    target.mLlGameuDown = null;
    target.mLlGameuLeft = null;
    target.mLlGameuRight = null;
    target.mImgGameuGo = null;
    target.mLlOperationGo = null;
    target.mLlOperationStart = null;
    target.mLlRoomFriend = null;
    target.mLlRoomGame = null;
    target.mRecycleView = null;
    target.mLvGame = null;
    target.mWebGame = null;
    target.mLLShurukunag = null;
    target.mEtChart = null;
    target.mBtSend = null;
    target.mDanmakuView = null;
    target.mTvCountDown = null;
    target.mTvJcCount = null;
    target.mLlGameRecord = null;
    target.mTvCurrentGrab = null;
    target.mTvLastGrab = null;
    // This list must stay in step with bind. A field assigned in bind but left out here would keep
    // its view alive after unbind.
    target.mImgRedDian = null;
  }
}
