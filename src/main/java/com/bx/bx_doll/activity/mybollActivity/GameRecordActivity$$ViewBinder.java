/*
 * Attaches GameRecordActivity's header views and its complaint button to the matching layout ids.
 * bind runs the BaseActivity binder first, then looks up each required id and casts the view to
 * the field's type. unbind clears the same five fields after the base class has cleared its own.
 */
package com.bx.bx_doll.activity.mybollActivity;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class GameRecordActivity$$ViewBinder<T extends com.bx.bx_doll.activity.mybollActivity.GameRecordActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        target.mGameHead = finder.castView(finder.findRequiredView(source, R.id.game_head, "field 'mGameHead'"), R.id.game_head, "field 'mGameHead'");
        target.mTvGameRoom = finder.castView(finder.findRequiredView(source, R.id.game_room, "field 'mTvGameRoom'"), R.id.game_room, "field 'mTvGameRoom'");
        target.mTvGameDate = finder.castView(finder.findRequiredView(source, R.id.game_date, "field 'mTvGameDate'"), R.id.game_date, "field 'mTvGameDate'");
        target.mTvGameId = finder.castView(finder.findRequiredView(source, R.id.tv_game_id, "field 'mTvGameId'"), R.id.tv_game_id, "field 'mTvGameId'");
        // The button bound here is the one widgetClick checks to open ComplaintActivity.
        target.mBtComplaint = finder.castView(finder.findRequiredView(source, R.id.bt_game_complaint, "field 'mBtComplaint'"), R.id.bt_game_complaint, "field 'mBtComplaint'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mGameHead = null;
        target.mTvGameRoom = null;
        target.mTvGameDate = null;
        target.mTvGameId = null;
        target.mBtComplaint = null;
    }
}
