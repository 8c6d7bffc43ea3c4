/*
 * Gives each page the application object in onAttach, routes clicks to widgetClick, and gates
 * lazyInitData with two flags: viewReady is set after the view's setup and loaded after the lazy
 * call. Either onViewCreated or setUserVisibleHint may come first, so both call lazyLoad.
 * onDestroyView resets both flags, so a rebuilt view loads again.
 */
package com.bx.bx_doll.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.util.MyApplication;

/**
 * Base of the pages. onCreateView returns the view from inflaterView (the subclass binds it
 * after super.onCreateView); once it is bound, initData() and initWidget(view) run, and
 * lazyInitData() runs when the page is both ready and shown to the user, once per view.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected MyApplication app;
    private boolean viewReady;//initData/initWidget done for the current view
    private boolean loaded;//lazyInitData done for the current view

    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle);

    protected abstract void lazyInitData();

    protected void initData() {
    }

    protected void initWidget(View parentView) {
    }

    protected void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        app = MyApplication.get(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflaterView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initWidget(view);
        // Set only after initData and initWidget, so lazyInitData only runs once both have
        // finished for the current view.
        viewReady = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can arrive before the view exists; lazyLoad then does nothing, and onViewCreated calls
        // it again later.
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewReady && !loaded && getUserVisibleHint()) {
            // Set before the call, so a visibility change inside lazyInitData cannot run it a
            // second time.
            loaded = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        loaded = false;
    }

    /**
     * Shows a toast; may be called from any thread.
     */
    protected void showMessage(final String content) {
        // The activity is read on the calling thread before posting; the Runnable then runs on the
        // main looper, where the toast can be shown.
        final Activity activity = getActivity();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) activity).showMessage(content);
            }
        });
    }
}
