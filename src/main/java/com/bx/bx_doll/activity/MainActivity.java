/*
 * Runs the main screen: a pager with two fragments kept in step with a two-button radio group,
 * plus a title bar with a message badge. initData sets up the views, asks for the doll machine
 * list, compares the server's version with the installed one, loads user info through a presenter,
 * listens for local push broadcasts and sets the push alias. A version mismatch opens an update
 * dialog. Confirming it asks for storage permission, and a grant downloads the APK in the
 * background, installs it only if its signature matches this app, then ends the process.
 */
package com.bx.bx_doll.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BollPagerAdapter;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.dollList.GetBollListClient;
import com.bx.bx_doll.entity.dollList.GetBollListService;
import com.bx.bx_doll.entity.dollType.TypeInfo;
import com.bx.bx_doll.entity.personalInfo.GetPersonalInfoService;
import com.bx.bx_doll.entity.personalInfo.PersonalInfo;
import com.bx.bx_doll.entity.version.VersionUpdateClientEntity;
import com.bx.bx_doll.entity.version.VersionUpdateServiceEntity;
import com.bx.bx_doll.fragment.FourBollFragment;
import com.bx.bx_doll.fragment.MeltingDollFragment;
import com.bx.bx_doll.presenter.UserInfoPresenterImp;
import com.bx.bx_doll.receiver.ExampleUtil;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.view.UserInfoView;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity implements UserInfoView, RadioGroup.OnCheckedChangeListener, View.OnClickListener, CenterDialog.OnCenterItemClickListener, ViewPager.OnPageChangeListener{
    @Bind(R.id.main_radioGroup)
    RadioGroup mRg;
    @Bind(R.id.rb_boll)
    RadioButton mRbBoll;//4抓
    @Bind(R.id.rb_scissors)
    RadioButton mRbSmelt;//融娃
    @Bind(R.id.main_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tv_img)
    TextView mTvImg;//标题
    @Bind(R.id.main_rignt)
    BGABadgeImageView imgRight;//站内信
    /**
     * Sent as the page number of the doll list request. The shown code never changes it, so the
     * request always asks for page 1.
     */
    private int pages = 1;
    private List<TypeInfo> typeResult;//娃娃机种类list
    /**
     * buggerDialog is kept so the cancel button and the permission result can dismiss it later.
     * signDialog is replaced each time a sign-in dialog is built.
     */
    private CenterDialog buggerDialog,signDialog;//版本更新dialog
    public static final String APKNMAE = "娃哇.apk";//版本APK文件名
    /**
     * The last parsed version reply. onRequestPermissionsResult reads it again for the download
     * URL, so no download starts until a reply has been parsed.
     */
    private VersionUpdateServiceEntity vuse;
    /**
     * Shared with DownLoaderAsyncTask. The task reads its progress bar and dismisses it when it
     * finishes.
     */
    private ProgressDialog pd;      //进度条对象
    private ArrayList<Fragment> mlist;
    /**
     * Request code for the storage permission. onRequestPermissionsResult acts only on results
     * that carry this code.
     */
    public static final int REQUESTCODE_OTHER = 111;
    private static final int GET_MEG_SUG = 0;

    private RadioButton[] arrRadioButton;
    /**
     * Passed to startActivityForResult for the message screen. 0x0058 is 88 in decimal.
     */
    public static final int MESSAGE_ACTIVITY_RESULT = 0x0058;//站内信请求码
    private String TAG = "MainActivity";
    private UserInfoPresenterImp userInfoPresenter;//用户信息接口类
    private MessageReceiver mMessageReceiver;
    /**
     * True only between onResume and onPause of this screen.
     */
    public static boolean isForeground = false;
    /**
     * Action the local receiver filters on. A broadcast with any other action is ignored in
     * onReceive.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through MainActivity$$ViewBinder. Every view is required, so the
        // layout set in setRootView must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
        super.initData();
        //显示站内信
        imgRight.setVisibility(View.VISIBLE);
        mTvImg.setVisibility(View.VISIBLE);
        mTvImg.setText("");
        // The title text view is hidden. mTvImg shows a title image as its background instead,
        // with its own text set to empty.
        tvTitle.setVisibility(View.GONE);
        mTvImg.setBackgroundResource(R.mipmap.shouye_biaoti3x);
        imgBack.setVisibility(View.GONE);
        imgInfo.setVisibility(View.VISIBLE);
        imgInfo.setImageDrawable(getResources().getDrawable(R.mipmap.shouye_grzx3x));
        initRb();
        mlist = new ArrayList<>();
        mlist.add(new FourBollFragment());
        mlist.add(new MeltingDollFragment());
        // Page 0 is FourBollFragment and page 1 is MeltingDollFragment. onCheckedChanged and
        // onPageSelected rely on this order.
        mViewPager.setAdapter(new BollPagerAdapter(getSupportFragmentManager(), mlist));
        //获取娃娃机列表
        getDollList(1);
        // Runs in parallel with the list request. Its reply may open the update dialog.
        getVersionBugger();
        //获取用户信息
        userInfoPresenter = new UserInfoPresenterImp(this);
        // The presenter reports back through onUserInfo, which sets the badge and may show the
        // sign-in dialog.
        userInfoPresenter.validateCredentials(app, app.getLoginState().getAuthCode());

        registerMessageReceiver();  // used for receive msg
        addName();
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it.
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // For message "hi" and non-empty extras "{}", this builds "message : hi\nextras :
                // {}\n". The extras line is added only when ExampleUtil.isEmpty says extras is not
                // empty. Any exception is caught and dropped.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    showMessage(showMsg.toString());

                }
            } catch (Exception e) {
            }
        }
    }

    private void initRb() {
        Drawable drawable_news = getResources().getDrawable(
                R.drawable.selector_radiobutton_ww);
        // setCompoundDrawables draws a drawable at its own bounds. Without these 50 by 50 pixel
        // bounds, the icon would have no size.
        drawable_news.setBounds(0, 0, 50, 50);
        mRbBoll.setCompoundDrawables(drawable_news, null, null, null);
        Drawable drawable_news2= getResources().getDrawable(
                R.drawable.selector_radiobutton_rl);
        drawable_news2.setBounds(0, 0, 50, 50);
        mRbSmelt.setCompoundDrawables(drawable_news2,null,null,null);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
        // Refreshes user info each time the screen returns. It relies on userInfoPresenter already
        // having been created in initData.
        userInfoPresenter.validateCredentials(app, app.getLoginState().getAuthCode());
        init();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private void init() {
        JPushInterface.init(getApplicationContext());
    }

    /**
     * Sets the push alias to "wawow_" followed by the login socket id, so a socket id of 42 gives
     * "wawow_42". The outcome arrives in mAliasCallback.
     */
    private void addName() {
        //按别名推送
        JPushInterface.setAlias(this, "wawow_"+app.getLoginState().getSocketid(), mAliasCallback);
        Log.d(TAG, "设置激光推送的别名-mHandler1"+app.getLoginState().getSocketid());
    }
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles the delayed retry queued by mAliasCallback. msg.obj carries the alias, and tags are
     * passed as null.
     */
    private final Handler mHandler1 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null,mAliasCallback);

        }
    };
    /**
     * Logs code 0 as success. Code 6002 schedules one retry of the same alias through mHandler1.
     * Any other code is only logged as an error.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success极光推送别名设置成功";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试";
                    Log.i(TAG, logs);
                    // 60 * 1000 = 60000 ms, so the retry runs one minute later.
                    mHandler1.sendMessageDelayed(mHandler1.obtainMessage(MSG_SET_ALIAS, alias), 60 * 1000);
                    break;
                default:
                    logs = "极光推送设置失败，Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };



    @Override
    public void initWidget() {
        super.initWidget();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        }
        WindowManager wManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);


        // This activity handles both directions of the tab and pager sync, as well as clicks on
        // the message icon.
        mRg.setOnCheckedChangeListener(this);
        imgRight.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(this);

    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        switch (view.getId()){
            case R.id.main_rignt:
                // Opens the message screen and waits for a result under request code 88.
                startActivityForResult(new Intent(this,MessageActivity.class),MESSAGE_ACTIVITY_RESULT);
                break;
            case R.id.img_info:
                startActivity(new Intent(this,UserInfoActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The radio button chosen picks the pager page: rb_boll shows page 0 and rb_scissors shows
        // page 1.
        switch (checkedId){
            case R.id.rb_boll:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_scissors:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping checks the matching radio button, so the tabs follow the pager as well as the
        // other way round.
        switch (position){
            case 0:
                mRbBoll.setChecked(true);
                mViewPager.setCurrentItem(0);
                break;
            case 1:
                mRbSmelt.setChecked(true);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onUserInfo(GetPersonalInfoService service, PersonalInfo result) {
        if(service!=null){
            // The other branches act only on a reply whose status is exactly "2001002". A reply
            // with status NOT_LOGGED_IN goes to MyApplication.loginState instead.
            if(service.getStatus().equals("2001002")){
                // A redflag of 1 shows a dot on the message icon. Any other value hides it.
                if(result.getRedflag() == 1){
                    imgRight.showCirclePointBadge();
                }else{
                    imgRight.hiddenBadge();
                }
                if(result.getType() == 1){
                    signDialog = new CenterDialog(this,R.layout.dialog_sign_in,new int[]{R.id.dialog_sign_sure});
                    signDialog.show();
                    signDialog.setOnCenterItemClickListener(this);
                    TextView dialog_content = (TextView)signDialog.findViewById(R.id.dialog_sign_content);
                    dialog_content.setText(app.getLoginState().getContent());
                    double mMoney = Double.parseDouble(app.getLoginState().getMoney());
                    // Adds 10 to the stored money string, so "25.5" becomes "35.5". This happens
                    // each time a reply with type 1 arrives.
                    app.getLoginState().setMoney(String.valueOf(10+mMoney));
                }
            }else if(service.getStatus().equals(MyApplication.NOT_LOGGED_IN)){
                MyApplication.loginState(this,service);
            }
        }
    }

    /**
     * 获取娃娃机列表
     */
    private void getDollList(int type){
        // Builds the list request from the login auth code, page 1 and tid 1. The type argument is
        // not read.
        GetBollListClient getBollListClient = new GetBollListClient();
        getBollListClient.setAuthCode(app.getLoginState().getAuthCode());
        getBollListClient.setPages(pages);
        getBollListClient.setTid(1);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do",getBollListClient.getHttpParams(),new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetBollListService getBollListService = Parser.getSingleton().getParserServiceEntity(GetBollListService.class, t);
                if(getBollListService!=null){
                    // Status "2003001" counts as success. Any other status is handed to
                    // MyApplication.loginState.
                    if(getBollListService.getStatus().equals("2003001")){
                        getBollListService.getResults();
                    }else{
                        MyApplication.loginState(MainActivity.this,getBollListService);
                    }
                }
            }
            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        switch (view.getId()){
            case R.id.tv_ok_bugger://版本更新确认
                // The download does not start here. It starts in onRequestPermissionsResult once
                // the request under code 111 is granted.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTCODE_OTHER);
                break;
            case R.id.tv_cancel_bugger:
                buggerDialog.dismiss();
                break;
            case R.id.dialog_sign_sure:
                // Dismisses the dialog that sent the click, which is the sign-in dialog for this
                // button.
                dialog.dismiss();
                break;
        }
    }

    /**
     * 版本更新，接口请求
     */
    private void getVersionBugger(){
        VersionUpdateClientEntity vce = new VersionUpdateClientEntity();
        vce.setFlag(2);
        // Asks for version info with flag 2. The reply is parsed into vuse, and a failure shows
        // the error text.
        MyBxHttp.getBXhttp().post("https://api.example/machineAction/service.do",vce.getHttpParams(),new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                vuse = Parser.getSingleton().getParserServiceEntity(VersionUpdateServiceEntity.class, t);
                setVersionBugger(vuse);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                showMessage(strMsg);
            }
        });
    }

    /**
     * 判断版本号是否更新，是 弹出dialog 否 不弹
     */
    private void setVersionBugger(VersionUpdateServiceEntity vuse) {
        // The update dialog is only considered for a reply that could be read whose status starts
        // with "2".
        if(vuse!=null && firstIsTwo(vuse.getStatus())){//判断status 是否为 2 开头
            try {
                // Any difference between the installed versionName and the server's version string
                // opens the dialog. For example, "1.0.3" against "1.0.2" opens it, and an older
                // server version would open it too. An exception from getVersionName is caught
                // below.
                if(!getVersionName().equals(vuse.getVersion())){//判断 版本号是否相等
                    showBuggerDialog(vuse);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示版本更新弹出框
     */
    private void showBuggerDialog(VersionUpdateServiceEntity vuse) {
        // The id array lists the buttons whose clicks go to OnCenterItemClick: confirm and cancel.
        buggerDialog = new CenterDialog(this,R.layout.dialog_bugger,new int[]{R.id.tv_ok_bugger,R.id.tv_cancel_bugger});
        buggerDialog.show();
        buggerDialog.setOnCenterItemClickListener(this);
        TextView tv_content = (TextView)buggerDialog.findViewById(R.id.tv_content_bugger);
        tv_content.setText(vuse.getContent());
        // When the login state type is 1, the sign-in dialog is also shown on top of the update
        // dialog.
        if(app.getLoginState().getType()==1){
            signDialog = new CenterDialog(this,R.layout.dialog_sign_in,new int[]{R.id.dialog_sign_sure});
            signDialog.show();
            signDialog.setOnCenterItemClickListener(this);
            TextView dialog_content = (TextView)signDialog.findViewById(R.id.dialog_sign_content);
            dialog_content.setText(app.getLoginState().getContent());
        }
    }

    /**
     * 获取当前版本号
     * @return
     * @throws Exception
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // The versionName of the installed package, read with no extra flags.
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Returns false for an empty status. Otherwise it checks only the first character, so
     * "2001002" gives true and "4001" gives false.
     */
    public static boolean firstIsTwo(String status){
        return  "".equals(status) ? false : status.startsWith("2");
    }
    //APK下载
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Proceeds only for code 111 with the first permission granted. A denial or an empty
        // result array does nothing.
        if (requestCode == REQUESTCODE_OTHER && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            final DownLoaderAsyncTask down = new DownLoaderAsyncTask();
            if(vuse!=null){
                if(buggerDialog!=null){
                    buggerDialog.dismiss();
                }
                // The dialog cannot be dismissed by back or outside touches. Only the tv_cancel
                // button in the custom layout closes it before the task ends.
                pd=new ProgressDialog(MainActivity.this);
                pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pd.setCancelable(false);
                pd.setTitle("正在更新");
                pd.show();
                // The custom layout is set after show. This way it replaces the content the dialog
                // builds when first shown, and the task's update_progress bar comes from this
                // layout.
                pd.setContentView(R.layout.dialog_updata);
                Window window = pd.getWindow();
                WindowManager.LayoutParams params= window.getAttributes();
                //获取屏幕宽度
                WindowManager wm = (WindowManager)getApplicationContext().getSystemService(WINDOW_SERVICE);
                // Widens the dialog window to the full default display width.
                params.width = wm.getDefaultDisplay().getWidth();
                window.setAttributes(params);
                pd.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pd.dismiss();
                        // cancel(true) also interrupts the background thread. After cancellation,
                        // AsyncTask calls onCancelled instead of onPostExecute.
                        down.cancel(true);
                    }
                });
                // The task receives the URL from the parsed reply as its only parameter.
                down.execute(vuse.getDownloadUrl());
            }
        }
    }
    /**
     * Opens the file with ACTION_VIEW and the APK MIME type in a new task. The new-task flag is
     * needed because the process is ended right after the install screen is launched.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行的数据类型
        intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        startActivity(intent);
        //结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns true only when the archive can be parsed, has at least one signature, has the same
     * package name as this app, and its signature array equals the installed one element by
     * element and in the same order. Every other case returns false, including the case where this
     * package cannot be found.
     */
    private boolean hasSameSignature(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 下载新版本APK的异步任务，下载完成后安装
     * */
    private class DownLoaderAsyncTask extends AsyncTask<String, Integer, String>{
        /**
         * Found in pd the first time progress arrives, then reused.
         */
        private ProgressBar pb;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            System.out.println("调用doInBackground()方法--->"+"开始执行异步任务");
            // 获取doexcute()传递过来的参数
            String strUrl = strings[0];
            // Stays null unless the download finishes and passes the signature check. An
            // exception, unmounted storage or a mismatch all return null.
            String result = null;
            try{
                //如果sdcard存在
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    URL url = new URL(strUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    // 5000 ms limits only how long the connection may take to open.
                    conn.setConnectTimeout(5000);
                    InputStream is = conn.getInputStream();
                    // Saved under APKNMAE in the root of external storage, so an earlier download
                    // with the same name is overwritten.
                    File file = new File(Environment.getExternalStorageDirectory(),APKNMAE);
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    int total = 0;
                    while((len =bis.read(buffer))!=-1){
                        fos.write(buffer, 0, len);
                        total+= len;
                        //获取当前下载量
                        double a = total;
                        // Progress is bytes so far divided by the reported content length, times
                        // 100. For example, 512 of 2048 bytes gives 0.25, which is published as
                        // 25.
                        double b = conn.getContentLength();
                        double value = a/b;
                        publishProgress((int) (value*100));
                    }
                    fos.close();
                    bis.close();
                    is.close();
                    // A file that fails the check is deleted, so no APK with a different signature
                    // or package stays on disk.
                    if (hasSameSignature(file)) {
                        result = file.getPath();
                    } else {
                        file.delete();
                    }
                }
            }catch(Exception e){
            }
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            // 对返回results进行对UI的操作
            super.onPostExecute(result);
            // A null result means no storage, a failure or a signature mismatch. In those cases no
            // install is started and the user is told the download failed.
            if (result != null) {
                // Hands the checked file to installApk, which ends the process after starting the
                // install.
                MainActivity.this.installApk(new File(result));
            } else {
                showMessage("下载失败");
            }
            //系统自带APK安装Intent
            pd.dismiss();
            // pd is dismissed above on both outcomes before this log line.
            Log.v("TAG","调用onPostExecute()方法--->"+result);
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.v("TAG",values[0]+"");
            // The lookup runs once, on the first update. Later updates reuse the cached bar.
            if(pb==null){
                pb = (ProgressBar) pd.findViewById(R.id.update_progress);
            }
            pb.setProgress(values[0]);
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
