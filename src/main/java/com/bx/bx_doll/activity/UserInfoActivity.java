/*
 * Shows the signed-in user's profile summary (nickname, signature, coin balance, rank and avatar)
 * plus rows that lead to other screens. initData() fills the views at once from the application's
 * cached login state. onResume() and every pull-to-refresh then ask a UserInfoPresenterImp for
 * fresh values, which arrive through onUserInfo() and overwrite the cached ones. Taps go through
 * widgetClick(), which starts the matching screen. The avatar opens PersonalActivity with request
 * code 0, and onActivityResult() copies any edited avatar, name or signature it sends back onto
 * the header.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.activity.feedactivity.FeedBackActivity;
import com.bx.bx_doll.activity.mybollActivity.MyBollActivity;
import com.bx.bx_doll.activity.userActivity.PersonalActivity;
import com.bx.bx_doll.entity.personalInfo.GetPersonalInfoService;
import com.bx.bx_doll.entity.personalInfo.PersonalInfo;
import com.bx.bx_doll.presenter.UserInfoPresenterImp;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.view.UserInfoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class UserInfoActivity extends BaseActivity implements UserInfoView,View.OnClickListener{

    @Bind(R.id.user_scroll)
    PullToRefreshScrollView mUserScroll;
    // 头像
    @Bind(R.id.user_head)
    SimpleDraweeView mImghead;
    // ID
    @Bind(R.id.user_id)
    TextView mTvid;
    // 姓名
    @Bind(R.id.user_name)
    TextView mTvName;
    // 硬币数量
    @Bind(R.id.user_binum)
    TextView mTvBinum;
    // 排名
    @Bind(R.id.user_paiming)
    TextView mTvPaiming;
    // 我的娃娃币
    @Bind(R.id.user_llwwb)
    LinearLayout mLlwwb;
    // 账单明细
    @Bind(R.id.user_llzhangdan)
    LinearLayout mLlZhangdan;
    // 排名
    @Bind(R.id.user_llpaiming)
    LinearLayout mLlPaiming;
    // 查看已抓到的娃娃
    @Bind(R.id.user_llwawa)
    LinearLayout mLlWawa;
    // 我的邀请码
    @Bind(R.id.user_llwdyqm)
    LinearLayout mLlWdyqm;
    // 输入邀请码
    @Bind(R.id.user_llsryqm)
    LinearLayout mLlSryqm;
    // 设置
    @Bind(R.id.user_llshezhi)
    LinearLayout mLlSetting;
    // 用户反馈
    @Bind(R.id.user_llfankui)
    LinearLayout mLlFeedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @Bind stay null until this call, and the methods below that touch
        // the views rely on it having run.
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        // The layout must contain every id bound above, or ButterKnife.bind() fails.
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("我的");
        imgBack.setVisibility(View.VISIBLE);
        // Cached login values fill the screen before the server reply arrives in onUserInfo().
        mTvName.setText(app.getLoginState().getNickname());
        mTvid.setText(app.getLoginState().getSignature());
        mTvBinum.setText(app.getLoginState().getMoney());
        // A rank of "0" means no place on the board, so the not-ranked text is shown instead of
        // the digit.
        if(app.getLoginState().getSort().equals("0")){
            mTvPaiming.setText("未上榜");
        } else {
            mTvPaiming.setText(app.getLoginState().getSort());
        }
        mImghead.setImageURI(Uri.parse(app.getLoginState().getHeadimg()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is made on each resume, so the figures are fetched again whenever the
        // user comes back from any screen opened here.
        UserInfoPresenterImp userInfoPresenterImp = new UserInfoPresenterImp(this);
        userInfoPresenterImp.validateCredentials(app, app.getLoginState().getAuthCode());
    }

    @Override
    public void onUserInfo(GetPersonalInfoService userInfoService,PersonalInfo userInfo) {
        // Closing the refresh indicator comes first so that it closes even when the reply is null
        // or carries an unhandled status.
        mUserScroll.onRefreshComplete();
        if (userInfoService!=null){
        // Only this status fills the fields. The not-logged-in status is passed to
        // MyApplication.loginState(), and any other status leaves the screen unchanged.
        if (userInfoService.getStatus().equals("2001002")){
                mTvName.setText(userInfo.getNickname());
                mTvid.setText(userInfo.getSignature());
                mTvBinum.setText(userInfo.getMoney());
                // The constant is on the left, so a null rank reaches the else branch rather than
                // throwing.
                if("0".equals(userInfo.getSort())){
                    mTvPaiming.setText("未上榜");
                } else {
                    mTvPaiming.setText(userInfo.getSort());
                }
                mImghead.setImageURI(Uri.parse(userInfo.getHeadimg()));
         }
            else  if (userInfoService.getStatus().equals(MyApplication.NOT_LOGGED_IN)){
            MyApplication.loginState(this,userInfoService);
        }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mLlFeedBack.setOnClickListener(this);
        mLlPaiming.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mLlSryqm.setOnClickListener(this);
        mLlWawa.setOnClickListener(this);
        mLlWdyqm.setOnClickListener(this);
        mLlwwb.setOnClickListener(this);
        mLlZhangdan.setOnClickListener(this);
        mImghead.setOnClickListener(this);

        // Both ends can be pulled, and a pull fetches the figures again. The header and footer
        // get empty last-updated and release labels.
        mUserScroll.setMode(PullToRefreshBase.Mode.BOTH);
        // onUserInfo() is what closes the indicator, so a reply must reach it for the pull to end.
        mUserScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new UserInfoPresenterImp(UserInfoActivity.this).validateCredentials(app, app.getLoginState().getAuthCode());
            }
        });
        mUserScroll.getLoadingLayoutProxy().setLastUpdatedLabel("");
        mUserScroll.getLoadingLayoutProxy().setReleaseLabel("");
        mUserScroll.getLoadingLayoutProxy(true, true).setLoadingDrawable(null);

    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()){
            case R.id.user_head:
                // The extras come from the cached login state, not from the server values shown on
                // screen. Request code 0 is the one onActivityResult() checks.
                Intent intent = new Intent(this, PersonalActivity.class);
                intent.putExtra("head", app.getLoginState().getHeadimg());
                intent.putExtra("name", app.getLoginState().getNickname());
                intent.putExtra("sign", app.getLoginState().getSignature());
                startActivityForResult(intent, 0);
                break;
            case R.id.user_llwwb:
                 // The intent declared in the first case is reused here, since every case of a
                 // switch shares one scope.
                 intent = new Intent(UserInfoActivity.this,MyDollCurrencyActivity.class);
                startActivity(intent);
                break;
            case R.id.user_llzhangdan:
                startActivity(new Intent(UserInfoActivity.this,MyBillActivity.class));
                break;
            case R.id.user_llpaiming:
                intent = new Intent(UserInfoActivity.this,MyRankingActivity.class);
                startActivity(intent);
                break;
            case R.id.user_llwawa:
                startActivity(new Intent(UserInfoActivity.this,MyBollActivity.class));
                // This screen is finished after opening the caught-dolls list, so it is no longer
                // on the back stack beneath that list.
                finish();
                break;
            case R.id.user_llwdyqm:
                startActivity(new Intent(UserInfoActivity.this,MyInviteCodeActivity.class));
                break;
            case R.id.user_llsryqm:
                startActivity(new Intent(UserInfoActivity.this,FriendInviteActivity.class));
                break;
            case R.id.user_llfankui:
                startActivity(new Intent(UserInfoActivity.this,FeedBackActivity.class));
                break;
            case R.id.user_llshezhi:
                startActivity(new Intent(UserInfoActivity.this,SettingActivity.class));
                break;
            // Back starts MainActivity and then finishes this screen, rather than only closing it.
            case R.id.img_back:
                startActivity(new Intent(UserInfoActivity.this,MainActivity.class));
                finish();
                break;


        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as data came back. Each extra is applied on its own,
        // so a missing one leaves that view as it was. onResume() runs after this and fetches
        // again, so server values may then replace these.
        if(data!=null){
            if (requestCode == 0) {
                String head = data.getStringExtra("head");
                if (head != null) {
                    mImghead.setImageURI(Uri.parse(head));
                }
                String name = data.getStringExtra("name");
                if (name != null) {
                    mTvName.setText(name);
                }
                String sign = data.getStringExtra("sign");
                if (sign != null) {
                    mTvid.setText(sign);
                }
            }
        }
    }
}
