/*
 * Shows the user's showcase: a horizontal list of collected categories at the top, a grid of the
 * selected category's items below, and a share action in the title bar. initData posts the auth
 * code to the service. When the response has the expected status, the result list goes to the top
 * adapter and entry 0 is selected; tapping a top item selects that position instead.
 * setShopBollList copies the selected entry's share title, text, image and link into fields that
 * the share listener reads later, so a share always uses whichever entry was selected last.
 */
package com.bx.bx_doll.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.ShapWindowAdapter;
import com.bx.bx_doll.adapter.ShopBollAdapter;
import com.bx.bx_doll.entity.shapWindow.BollTypeInfo;
import com.bx.bx_doll.entity.shapWindow.CollectBollClient;
import com.bx.bx_doll.entity.shapWindow.CollectBollService;
import com.bx.bx_doll.entity.shapWindow.ShopBoll;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.UMShareUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

public class MyShapWindowActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.gv_shaodoll)
    GridView mGvShopBoll;
    @Bind(R.id.window_text_tip)
    TextView mTvNoDate;
    @Bind(R.id.tv_shop_weburl)
    TextView mTvShopWebUrl;
    @Bind(R.id.rv_window)
    RecyclerView mRvWindow;
    @Bind(R.id.shop_backimg)
    SimpleDraweeView mImgBack;
    private ShapWindowAdapter mShapAdapter;
    /**
     * Holds the last list returned by the service. The top adapter and setShopBollList both index
     * into it, and it stays null until the first matching response arrives.
     */
    private List<BollTypeInfo> collectResult;
    private ShopBollAdapter mShopBollAdapter;
    private String shareTitle;
    private String shareText;

    private String shareImg;
    private String webUrl;
    /**
     * Share flag of the selected entry. widgetClick opens the share board only when it equals 1,
     * and it is 0 until an entry has been selected.
     */
    private int state;
    private String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_my_window);
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("我的橱窗");
        tvOk.setText("分享");
        getShapData();
    }

    private void getShapData() {
        CollectBollClient collectBollClient = new CollectBollClient();
        collectBollClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://service.example/grabAction/service.do", collectBollClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                CollectBollService collectBollService = Parser.getSingleton().getParserServiceEntity(CollectBollService.class, t);
                // Only a status equal to this literal updates the lists; any other status leaves
                // the screen unchanged.
                if (collectBollService.getStatus().equals("2004010")) {
                    collectResult = collectBollService.getResults();
                    mShapAdapter.setData(collectResult);

                    // Entry 0 is selected only when the list has items, so an empty result leaves
                    // the header image and the grid untouched.
                    if (collectResult.size() != 0) {
                        setShopBollList(0);
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    @Override
    public void initWidget() {
        super.initWidget();
        mShopBollAdapter = new ShopBollAdapter(this);
        mGvShopBoll.setAdapter(mShopBollAdapter);

        mShapAdapter = new ShapWindowAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvWindow.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvWindow.setAdapter(mShapAdapter);

        // The tapped adapter position is passed straight to setShopBollList, so positions in the
        // top list must match indexes in collectResult.
        mShapAdapter.setOnItemClickListener(new ShapWindowAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                setShopBollList(postion);
            }
        });
    }

    /**
     * Reads every value from collectResult at the given index. It refreshes the header image, the
     * underlined number and the item grid, and stores the share fields that MyShareBoardlistener
     * reads. For example, position 2 shows the third category's background and items, and a later
     * share uses that category's link and text.
     */
    private void setShopBollList(int postion) { //获取数据
        webUrl = collectResult.get(postion).getWeburl();
        shareTitle = collectResult.get(postion).getSharetitle();
        shareText = collectResult.get(postion).getSharetext();
        mImgBack.setImageURI(Uri.parse(collectResult.get(postion).getBackimg()));
        num = collectResult.get(postion).getNum();
        // The number is wrapped in a SpannableString so that an UnderlineSpan can cover it from 0
        // to its length; a five-character number, for example, is underlined over characters 0 to
        // 5.
        SpannableString builder = new SpannableString(num); //这句不可少
        builder.setSpan(new UnderlineSpan(), 0, num.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvShopWebUrl.setText(builder);
        shareImg = collectResult.get(postion).getShareimg();
        state = collectResult.get(postion).getState();
        List<ShopBoll> shopBollList = collectResult.get(postion).getShopBoll();
        mShopBollAdapter.setData(shopBollList);
        if (shopBollList == null) {
            mGvShopBoll.setEmptyView(mTvNoDate);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                Log.v("state", "state" + state);
                if (state == 1) {
                    tvOk.setVisibility(View.VISIBLE);
                    new ShareAction(MyShapWindowActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .setShareboardclickCallback(new MyShareBoardlistener())
                            .open();
                } else {
                    tvOk.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Runs when the user picks a platform on the share board. It builds a web link card from the
     * fields set by the last setShopBollList call and shares it only to the chosen platform, using
     * the common share callback.
     */
    private class MyShareBoardlistener implements ShareBoardlistener {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            UMImage image;
            // A non-empty shareImg URL becomes the thumbnail. A null or empty value falls back to
            // the launcher icon, so the card always has an image.
            if (!"".equals(shareImg) && shareImg != null) {
                image = new UMImage(MyShapWindowActivity.this, shareImg);
            } else {
                image = new UMImage(MyShapWindowActivity.this, R.mipmap.ic_launcher);
            }
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(shareTitle);
            web.setThumb(image);
            web.setDescription(shareText);
            new ShareAction(MyShapWindowActivity.this).setPlatform(share_media)//传入平台
                    .setCallback(UMShareUtil.umShareListener(MyShapWindowActivity.this))//设置回调监听
                    .withMedia(web)
                    .share();

        }
    }
}
