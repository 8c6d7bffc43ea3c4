/*
 * Base screen that every activity extends. It registers the activity with the application,
 * requests permissions, runs the signalling login through DynamicKeyUtil and wires the bound title
 * bar. While in the foreground it receives EventBus pushes. A queue push fills the queue fields
 * and may call checkMsg; a matching reply opens checkMachineDialog. From that dialog, "start"
 * chains enterRoom, then getRoomInfo, then opens RoomDetailActivity, while giving up or timing out
 * calls endGame. A guess push can open a success dialog. Subclasses hook in through handleMsg,
 * initUIandEvent and deInitUIandEvent, and reach the shared video engine through the worker
 * accessors.
 */
package com.bx.bx_doll.activity.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.RoomDetailActivity;
import com.bx.bx_doll.agora.BaseGrabEntity;
import com.bx.bx_doll.agora.DynamicKeyUtil;
import com.bx.bx_doll.agora.NettyEntity;
import com.bx.bx_doll.entity.checkMsg.CheckMsgClient;
import com.bx.bx_doll.entity.checkMsg.CheckMsgService;
import com.bx.bx_doll.entity.endGame.EndGameClient;
import com.bx.bx_doll.entity.endGame.EndGameService;
import com.bx.bx_doll.entity.enterRoom.EnterRoomClient;
import com.bx.bx_doll.entity.enterRoom.EnterRoomService;
import com.bx.bx_doll.entity.roomlList.GetRoomInfoClient;
import com.bx.bx_doll.entity.roomlList.GetRoomInfoService;
import com.bx.bx_doll.entity.roomlList.PersonInfo;
import com.bx.bx_doll.entity.roomlList.Roomnfo;
import com.bx.bx_doll.model.wamodel.ConstantApp;
import com.bx.bx_doll.model.wamodel.EngineConfig;
import com.bx.bx_doll.model.wamodel.MyEngineEventHandler;
import com.bx.bx_doll.model.wamodel.WorkerThread;
import com.bx.bx_doll.util.CountDownTimer;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.PermissionUtils;
import com.bx.frame.BxBaseActivity;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.bx.frame.utils.FontUtils;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseActivity extends BxBaseActivity {
    private static final Logger log = LoggerFactory.getLogger(BaseActivity.class);
    /**
     * Application instance shared by all subclasses. It is set before super.onCreate, so overrides
     * such as initData find it set if the parent's onCreate reaches them.
     */
    protected static MyApplication app;
    /**
     * Filled by the generated view binder, which requires all five ids. initWidget dereferences
     * view, tvOk, imgBack and imgInfo, so every subclass layout must contain them.
     */
    @Bind(R.id.view)
    public View view;
    @Bind(R.id.tv_ok)
    public TextView tvOk;
    @Bind(R.id.tv_title)
    public TextView tvTitle;
    @Bind(R.id.img_back)
    public ImageView imgBack;
    @Bind(R.id.img_info)
    public ImageView imgInfo;

    public AgoraAPIOnlySignal m_agoraAPI;
    /**
     * Created in onCreate; every message posted to it is forwarded to handleMsg.
     */
    protected BaseHandler mHandler;

    /**
     * Copied from the latest queue push. checkMsg, checkMachineDialog, endGame, enterRoom and
     * getRoomInfo all act on queueRoomid, so a newer push changes the room that a pending step
     * uses.
     */
    private int queueType;
    private String queueUid;
    private String queueRoomid;
    private int queueNoticestate;
    /**
     * Set by enterRoom on success and read by getRoomInfo when it builds the intent, which is why
     * getRoomInfo is only called from there.
     */
    private List<PersonInfo> enterResult;
    private int flag;
    /**
     * Top-task activity class name, recorded when checkMachineDialog opens and compared when
     * "start" is pressed.
     */
    private String runningActivity;
    private boolean startGame = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = MyApplication.get(this);
        super.onCreate(savedInstanceState);
        mHandler = new BaseHandler();
        //活动Activity集合
        app.add(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestMultiPermissions(this, mPermissionGrant);
        }

        initDialog();
    }

    //只有前台的Activity接收推送
    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause keeps the calls paired, because EventBus
        // rejects a second registration of the same subscriber on a later resume.
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    //声网登录
    private void initDialog() {
        DynamicKeyUtil.agoraLogin(this);
        final View layout = findViewById(Window.ID_ANDROID_CONTENT);
        ViewTreeObserver vto = layout.getViewTreeObserver();
        // The listener removes itself on its first call, so initUIandEvent runs once per
        // initDialog call, after the content view has been measured and laid out.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older versions only offer the
                // deprecated spelling.
                if (Build.VERSION.SDK_INT >= 16) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // the layout is done, so initUIandEvent() can run now
                initUIandEvent();
            }
        });
    }

    @Override
    public void setRootView() {
    }

    @Override
    public void initData() {
        super.initData();
        app.add(this);
    }

    /**
     * Requires tvTitle to be bound, so it cannot be called before the view binder has run.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void initWidget() {
        // Build.VERSION.SDK is a string, parsed here to an int. From API 19 the status bar is made
        // translucent; below that the bound view is hidden.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            view.setVisibility(View.GONE);
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The null check covers a missing input-method service. The decor view's window token
        // identifies this window to the keyboard.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // All three title-bar clicks arrive in onClick. Only img_back is handled here; other ids
        // are left for subclasses that override onClick.
        tvOk.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgInfo.setOnClickListener(this);
        super.initWidget();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a short toast centred on screen using the ui_toast layout in place of the default
     * toast view, with the font helper applied before the text is set.
     */
    public void showMessage(String content) {
        LayoutInflater inflate = LayoutInflater.from(this);
        View view = inflate.inflate(R.layout.ui_toast, null);
        FontUtils.logingViewFont(view);
        TextView txtToastContent = (TextView) view
                .findViewById(R.id.txtToastContent);
        txtToastContent.setText(content);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * As a non-static inner class it holds a reference to the activity, and it dispatches through
     * the overridable handleMsg.
     */
    public class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to messages posted on mHandler.
     */
    public void handleMsg(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // deInitUIandEvent runs after the parent's teardown and is the counterpart of
        // initUIandEvent from initDialog.
        super.onDestroy();
        deInitUIandEvent();

    }

    //接收遥控Netty推送值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BaseGrabEntity event) {
        // Only payloads containing the marker text are parsed. The queueNetty object fills the
        // five queue fields.
        if (event.getGrab().contains("grabNetty")) {
            try {
                JSONObject json = new JSONObject(event.getGrab());
                JSONObject queueNetty = json.getJSONObject("queueNetty");
                String bollid = queueNetty.getString("bollid");
                queueNoticestate = queueNetty.getInt("noticestate");
                queueRoomid = queueNetty.getString("roomid");
                queueType = queueNetty.getInt("type");
                queueUid = queueNetty.getString("uid");

            } catch (JSONException e) {
                // On a parse error the fields keep whatever was assigned before the failing key,
                // so the checks below may mix new and earlier values.
                e.printStackTrace();
            }
            Log.v("grabNetty", "RoomSystemid" + app.getLoginState().getRoomSystemid());
            Log.v("grabNetty", "queueRoomid" + queueRoomid);
            Log.v("grabNetty", "queueUid" + queueUid);
            Log.v("grabNetty", "Socketid()" + app.getLoginState().getSocketid());
            //服务器当前的房间号放在本地。对比netty推送的房间号，不是当前房间
            if (!app.getLoginState().getRoomSystemid().equals(queueRoomid)) {
                // checkMsg runs only for a type 5 push that names this user's socket id with
                // noticestate 1, in a room other than the stored one. Example: stored room 12,
                // push with roomid 15, type 5, uid equal to the socket id and noticestate 1, so
                // checkMsg asks about room 15.
                if (queueType == 5
                        && queueUid.equals(String.valueOf(app.getLoginState().getSocketid()))
                        && queueNoticestate == 1) {
                    checkMsg();
                }
            }
        }
    }

    //接收竞猜Netty推送值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(NettyEntity event) {
        // For a type 2 message, each guessList entry whose uid equals this user's socket id and
        // whose guessstate is 1 opens a success dialog. Several matching entries therefore open
        // several dialogs. The room test uses queueRoomid, kept from the last queue push.
        if (event.getGuessMsg().contains("guessNetty")) {
            JSONObject json = null;
            try {
                json = new JSONObject(event.getGuessMsg());
                JSONObject guessNetty = json.getJSONObject("guessNetty");
                String msg = guessNetty.getString("msg");
                //type=2是中奖成功消息提示
                int guessType = guessNetty.getInt("type");
                String guessNettyUid = guessNetty.getString("uid");
                JSONArray guessList = guessNetty.getJSONArray("guessList");
                if (guessType == 2) {
                    //判断guessList是否为空
                    if (guessList.length() != 0) {
                        for (int i = 0; i < guessList.length(); i++) {
                            JSONObject object = guessList.getJSONObject(i);
                            String socketGuessUid = object.getString("uid");
                            int socketGuessState = object.getInt("guessstate");
                            Log.v("guessknow", "socketGuessUid" + socketGuessUid);
                            Log.v("guessknow", "guessNettyUid" + guessNettyUid);
                            //服务器当前的房间号放在本地。对比netty推送的房间号，不是当前房间
                            if (!app.getLoginState().getRoomSystemid().equals(queueRoomid)) {
                                //uid和当前用户Uid是否相同,竞猜结果是否是中奖，发起弹框
                                if (socketGuessUid.equals(String.valueOf(app.getLoginState().getSocketid())) && socketGuessState == 1) {
                                    //竞猜成功 中奖！,弹框提示用户
                                    guessMoneyDialog(this);
                                }
                            }
                        }

                    }
                }

            } catch (JSONException e) {
                // A missing key or malformed entry stops the loop at that point; dialogs already
                // shown stay open.
                e.printStackTrace();
            }

        }
    }

    //竞猜成功后的用户提示信息
    public void guessMoneyDialog(Context context) {
        // Builds a cancelable dialog, hides ll_guess_success and shows the acknowledge text. Both
        // that text and the close image only dismiss the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View mView = View.inflate(context, R.layout.dialog_jingcai_success, null);
        builder.setView(mView);
        builder.setCancelable(true);
        ImageView gsClose = (ImageView) mView.findViewById(R.id.dialog_start_close);

        TextView tv_jiangli = (TextView) mView.findViewById(R.id.guess_success_content);
        tv_jiangli.setText("奖励已放入余额");
        LinearLayout ll = (LinearLayout) mView.findViewById(R.id.ll_guess_success);
        ll.setVisibility(View.GONE);
        TextView mTvKonw = (TextView) mView.findViewById(R.id.dialog_success_know);
        mTvKonw.setVisibility(View.VISIBLE);
        // The listener set here is replaced below by one that dismisses the dialog, so the
        // activity's onClick is not reached from this view.
        mTvKonw.setOnClickListener(this);
        final AlertDialog guessDialog = builder.create();
        guessDialog.show();
        //已知晓
        mTvKonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guessDialog.dismiss();
            }
        });
        gsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guessDialog.dismiss();
            }
        });
    }

    //自己机器被抓后弹框
    public void checkMachineDialog(final Context context) {
        //获取栈顶Activity名称
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns only the top task; its top activity's class name is kept for
        // the start button.
        runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = View.inflate(context, R.layout.dialog_yuyue_time, null);
        builder.setView(view);
        builder.setCancelable(true);
        final TextView count = (TextView) view.findViewById(R.id.tv_yuyue_count);
        TextView cancal = (TextView) view.findViewById(R.id.dialog_yuyue_fangqi);
        final TextView start = (TextView) view.findViewById(R.id.dialog_yuyue_start);
        final AlertDialog dialog = builder.create();
        dialog.show();
        //放弃
        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Giving up closes the dialog and ends the game for the queued room.
                endGame(queueRoomid);
            }
        });
        //马上开始
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // When the recorded top activity was RoomDetailActivity, this activity is finished
                // before enterRoom begins the chain that opens a fresh RoomDetailActivity.
                if (runningActivity.equals("com.bx.bx_doll.activity.RoomDetailActivity")) {
                    finish();
                }
                enterRoom();
            }
        });
        // Ten-second countdown ticking each second, using integer division. For example,
        // millisUntilFinished of 7400 shows 7 both in the counter and in the start label.
        CountDownTimer timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                count.setText("" + millisUntilFinished / 1000);
                start.setText("赶紧开始(" + millisUntilFinished / 1000 + ")");
                // If a button or a cancel closed the dialog, the timer stops early and startGame
                // is set.
                if (!dialog.isShowing()) {
                    cancel();
                    startGame = true;
                }
            }

            @Override
            public void onFinish() {
                //时间到时弹框还在：用户没有选择，结束游戏
                startGame = dialog.isShowing();
                dialog.dismiss();
                if (startGame) {
                    endGame(queueRoomid);
                }
            }
        };
        timer.start();//开启计时器
    }

    //结束游戏接口
    public void endGame(String roomSystemid) {
        EndGameClient endGameClient = new EndGameClient();
        endGameClient.setAuthCode(app.getLoginState().getAuthCode());
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, for example
        // when no queue push has set queueRoomid yet.
        endGameClient.setRoomid(Integer.parseInt(roomSystemid));
        MyBxHttp.getBXhttp().post("https://doll.example/machineAction/service.do", endGameClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                EndGameService endGameService = Parser.getSingleton().getParserServiceEntity(EndGameService.class, result);
                if (endGameService != null) {
                    // On this status the video engine is prepared for watching; any other status
                    // is passed with the response to MyApplication.loginState.
                    if (endGameService.getStatus().equals("2005003")) {
                        //引擎配置
                        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseActivity.this);
                        int prefIndex = pref.getInt("pref_profile_index", 2);
                        // The stored index defaults to 2 and is reset to 2 when past the end. For
                        // example, with 5 profiles a stored 7 exceeds 4 and becomes 2.
                        if (prefIndex > ConstantApp.VIDEO_PROFILES.length - 1) {
                            prefIndex = 2;
                        }
                        int vProfile = ConstantApp.VIDEO_PROFILES[prefIndex];
                        //没有进过房间、也没有相机权限时，引擎还没有启动
                        app.initWorkerThread();
                        // initWorkerThread is called first so that worker() returns the thread
                        // that configEngine configures, here with the audience role.
                        worker().configEngine(Constants.CLIENT_ROLE_AUDIENCE, vProfile);

                    } else {
                        MyApplication.loginState(BaseActivity.this, endGameService);

                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Failures only reach the parent callback; nothing is shown to the user here.
                super.onFailure(errorNo, strMsg);
            }
        });

    }

    //进入房间接口
    private void enterRoom() {
        // Starts the worker thread, then asks to enter queueRoomid with type 1. Only the matching
        // status stores results and flag and moves on to getRoomInfo; other statuses end the chain
        // silently.
        app.initWorkerThread();
        EnterRoomClient enterRoomClient = new EnterRoomClient();
        enterRoomClient.setAuthCode(app.getLoginState().getAuthCode());
        enterRoomClient.setSystemid(queueRoomid);
        enterRoomClient.setType(1);
        MyBxHttp.getBXhttp().post("https://doll.example/bollAction/service.do", enterRoomClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                EnterRoomService enterRoomService = Parser.getSingleton().getParserServiceEntity(EnterRoomService.class, result);
                if (enterRoomService != null) {
                    if (enterRoomService.getStatus().equals("2003004")) {
                        enterResult = enterRoomService.getResults();
                        flag = enterRoomService.getFlag();
                        getRoomInfo();
                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }


    //checkMsg接口
    private void checkMsg() {
        // Asks about queueRoomid, parsed to an int. On the expected status a results value of 1
        // opens checkMachineDialog; other statuses go to loginState.
        CheckMsgClient checkMsgClient = new CheckMsgClient();
        checkMsgClient.setAuthCode(app.getLoginState().getAuthCode());
        checkMsgClient.setRid(Integer.parseInt(queueRoomid));
        MyBxHttp.getBXhttp().post("https://doll.example/machineAction/service.do", checkMsgClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                CheckMsgService checkMsgService = Parser.getSingleton().getParserServiceEntity(CheckMsgService.class, result);
                if (checkMsgService != null) {
                    if (checkMsgService.getStatus().equals("2005009")) {
                        int isCheID = checkMsgService.getResults();
                        if (isCheID == 1) {
                            //你的机器被别人操作了
                            checkMachineDialog(BaseActivity.this);
                        }

                    } else {
                        MyApplication.loginState(BaseActivity.this, checkMsgService);

                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });

    }


    //房间详情接口
    private void getRoomInfo() {
        // Uses enterResult and flag stored by enterRoom. On the expected status it copies each
        // room field into an extra and opens RoomDetailActivity, with the extra "base" marking
        // where it came from.
        GetRoomInfoClient getRoomInfoClient = new GetRoomInfoClient();
        getRoomInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        getRoomInfoClient.setRid(queueRoomid);
        MyBxHttp.getBXhttp().post("https://doll.example/machineAction/service.do", getRoomInfoClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                GetRoomInfoService getRoomInfoService = Parser.getSingleton().getParserServiceEntity(GetRoomInfoService.class, result);
                if (getRoomInfoService != null) {
                    if (getRoomInfoService.getStatus().equals("2005006")) {

                        Roomnfo roomResults = getRoomInfoService.getResults();
                        Intent intent = new Intent(BaseActivity.this, RoomDetailActivity.class);
                        // The Serializable casts throw ClassCastException if the parsed list
                        // objects do not implement Serializable.
                        intent.putExtra("otherhead", (Serializable) enterResult);
                        intent.putExtra("appointstate", roomResults.getAppointstate());
                        intent.putExtra("personal", (Serializable) roomResults.getPersonInfo());
                        intent.putExtra("grab", (Serializable) roomResults.getGrabInfo());
                        intent.putExtra("roomid", roomResults.getRoomid());
                        intent.putExtra("systemid", roomResults.getSystemid());
                        intent.putExtra("roomimg", roomResults.getRoomimg());
                        intent.putExtra("state", roomResults.getState());
                        intent.putExtra("guessmoney", roomResults.getGuessmoney());
                        intent.putExtra("guessbrief", roomResults.getBrief());
                        intent.putExtra("max", roomResults.getGuessmax());
                        intent.putExtra("min", roomResults.getGuessmin());
                        intent.putExtra("url", roomResults.getInfourl());
                        intent.putExtra("uid", roomResults.getUid());
                        intent.putExtra("username", roomResults.getUsername());
                        intent.putExtra("head", roomResults.getHeadimg());
                        intent.putExtra("sort", roomResults.getSort());
                        intent.putExtra("qiang", roomResults.getGstrength());
                        intent.putExtra("ruo", roomResults.getLstrength());
                        intent.putExtra("time", roomResults.getGameTime());
                        intent.putExtra("sctream", roomResults.getCstream());
                        intent.putExtra("sstream", roomResults.getSstreeam());
                        intent.putExtra("money", roomResults.getMoney());
                        intent.putExtra("grabrate", roomResults.getGrabrate());
                        intent.putExtra("queuenum", roomResults.getQueuenum());
                        intent.putExtra("guessstate", roomResults.getGuessstate());
                        intent.putExtra("guesssuccess", roomResults.getGuesssuccess());
                        intent.putExtra("grabnum", roomResults.getGrabnum());
                        intent.putExtra("roomname", roomResults.getRoomname());
                        intent.putExtra("backmusic", roomResults.getBackmusic());
                        intent.putExtra("flagGuide", flag);
                        intent.putExtra("base", "base");
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * 权限
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    };

    /**
     * Hook run once after the first layout following each initDialog call; empty by default.
     */
    protected void initUIandEvent() {
    }

    /**
     * Hook run from onDestroy; empty by default.
     */
    protected void deInitUIandEvent() {
    }


    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Checks the camera and storage permissions 500 ms after creation, skipping the check if
        // the activity is already finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;

                checkSelfPermissions();
            }
        }, 500);
    }

    /**
     * 判断权限 若无请求权限
     *
     * @return
     */
    private boolean checkSelfPermissions() {
        // The && short-circuits, so storage is checked and requested only once the camera
        // permission is granted. A missing camera permission returns false without asking for
        // storage.
        return checkSelfPermission(Manifest.permission.CAMERA, 3)
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4);
    }

    /**
     * Returns false after requesting a missing permission. A granted camera permission also starts
     * the application's worker thread before returning true.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        log.debug("checkSelfPermission " + permission + " " + requestCode);

        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);

            return false;
        }

        if (Manifest.permission.CAMERA.equals(permission)) {
            ((MyApplication) getApplication()).initWorkerThread();
        }

        return true;
    }

    protected RtcEngine rtcEngine() {
        // These accessors all read the worker thread held by the application. That thread is
        // created by initWorkerThread, which runs on a camera grant and in endGame and enterRoom.
        return ((MyApplication) getApplication()).getWorkerThread().getRtcEngine();
    }

    protected final WorkerThread worker() {
        return ((MyApplication) getApplication()).getWorkerThread();
    }

    protected final EngineConfig config() {
        return ((MyApplication) getApplication()).getWorkerThread().getEngineConfig();
    }

    protected final MyEngineEventHandler event() {
        return ((MyApplication) getApplication()).getWorkerThread().eventHandler();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the bulk request code reruns initDialog, repeating the login and initUIandEvent.
        // Results for codes 3 and 4 change nothing here.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            initDialog();
        }
    }
}
