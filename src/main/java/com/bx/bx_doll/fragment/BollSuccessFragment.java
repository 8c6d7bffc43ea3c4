/*
 * Loads and shows a paged list of GrabBollInfo records requested with list type 3, and lets the
 * user replay, download or share a row's video. The list is fetched again from page 1 on every
 * onResume, as well as on lazy load and pull-down, while pull-up advances the page and appends. A
 * row tap stores a non-empty video URL in videoUrl and plays it in a reused dialog. The dialog's
 * save button downloads that same URL on a background thread, and its share button opens a share
 * board filled from the login state. Network callbacks check the bound views because onDestroyView
 * clears them.
 */
package com.bx.bx_doll.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.adapter.BollSuccessAdapter;
import com.bx.bx_doll.dialog.VideoDialog;
import com.bx.bx_doll.entity.myBoll.GetMyBollListClient;
import com.bx.bx_doll.entity.myBoll.GetMyBollListService;
import com.bx.bx_doll.entity.myBoll.GrabBollInfo;
import com.bx.bx_doll.util.HttpDownloader;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.UMShareUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

/**
 * Description：抓成功
 */
public class BollSuccessFragment extends BaseFragment implements VideoDialog.OnCenterItemClickListener{
    @Bind(R.id.boll_success_listview)
    PullToRefreshListView mLvBollSuccess;
    @Bind(R.id.text_tip)
    TextView mTvNoDate;
    /**
     * Holds only the latest response's results; the check for an empty page reads this field.
     */
    private List<GrabBollInfo> myDollList;
    private BollSuccessAdapter mGradAdapter;
    /**
     * Page number sent with the next request. It starts at 1, is reset by pull-down and onResume
     * and incremented by pull-up; page 1 replaces the adapter's rows and any other page appends.
     */
    private int pages = 1;
    private VideoDialog videoDialog;
    /**
     * Directory name passed to HttpDownloader; it is set just before each download thread starts.
     */
    private String path;
    /**
     * Starts as a fixed default URL and is replaced only when a tapped row has a non-empty URL, so
     * a save before any such tap downloads the default.
     */
    private String videoUrl="http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_boll_success, null,false);
        return view;
    }

    @Override
    public void lazyInitData() {
        getMyBoll();
    }

    @Override
    protected void initData() {
        super.initData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets to page 1 and reloads, so returning to this fragment replaces any
        // appended pages with the first page.
        pages = 1;
        getMyBoll();
    }
    @Override
    protected void initWidget(View parentView) {
        super.initWidget(parentView);

        // One dialog is created per view and reused for every row; the two ids are the buttons
        // whose clicks arrive at OnCenterItemClick.
        videoDialog = new VideoDialog(getActivity(), R.layout.dialog_video, new int[] {R.id.dialog_video_save,
                R.id.dialog_video_zhuan});
        videoDialog.setOnCenterItemClickListener(this);

        mGradAdapter=new BollSuccessAdapter(getActivity());
        mLvBollSuccess.setAdapter(mGradAdapter);

        mGradAdapter.setOnItemBollSucListener(new BollSuccessAdapter.OnItemBollSucListener(){
            @Override
            public void clickDialog(int pos) {
                // Unlike the failed list, videoUrl keeps its previous value when the tapped row
                // has no replay.
                if(((GrabBollInfo) mGradAdapter.getItem(pos)).getVideourl().equals("")){
                    showMessage("暂无视频回放");
                }else{
                    videoUrl = ((GrabBollInfo) mGradAdapter.getItem(pos)).getVideourl();
                    videoDialog.show();
                    VideoView videoPlay = (VideoView) videoDialog.findViewById(R.id.dialog_video);
                    // Puts the video surface above the dialog window so playback is not hidden
                    // behind it.
                    videoPlay.setZOrderOnTop(true);
                    videoPlay.setVideoURI(Uri.parse(videoUrl));
                    videoPlay.start();
                }
            }
        });
        // BOTH enables pull-down (reload from page 1) and pull-up (next page).
        mLvBollSuccess.setMode(PullToRefreshBase.Mode.BOTH);
        mLvBollSuccess.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getMyBoll();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages ++;
                getMyBoll();
            }
        });
    }
    /**
     * 分享
     */
    private class MyShareBoardlistener implements ShareBoardlistener {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            UMImage thumb;
            // Uses the user's code image as the thumbnail when it is non-empty, otherwise the
            // bundled logo.
            if(!"".equals(app.getLoginState().getCodeimg()) && app.getLoginState().getCodeimg()!=null){
                thumb = new UMImage(getActivity(), app.getLoginState().getCodeimg());
            }else{
                thumb = new UMImage(getActivity(),  R.mipmap.logo);
            }
            // The shared link, title and description come from the login state, not from the
            // tapped video.
            UMWeb web = new UMWeb(app.getLoginState().getInvicateurl());
            web.setTitle(app.getLoginState().getCodetitle());
            web.setThumb(thumb);  //缩略图
            web.setDescription(app.getLoginState().getCodetext());
            new ShareAction(getActivity()).setPlatform(share_media)
                    .setCallback(UMShareUtil.umShareListener(getActivity()))
                    .withMedia(web)
                    .share();
        }
    }
    private void getMyBoll() {
        GetMyBollListClient getMyBollListClient = new GetMyBollListClient();
        getMyBollListClient.setAuthCode(app.getLoginState().getAuthCode());
        // Same endpoint and parameters as the failed list, but with list type 3.
        getMyBollListClient.setType(3);
        getMyBollListClient.setPages(pages);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do",getMyBollListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Responses can arrive after the fragment is detached or its views are unbound;
                // returning here avoids touching cleared fields.
                if (!isAdded() || mTvNoDate == null) return;
                GetMyBollListService myBollListService = Parser.getSingleton().
                        getParserServiceEntity(GetMyBollListService.class, response);
                if (myBollListService != null) {
                    // Only this status code is treated as a valid list; any other status goes to
                    // MyApplication.loginState with the parsed response.
                    if(myBollListService.getStatus().equals("2003008")){
                        app.getLoginState().setExplain(myBollListService.getExplain());
                        myDollList = myBollListService.getResults();
                        // Example: onResume sets pages to 1, so its response replaces the rows;
                        // after one pull-up pages is 2 and the response is appended.
                        if(pages==1){
                            mGradAdapter.setData(myDollList,myBollListService.getShowflag());
                        }else{
                            mGradAdapter.addData(myDollList,myBollListService.getShowflag());
                        }
                        // Registers the empty-state view whenever the returned page has no rows,
                        // including a pull-up past the last page; ListView only displays it while
                        // the adapter itself is empty.
                        if (myDollList.size() == 0) {
                            mTvNoDate.setText(R.string.activity_nodata);
                            mLvBollSuccess.setEmptyView(mTvNoDate);
                        }
                    }else{
                        MyApplication.loginState(getActivity(),myBollListService);
                    }
                }
                // Runs on both success and failure so the pull indicator is dismissed, including
                // when parsing yields null.
                if (mLvBollSuccess != null) {
                    mLvBollSuccess.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (mLvBollSuccess != null) {
                    mLvBollSuccess.onRefreshComplete();
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView =super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view through the generated ViewBinder.
        ButterKnife.bind(this,rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why the network callbacks test them for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void OnCenterItemClick(VideoDialog dialog, View v) {
        switch (v.getId()) {
            case R.id.dialog_video_save:
                // Sets the directory before starting the thread, which reads path and videoUrl
                // when it runs.
                path = "WWVideo";
                new downloadMP3Thread().start();
                break;
            case R.id.dialog_video_zhuan:
                // Opens a share board limited to four platforms; the chosen one is handled by
                // MyShareBoardlistener.
                new ShareAction(getActivity())
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE )
                        .setShareboardclickCallback(new MyShareBoardlistener())
                        .open();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can complete callbacks returned from the platform's
        // activity.
        UMShareAPI.get(getActivity() ).onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Runs the download off the main thread. The file name is the current time in milliseconds
     * plus .mp4, so each save writes a new file.
     */
    class downloadMP3Thread extends Thread {
        @Override
        public void run() {
            HttpDownloader httpDownloader = new HttpDownloader();
            int result = httpDownloader.downloadFiles(videoUrl,path, System.currentTimeMillis() + ".mp4");
            // The integer returned by downloadFiles is shown to the user as-is.
            showMessage("下载结果：" + result);
        }
    }

}
