/*
 * Shows the logged-in user's invite code and a list of messages, and lets them share an invite
 * link or open the invite details screen. setRootView sets the layout and onCreate binds it, and
 * initData and initWidget rely on those bound views. Every value shown or shared comes from
 * app.getLoginState(). Sharing takes two steps: the button opens a platform board, then
 * MyShareBoardlistener builds and sends the web card for the platform picked.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.MyInviteAdapter;
import com.bx.bx_doll.util.UMShareUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class MyInviteCodeActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @Bind(R.id.bt_invite_share)
    Button mBtInviteShare;
    @Bind(R.id.lv_invite_code)
    PullToRefreshListView mlvInviteCode;
    private MyInviteAdapter mAdapter;
    private String[] msg;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_invitecode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的邀请码");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("详情");
        mTvInviteCode.setText(app.getLoginState().getCode());
        // Splitting on semicolons turns "a;b;c" into three rows. A string with no semicolon, even
        // an empty one, gives one row.
        msg = app.getLoginState().getMsg().split(";");
        setMsgData(msg);

    }

    private void setMsgData(String[] msg) {
        mAdapter =new MyInviteAdapter(this);
        mAdapter.setData(msg);
        mlvInviteCode.setAdapter(mAdapter);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBtInviteShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_invite_share:
                // Only these four platforms are offered. Nothing is sent until one of them is
                // picked, which calls MyShareBoardlistener.onclick.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setShareboardclickCallback(new MyShareBoardlistener()).open();
                break;
            case R.id.tv_ok:
                // Clicking the tvOk label that initData sets up lands here and opens the details
                // screen.
                startActivity(new Intent(this, InviteDetialActivity.class));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can finish a share that was completed in
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    private class MyShareBoardlistener implements ShareBoardlistener {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null or empty code image URL falls back to the bundled logo. "".equals runs first,
            // so a null URL does not throw at that check.
            UMImage image= "".equals(app.getLoginState().getCodeimg())||app.getLoginState().getCodeimg()==null? new UMImage(MyInviteCodeActivity.this, R.mipmap.logo):new UMImage(MyInviteCodeActivity.this, app.getLoginState().getCodeimg());
            UMWeb web = new UMWeb(app.getLoginState().getInvicateurl());
            web.setTitle(app.getLoginState().getCodetitle());
            web.setThumb(image);
            web.setDescription(app.getLoginState().getCodetext());
            // Shares only to the platform chosen on the board.
            new ShareAction(MyInviteCodeActivity.this).setPlatform(share_media)
                    .setCallback(UMShareUtil.umShareListener(MyInviteCodeActivity.this))
                    .withMedia(web)
                    .share();
        }
    }
}
