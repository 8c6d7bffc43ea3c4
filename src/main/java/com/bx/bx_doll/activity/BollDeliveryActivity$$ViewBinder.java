/*
 * Connects BollDeliveryActivity's view fields to the views of its layout, and clears them again.
 * bind first lets the parent binder attach the base class's views. It then looks up each id in the
 * source and casts the view to its field's type. unbind calls the parent and sets the same eleven
 * fields back to null, so the activity no longer holds its views. bind can only succeed once the
 * layout exists in the source, because every lookup searches the already inflated hierarchy.
 */
package com.bx.bx_doll.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity$$ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter lets this binder fill any BollDeliveryActivity subclass, while the parent
 * binder handles the fields declared in BaseActivity.
 */
public class BollDeliveryActivity$$ViewBinder<T extends BollDeliveryActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent runs first so the base class's views are bound before this class's own
        // fields.
        super.bind(finder, target, source);

        View view;
        // The quoted field description is only used in the error that findRequiredView raises when
        // the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.boll_delivery_head, "field 'mDeliveryHead'");
        // castView checks that the found view has the field's declared type and reports the same
        // description on a mismatch.
        target.mDeliveryHead = finder.castView(view, R.id.boll_delivery_head, "field 'mDeliveryHead'");
        view = finder.findRequiredView(source, R.id.boll_delivery_room, "field 'mTvDeliveryRoom'");
        target.mTvDeliveryRoom = finder.castView(view, R.id.boll_delivery_room, "field 'mTvDeliveryRoom'");
        view = finder.findRequiredView(source, R.id.boll_delivery_state, "field 'mTvDeliveryState'");
        target.mTvDeliveryState = finder.castView(view, R.id.boll_delivery_state, "field 'mTvDeliveryState'");
        view = finder.findRequiredView(source, R.id.boll_delivery_date, "field 'mTvDeliveryDate'");
        target.mTvDeliveryDate = finder.castView(view, R.id.boll_delivery_date, "field 'mTvDeliveryDate'");
        view = finder.findRequiredView(source, R.id.boll_delivery_name, "field 'mTvDeliveryName'");
        target.mTvDeliveryName = finder.castView(view, R.id.boll_delivery_name, "field 'mTvDeliveryName'");
        view = finder.findRequiredView(source, R.id.boll_delivery_phone, "field 'mTvDeliveryPhone'");
        target.mTvDeliveryPhone = finder.castView(view, R.id.boll_delivery_phone, "field 'mTvDeliveryPhone'");
        view = finder.findRequiredView(source, R.id.boll_delivery_address, "field 'mTvDeliveryAddress'");
        target.mTvDeliveryAddress = finder.castView(view, R.id.boll_delivery_address, "field 'mTvDeliveryAddress'");
        view = finder.findRequiredView(source, R.id.boll_delivery_lladress, "field 'mLlDeliveryAddress'");
        target.mLlDeliveryAddress = finder.castView(view, R.id.boll_delivery_lladress, "field 'mLlDeliveryAddress'");
        view = finder.findRequiredView(source, R.id.boll_delivery_duihuan, "field 'mBtDeliveryDuihuan'");
        target.mBtDeliveryDuihuan = finder.castView(view, R.id.boll_delivery_duihuan, "field 'mBtDeliveryDuihuan'");
        view = finder.findRequiredView(source, R.id.boll_delivery_send, "field 'mBtDeliverySend'");
        target.mBtDeliverySend = finder.castView(view, R.id.boll_delivery_send, "field 'mBtDeliverySend'");
        view = finder.findRequiredView(source, R.id.boll_tv_explain, "field 'mTvBollExplain'");
        target.mTvBollExplain = finder.castView(view, R.id.boll_tv_explain, "field 'mTvBollExplain'");

    }

    @Override
    public void unbind(T target) {
        // Clearing follows the parent's unbind; only the fields this binder set are nulled here.
        super.unbind(target);

        target.mDeliveryHead = null;
        target.mTvDeliveryRoom = null;
        target.mTvDeliveryState = null;
        target.mTvDeliveryDate = null;
        target.mTvDeliveryName = null;
        target.mTvDeliveryPhone = null;
        target.mTvDeliveryAddress = null;
        target.mLlDeliveryAddress = null;
        target.mBtDeliveryDuihuan = null;
        target.mBtDeliverySend = null;
        target.mTvBollExplain = null;


    }
}
