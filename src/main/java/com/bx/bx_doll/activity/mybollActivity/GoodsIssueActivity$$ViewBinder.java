/*
 * Attaches GoodsIssueActivity's header views, its issue list and its commit button to the matching
 * layout ids. bind lets the BaseActivity binder fill inherited fields first. It then finds each
 * required id and casts the view to the field's type, and a missing or mistyped view stops binding
 * with that field's description. unbind clears the same six fields.
 */
package com.bx.bx_doll.activity.mybollActivity;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;

public class GoodsIssueActivity$$ViewBinder<T extends com.bx.bx_doll.activity.mybollActivity.GoodsIssueActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        target.mGoodsHead = finder.castView(finder.findRequiredView(source, R.id.goods_head, "field 'mGoodsHead'"), R.id.goods_head, "field 'mGoodsHead'");
        target.mTvGoodsRoom = finder.castView(finder.findRequiredView(source, R.id.goods_room, "field 'mTvGoodsRoom'"), R.id.goods_room, "field 'mTvGoodsRoom'");
        target.mTvGoodsState = finder.castView(finder.findRequiredView(source, R.id.goods_state, "field 'mTvGoodsState'"), R.id.goods_state, "field 'mTvGoodsState'");
        target.mTvGoodsDate = finder.castView(finder.findRequiredView(source, R.id.goods_date, "field 'mTvGoodsDate'"), R.id.goods_date, "field 'mTvGoodsDate'");
        // This field must be cast to the pull-to-refresh list type, which the activity needs for
        // its refresh mode and listener.
        target.mLvGoods = finder.castView(finder.findRequiredView(source, R.id.lv_goods, "field 'mLvGoods'"), R.id.lv_goods, "field 'mLvGoods'");
        target.mBtGoodsCommit = finder.castView(finder.findRequiredView(source, R.id.bt_goods_commit, "field 'mBtGoodsCommit'"), R.id.bt_goods_commit, "field 'mBtGoodsCommit'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clears only the fields bound in this class; the super call clears the inherited ones.
        target.mGoodsHead = null;
        target.mTvGoodsRoom = null;
        target.mTvGoodsState = null;
        target.mTvGoodsDate = null;
        target.mLvGoods = null;
        target.mBtGoodsCommit = null;
    }
}
