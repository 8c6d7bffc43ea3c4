/*
 * Shows invite details on a two-tab screen: a radio group switches a pager between an invite
 * fragment and a rewards fragment, and each switch requests that tab's friend list from the
 * server. initData builds the fragments and makes the first request with type 1, and initWidget
 * attaches the tab listener. getFriend posts the request and, on the matching status, fills the
 * invite-count and earned-money text views. The title-bar action button opens InviteCrashActivity.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BollPagerAdapter;
import com.bx.bx_doll.entity.friendList.FriendInfo;
import com.bx.bx_doll.entity.friendList.GetFriendListClient;
import com.bx.bx_doll.entity.friendList.GetFriendListService;
import com.bx.bx_doll.fragment.DetialInviteFragment;
import com.bx.bx_doll.fragment.DetialRewardsFragment;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.NoScrollViewPager;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class InviteDetialActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.draw_detial)
    SimpleDraweeView mDrawDetial;
    @Bind(R.id.tv_detail_yaoqing)
    TextView mTvDetialyaoqing;
    @Bind(R.id.tv_detail_huode)
    TextView mTvDetialHuode;
    @Bind(R.id.rg_detial)
    RadioGroup mRgDetial;
    @Bind(R.id.rb_detial_intvite)
    RadioButton mRbInvite;
    @Bind(R.id.rb_detial_rewards)
    RadioButton mRbRewards;
    @Bind(R.id.viewpager_detial)
    NoScrollViewPager mViewPagerDetial;

   /**
    * Pages in adapter order: index 0 is the invite fragment and index 1 is the rewards fragment,
    * matching the setCurrentItem calls in onCheckedChanged.
    */
   private ArrayList<Fragment> detialList;
    /**
     * Last friend list received from the server, replaced on each successful response.
     */
    private List<FriendInfo> inviteResult;
    /**
     * Tab type last requested: 1 for the invite tab, 2 for the rewards tab.
     */
    private int type=1;
    /**
     * Page number sent with every friend request; nothing in this class changes it, so it is
     * always 1.
     */
    private int pages=1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_intvite_detial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("邀请详情");
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("提现");
        detialList=new ArrayList<>();
        detialList.add(new DetialInviteFragment());
        detialList.add(new DetialRewardsFragment());
        // The order in which fragments are added here fixes the page indexes used when a tab is
        // checked.
        mViewPagerDetial.setAdapter(new BollPagerAdapter(getSupportFragmentManager(), detialList));
        // Loads the invite tab's data at start, before any tab change has fired.
        getFriend(type);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRgDetial.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
       switch (v.getId()){
           // tv_ok is the title-bar button made visible in initData.
           case R.id.tv_ok:
               Intent intent=new Intent(this, InviteCrashActivity.class);
               startActivity(intent);
               break;
       }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each tab stores its type, refetches, then moves the pager, and unknown ids are ignored.
        // For example, checking rb_detial_rewards sets type 2, requests with 2 and shows page 1.
        switch (checkedId){
            case R.id.rb_detial_intvite:
                type=1;
                getFriend(type);
                mViewPagerDetial.setCurrentItem(0);
                break;
            case R.id.rb_detial_rewards:
                type=2;
                getFriend(type);
                mViewPagerDetial.setCurrentItem(1);
                break;
        }
    }
    /**
     * The parameter shadows the field, so the value sent is whatever the caller passes; both
     * callers pass the field they just set.
     */
    private void getFriend(int type){
        final GetFriendListClient getFriendListClient=new GetFriendListClient();
        // Every request carries the logged-in user's auth code, taken from the app's login state.
        getFriendListClient.setAuthCode(app.getLoginState().getAuthCode());
        getFriendListClient.setType(type);
        getFriendListClient.setPages(pages);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", getFriendListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetFriendListService  getFriendListService=Parser.getSingleton().getParserServiceEntity(GetFriendListService.class, t);
                // A null parse result is dropped silently and the text views keep their previous
                // values.
                if (getFriendListService!=null){
                    Log.v("getFriendListService",""+getFriendListService.getStatus());
                    // Only this status updates the screen; any other status goes to
                    // MyApplication.loginState together with the whole response.
                    if (getFriendListService.getStatus().equals("2003005")){
                        inviteResult=getFriendListService.getResults();
                        Log.v("friendResult",""+inviteResult.size());
                        // pnum is converted with String.valueOf, while invicatemoney is set as
                        // returned.
                        mTvDetialyaoqing.setText(String.valueOf(getFriendListService.getPnum()));
                        mTvDetialHuode.setText(getFriendListService.getInvicatemoney());
                    }else {
                        MyApplication.loginState(InviteDetialActivity.this,getFriendListService);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed request only reaches the base callback and changes nothing on screen.
                super.onFailure(errorNo, strMsg);
            }
        });
    }

}
