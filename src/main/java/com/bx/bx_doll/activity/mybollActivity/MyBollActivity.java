/*
 * Shows the signed-in user's grabbed dolls: a header with name, grab count and avatar, above a
 * two-page pager that a radio group switches between a success fragment and a failed fragment.
 * initData builds the pager and fetches once, and onResume fetches again. Each radio change stores
 * a type of 1 or 2, fetches with that type and moves the pager to the matching page. Each fetch
 * posts the auth code, type and page number. A response with the expected status fills the header;
 * any other status goes to MyApplication.loginState.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.MyShapWindowActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BollPagerAdapter;
import com.bx.bx_doll.entity.myBoll.GetMyBollListClient;
import com.bx.bx_doll.entity.myBoll.GetMyBollListService;
import com.bx.bx_doll.entity.myBoll.GrabBollInfo;
import com.bx.bx_doll.fragment.BollFailedFragment;
import com.bx.bx_doll.fragment.BollSuccessFragment;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.NoScrollViewPager;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyBollActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.myboll_head)
    SimpleDraweeView mSimpleHead;
    @Bind(R.id.boll_tv_name)
    TextView mTvBollName;
    @Bind(R.id.boll_tv_time)
    TextView mTvBollTime;
    @Bind(R.id.boll_radioGroup)
    RadioGroup mRgBoll;
    @Bind(R.id.rb_boll_success)
    RadioButton mRbSuccess;
    @Bind(R.id.rb_boll_failed)
    RadioButton mRbFailed;
    @Bind(R.id.myboll_viewpager)
    NoScrollViewPager mViewPagerboll;
    /**
     * The order matters: index 0 is the success fragment and index 1 the failed one, matching
     * setCurrentItem(0) and setCurrentItem(1) in onCheckedChanged.
     */
    private ArrayList<Fragment> bollList;
    /**
     * 1 when the success button is checked, 2 for the failed button. It starts at 1 to match page
     * 0 of the pager.
     */
    private int type = 1;
    private List<GrabBollInfo> myDollList;
    /**
     * Nothing in this class changes it, so every request asks for page 1.
     */
    private int pages = 1;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_boll);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的娃娃");
        tvOk.setText("橱窗");
        bollList = new ArrayList<>();
        bollList.add(new BollSuccessFragment());
        bollList.add(new BollFailedFragment());

        // The pager's page changes in this class come only from onCheckedChanged.
        mViewPagerboll.setAdapter(new BollPagerAdapter(getSupportFragmentManager(),bollList));

        getMyBoll(type);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRgBoll.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches with the type last chosen, so the header is refreshed each time the screen
        // comes back to the foreground.
        getMyBoll(type);
    }

    /**
     * The parameter shadows the field of the same name; callers pass the field.
     */
    private void getMyBoll(int type) {
        GetMyBollListClient getMyBollListClient = new GetMyBollListClient();
        getMyBollListClient.setAuthCode(app.getLoginState().getAuthCode());
        getMyBollListClient.setType(type);
        getMyBollListClient.setPages(pages);

        MyBxHttp.getBXhttp().post("https://service.example/bollAction/service.do",getMyBollListClient.getHttpParams(),new HttpCallBack(){
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                // The parser may return null, and in that case the callback leaves every view
                // unchanged.
                GetMyBollListService getMyBollListService = Parser.getSingleton().getParserServiceEntity(GetMyBollListService.class, t);

                if(getMyBollListService!=null){
                    // Only this exact status string fills the header. Any other status is treated
                    // by MyApplication.loginState.
                    if (getMyBollListService.getStatus().equals("2003008")) {
                        myDollList = getMyBollListService.getResults();
                        mTvBollName.setText(getMyBollListService.getName());
                        // For example, a count of 3 gives "共抓中 3 次".
                        mTvBollTime.setText("共抓中 "+getMyBollListService.getCount()+" 次");
                        mSimpleHead.setImageURI(Uri.parse((getMyBollListService.getHeadimg())));
                        // The explain text is written into the application-wide login state, where
                        // other screens reading app can see it.
                        app.getLoginState().setExplain(getMyBollListService.getExplain());
                    }else {
                        MyApplication.loginState(MyBollActivity.this,getMyBollListService);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed request changes nothing, so the header keeps whatever it showed before.
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back icon opens UserInfoActivity and finishes this screen instead of simply
        // returning. The tv_ok action opens the showcase screen and keeps this one on the stack.
        switch (v.getId()) {
            case R.id.img_back:
                startActivity(new Intent(MyBollActivity.this, UserInfoActivity.class));
                finish();
                break;
            case R.id.tv_ok:
                startActivity(new Intent(this,MyShapWindowActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId){
            case R.id.rb_boll_success:
                type = 1;
                getMyBoll(type);
                mViewPagerboll.setCurrentItem(0);
                break;
            case R.id.rb_boll_failed:
                type = 2;
                getMyBoll(type);
                mViewPagerboll.setCurrentItem(1);
                break;
        }
    }
}
