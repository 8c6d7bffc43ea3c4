/*
 * Shows the user's ranking: their own avatar and name, a podium of the top three, their weekly and
 * overall rank, and a pager with a week tab and an all-time tab. initData fills in the user
 * fields, attaches the two fragments and fetches type 1. Each radio change sets type, fetches
 * again and moves the pager. getMyRankData posts to the ranking service and, on the expected
 * status, writes the reply into the bound views from its callback. The fields type, pages and
 * sortResult are shared between these steps.
 */
package com.bx.bx_doll.activity;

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
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BollPagerAdapter;
import com.bx.bx_doll.entity.MyRank.BollSortInfo;
import com.bx.bx_doll.entity.MyRank.GetMySortClient;
import com.bx.bx_doll.entity.MyRank.GetMySortService;
import com.bx.bx_doll.fragment.RankAllFragment;
import com.bx.bx_doll.fragment.RankWeekFragment;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.NoScrollViewPager;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyRankingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    @Bind(R.id.rank_simplehead)
    SimpleDraweeView mSimpleHead;
    @Bind(R.id.img_rank_first)
    SimpleDraweeView mImgFirst;
    @Bind(R.id.img_rank_second)
    SimpleDraweeView mImgSecond;
    @Bind(R.id.img_rank_third)
    SimpleDraweeView mImgThird;
    @Bind(R.id.tv_first_name)
    TextView mTvFiName;
    @Bind(R.id.tv_second_name)
    TextView mTvSeName;
    @Bind(R.id.tv_third_name)
    TextView mTvThName;
    @Bind(R.id.tv_third_present)
    TextView mTvThPresent;
    @Bind(R.id.tv_second_present)
    TextView mTvSePresent;
    @Bind(R.id.tv_first_present)
    TextView mTvFiPresent;
    @Bind(R.id.rank_tv_name)
    TextView mTvRankName;
    @Bind(R.id.rank_tv_weel)
    TextView mTvRankweek;
    @Bind(R.id.rank_tv_all)
    TextView mTvRankAll;
    @Bind(R.id.rank_radioGroup)
    RadioGroup mRgRank;
    @Bind(R.id.rb_rank_week)
    RadioButton mRbWeek;
    @Bind(R.id.rb_rank_all)
    RadioButton mRbAll;
    @Bind(R.id.rank_viewpager)
    NoScrollViewPager mViewPagerRank;
    /**
     * Index 0 holds the week fragment and index 1 the all-time one, matching the setCurrentItem
     * calls in onCheckedChanged.
     */
    private ArrayList<Fragment> ranklist;
    /**
     * Sent as the page number on every request. Nothing in this class changes it from 1.
     */
    private int pages = 1;
    /**
     * 1 selects the week ranking and 2 the all-time one. It starts at 1 to match the first fetch
     * in initData.
     */
    private int type=1;
    private List<BollSortInfo> sortResult;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_ranking);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的排名");
        mSimpleHead.setImageURI(Uri.parse(app.getLoginState().getHeadimg()));
        mTvRankName.setText(app.getLoginState().getNickname());
        ranklist=new ArrayList<>();
        ranklist.add(new RankWeekFragment());
        ranklist.add(new RankAllFragment());
        mViewPagerRank.setAdapter(new BollPagerAdapter(getSupportFragmentManager(),ranklist));
        getMyRankData(type);
    }

    /**
     * The parameter shadows the field and is final, so the callback reads the type of this request
     * and not a later tab change.
     */
    private void getMyRankData(final int type) {
        GetMySortClient getMySortClient=new GetMySortClient();
        getMySortClient.setAuthCode(app.getLoginState().getAuthCode());
        getMySortClient.setPages(pages);
        getMySortClient.setType(type);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", getMySortClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetMySortService getMySortService= Parser.getSingleton().getParserServiceEntity(GetMySortService.class,t);
                // When the parser returns null, the reply is ignored and the views are left as
                // they are.
                if(getMySortService!=null){
                    // Any other status is passed, together with the reply, to
                    // MyApplication.loginState, and the views are not updated.
                    if(getMySortService.getStatus().equals("2003011")){
                        sortResult=getMySortService.getResults();
                        mTvFiPresent.setText(getMySortService.getFirst());
                        mTvSePresent.setText(getMySortService.getSecond());
                        mTvThPresent.setText(getMySortService.getThird());
                        // Podium avatars and names are refreshed only by week requests. After
                        // switching to the all-time tab, the week podium stays on screen while the
                        // present texts above change with each reply.
                        if(sortResult.size()>0&&type==1){
                            // the list may hold fewer than three entries
                            mImgFirst.setImageURI(Uri.parse(sortResult.get(0).getHeadimg()));
                            // With only two results, the first and second slots are filled and the
                            // third keeps whatever it showed before.
                            if(sortResult.size()>1){
                                mImgSecond.setImageURI(Uri.parse(sortResult.get(1).getHeadimg()));
                            }
                            if(sortResult.size()>2){
                                mImgThird.setImageURI(Uri.parse(sortResult.get(2).getHeadimg()));
                            }
                            mTvFiName.setText(sortResult.get(0).getName());
                            if(sortResult.size()>1){
                                mTvSeName.setText(sortResult.get(1).getName());
                            }
                            if(sortResult.size()>2){
                                mTvThName.setText(sortResult.get(2).getName());
                            }
                        }
                        // A rank of 0 shows the unranked label instead of a number, while a week
                        // rank of 5 shows "本周排名 5". The overall rank below follows the same rule.
                        if(getMySortService.getWeeknum()==0){
                            mTvRankweek.setText("未上榜");
                        }else {
                            mTvRankweek.setText("本周排名 "+getMySortService.getWeeknum());
                        }
                        if(getMySortService.getTotalnum()==0){
                            mTvRankAll.setText("未排名 ");
                        }else {
                            mTvRankAll.setText("总排名 "+getMySortService.getTotalnum());
                        }
                    }else {
                        MyApplication.loginState(MyRankingActivity.this,getMySortService);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failed request changes nothing on screen.
                super.onFailure(errorNo, strMsg);

            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Only the radio group gets a listener here. In this class, the pager's page changes only
        // through onCheckedChanged.
        mRgRank.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Each tab sets type, fetches its own ranking and then shows its page in the pager.
        switch (checkId) {
            case R.id.rb_rank_week:
                type=1;
                getMyRankData(type);
                mViewPagerRank.setCurrentItem(0);
                break;
            case R.id.rb_rank_all:
                type=2;
                getMyRankData(type);
                mViewPagerRank.setCurrentItem(1);
                break;

        }
    }
}
