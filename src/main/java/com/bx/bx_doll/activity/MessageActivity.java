/*
 * Message center with three tabs: system, customer service and feed. Each tab is a fragment in a
 * NoScrollViewPager, and the radio group picks the visible page. initData builds the three
 * fragments and a new pager adapter. onRestart does the same again and then replays the checked
 * radio button so the page matches the group. SystemFragment reports per-tab flags through
 * doSomething, which shows or hides a dot badge on each button.
 */
package com.bx.bx_doll.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BollPagerAdapter;
import com.bx.bx_doll.entity.getmsg.SystemMsg;
import com.bx.bx_doll.fragment.messageFragemnt.FeedListFragment;
import com.bx.bx_doll.fragment.messageFragemnt.ServicesFragment;
import com.bx.bx_doll.fragment.messageFragemnt.SystemFragment;
import com.bx.bx_doll.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SystemFragment.OnSystemListener {
    public static final int MESSAGE_ACTIVITY_RESULT = 88;
    @Bind(R.id.rb_message_xitong)
    BGABadgeRadioButton mRbMessageXitong;
    @Bind(R.id.rb_message_kefu)
    BGABadgeRadioButton mRbMessageKefu;
    @Bind(R.id.rb_message_feed)
    BGABadgeRadioButton mRbMessageFeed;
    @Bind(R.id.rg_message)
    RadioGroup mRgMessage;
    @Bind(R.id.viewpager_message)
    NoScrollViewPager mViewPagerMessage;
    private ArrayList<Fragment> messageList;
    private int pages = 1;
    private List<SystemMsg> msgResult;
    /**
     * Set to 1 by the system tab and to 2 by the service tab. Choosing the feed tab keeps whatever
     * value was there before.
     */
    private int type = 1;
    private int[] nums = { 1,  2,  1,  0, 1, 1};

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("消息中心");

        // Each call makes new fragment instances and a new adapter, so calling it again from
        // onRestart replaces the pager's contents.
        messageList = new ArrayList<Fragment>();
        messageList.add(new SystemFragment());
        messageList.add(new ServicesFragment());
        messageList.add(new FeedListFragment());
        mViewPagerMessage.setAdapter(new BollPagerAdapter(getSupportFragmentManager(), messageList));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A new adapter puts the pager back on page 0. Calling onCheckedChanged by hand moves it
        // to the checked tab's page, because the radio group fires no change event here.
        initData();
        onCheckedChanged(mRgMessage, mRgMessage.getCheckedRadioButtonId());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered in initWidget, so tab switches follow the radio group from then on.
        mRgMessage.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids map to pages 0, 1 and 2. Any other id, including -1 when no button is
        // checked, leaves the pager where it is.
        switch (checkedId) {
            case R.id.rb_message_xitong:
                type = 1;
                mViewPagerMessage.setCurrentItem(0);
                break;
            case R.id.rb_message_kefu:
                type = 2;
                mViewPagerMessage.setCurrentItem(1);
                break;
            case R.id.rb_message_feed:
                mViewPagerMessage.setCurrentItem(2);
                break;
        }

    }

    /**
     * A flag of exactly 1 shows the dot badge on its tab. Any other value, such as 0 or 2, hides
     * it.
     */
    @Override
    public void doSomething(int systemFlag, int serviceFlag, int feedFlag) {
        if (systemFlag == 1) {
            mRbMessageXitong.showCirclePointBadge();
        } else {
            mRbMessageXitong.hiddenBadge();
        }
        if (serviceFlag == 1) {
            mRbMessageKefu.showCirclePointBadge();
        } else {
            mRbMessageKefu.hiddenBadge();
        }
        if (feedFlag == 1) {
            mRbMessageFeed.showCirclePointBadge();
        } else {
            mRbMessageFeed.hiddenBadge();
        }

    }
}
