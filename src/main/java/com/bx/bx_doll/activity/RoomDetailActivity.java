/*
 * Runs one claw-machine room: live video of the machine, viewers, recent wins, the item page, paid
 * games with claw steering, bets on the current player, and chat. Room data comes from the
 * starting intent. initUIandEvent joins the video channel and the room's message channel, and
 * deInitUIandEvent leaves both. A game is a chain of server calls (checkMachine, startGame,
 * getAccessToken, startCtl) while startCountDown runs the clock, until grab ends the round and
 * checkGrabResult asks for the outcome. The playing flag keeps a round from being grabbed twice or
 * restarted by a queue notice.
 */
package com.bx.bx_doll.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.agora.BaseGrabEntity;
import com.bx.bx_doll.agora.DynamicDanMu;
import com.bx.bx_doll.entity.guess.GuessBollClient;
import com.bx.bx_doll.entity.guess.GuessBollService;
import com.bx.bx_doll.entity.leave.UserLeaveClient;
import com.bx.bx_doll.entity.machine.CheckGrabResultClient;
import com.bx.bx_doll.entity.machine.CheckGrabResultService;
import com.bx.bx_doll.entity.machine.CheckMachineClient;
import com.bx.bx_doll.entity.machine.CheckMachineService;
import com.bx.bx_doll.entity.roomlList.GrabInfo;
import com.bx.bx_doll.entity.roomlList.PersonInfo;
import com.bx.bx_doll.entity.startGame.DirectionCtlClient;
import com.bx.bx_doll.entity.startGame.DirectionCtlService;
import com.bx.bx_doll.entity.startGame.StartCtlClient;
import com.bx.bx_doll.entity.startGame.StartGameClient;
import com.bx.bx_doll.entity.startGame.StartGameService;
import com.bx.bx_doll.entity.token.GetAccessTokenClient;
import com.bx.bx_doll.entity.token.GetAccessTokenService;
import com.bx.bx_doll.model.BarrageModelImp;
import com.bx.bx_doll.model.wamodel.ConstantApp;
import com.bx.bx_doll.presenter.BarragePresenter;
import com.bx.bx_doll.util.CountDownTimer;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏房间：直播、开始游戏、操控娃娃机、竞猜、弹幕
 */
public class RoomDetailActivity extends BaseActivity {
    @Bind(R.id.scroll_room_game) ScrollView myScrollView;
    @Bind(R.id.room_backs) ImageView imgBacks;
    @Bind(R.id.room_user_draw) SimpleDraweeView mTvRoomDraw;//游戏者头像
    @Bind(R.id.room_user_name) TextView mTvRoomName;
    @Bind(R.id.room_user_state) TextView mTvRoomState;
    @Bind(R.id.room_user_count) TextView mTvRoomCount;
    @Bind(R.id.room_user_zhuanhuan) TextView mTvRoomZhuanhuan;
    @Bind(R.id.img_user_zhuanhuan) ImageView mImgRoomZhuanhuan;//切换镜头
    @Bind(R.id.room_talk) ImageView mImgTalk;
    @Bind(R.id.tb_game_danmu) ToggleButton mTbGameDammu;
    @Bind(R.id.room_game_wwb) TextView mTvGamewwb;
    @Bind(R.id.room_game_chongzhi) TextView mTvGameChongzhi;
    @Bind(R.id.rl_game_jingcai) RelativeLayout mTvGameJingcai;
    @Bind(R.id.rl_room_talk) RelativeLayout mTvGametalk;
    @Bind(R.id.rl_game_start) RelativeLayout mRlGameStart;
    @Bind(R.id.room_game_start) TextView mTvGameStart;
    @Bind(R.id.room_game_count) TextView mTvGameCount;
    @Bind(R.id.game_start_jinbi) TextView mTvStartjinbi;
    @Bind(R.id.room_game_zzl) TextView mTvGamezzl;
    @Bind(R.id.rl_game_personal) RelativeLayout mRlGamePersonal;
    @Bind(R.id.rl_game_all) RelativeLayout mRlGameall;
    @Bind(R.id.ll_game_shang) LinearLayout mLlGameuUp;
    @Bind(R.id.ll_game_xia) LinearLayout mLlGameuDown;
    @Bind(R.id.ll_game_left) LinearLayout mLlGameuLeft;
    @Bind(R.id.ll_game_right) LinearLayout mLlGameuRight;
    @Bind(R.id.img_game_go) ImageView mImgGameuGo;
    @Bind(R.id.ll_operation_go) LinearLayout mLlOperationGo;//游戏中操作
    @Bind(R.id.ll_operation_start) LinearLayout mLlOperationStart;//开始前操作
    @Bind(R.id.rl_friend_his) RelativeLayout mLlRoomFriend;
    @Bind(R.id.ll_room_game) LinearLayout mLlRoomGame;
    @Bind(R.id.room_user_recyclerview) RecyclerView mRecycleView;//围观头像
    @Bind(R.id.lv_room_game) ListView mLvGame;//抓中记录
    @Bind(R.id.webview_game) WebView mWebGame;//娃娃详情
    @Bind(R.id.ll_shurukuang) LinearLayout mLLShurukunag;
    @Bind(R.id.et_game_chart) EditText mEtChart;
    @Bind(R.id.bt_game_send) Button mBtSend;
    @Bind(R.id.danmakuView) LinearLayout mDanmakuView;
    @Bind(R.id.tv_room_countdown) TextView mTvCountDown;
    @Bind(R.id.room_game_jccount) TextView mTvJcCount;
    @Bind(R.id.ll_game_record) LinearLayout mLlGameRecord;
    @Bind(R.id.tv_current_grab) TextView mTvCurrentGrab;
    @Bind(R.id.tv_last_grab) TextView mTvLastGrab;
    @Bind(R.id.img_reddian) ImageView mImgRedDian;

    //娃娃机方向：上下左右、下爪
    private static final int UP = 1, DOWN = 2, LEFT = 3, RIGHT = 4, GRAB = 5;

    /**
     * Viewer list from the intent. Its size gives the viewer count and the head row reads it
     * directly, so the intent must carry it.
     */
    private List<PersonInfo> otherHead;
    /**
     * Queue list from the intent. Only its size is used: it gives the queue count when the user
     * has no appointment.
     */
    private List<PersonInfo> personal;
    private List<GrabInfo> grabList;
    /**
     * Sent with chat messages alongside systemid.
     */
    private String roomid;
    /**
     * Also used as the message channel name, as the room id in requests (parsed to an int where a
     * request takes an int), and as the filter for queue and chat events.
     */
    private String systemid;//房间id
    /**
     * Kept as the server's string. It is compared with the balance only after both go through
     * toInt.
     */
    private String money;//玩一次的价格
    private String sctream;//控制推流
    private String sstream;//娃娃机推流
    /**
     * The stream channel joined now. It starts as sctream and switchStream toggles it.
     */
    private String currentStream;
    private String guessbrief;
    /**
     * The inclusive upper bound for a bet. min and max both default to 0, so if the intent lacks
     * them only a bet of 0 passes.
     */
    private int max;
    private int min;
    /**
     * Counted in seconds; it sets the countdown length.
     */
    private int time;//爪持续时间
    /**
     * Set by a successful startGame; checkGrabResult sends it to ask for that round's outcome.
     */
    private String ordernum;
    /**
     * Sent with every steering request together with accessToken. deviceId comes from startGame
     * and accessToken from getAccessToken.
     */
    private String deviceId;
    private String accessToken;
    /**
     * True from a successful startGame until grab runs. grab returns at once when it is false, and
     * a queue notice starts a game only when it is false.
     */
    private boolean playing = false;
    /**
     * Null until the first game starts, which is why onDestroy checks it before cancelling.
     */
    private CountDownTimer gameTimer;
    /**
     * Holds the remote video surface. It is emptied whenever the stream changes or the broadcaster
     * goes offline.
     */
    private FrameLayout mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_room_detail);
    }

    @Override
    public void initData() {
        super.initData();
        app.initWorkerThread();
        Intent intent = getIntent();
        // The lists arrive serialised in the intent and the casts are unchecked, so the sender
        // must store lists of these element types under these keys.
        otherHead = (List<PersonInfo>) intent.getSerializableExtra("otherhead");
        personal = (List<PersonInfo>) intent.getSerializableExtra("personal");
        grabList = (List<GrabInfo>) intent.getSerializableExtra("grab");
        roomid = intent.getStringExtra("roomid");
        systemid = intent.getStringExtra("systemid");
        money = intent.getStringExtra("money");
        sctream = intent.getStringExtra("sctream");
        sstream = intent.getStringExtra("sstream");
        guessbrief = intent.getStringExtra("guessbrief");
        max = intent.getIntExtra("max", 0);
        min = intent.getIntExtra("min", 0);
        // The round length defaults to 30 seconds when the extra is missing.
        time = intent.getIntExtra("time", 30);
        //当前所在房间
        app.getLoginState().setRoomSystemid(systemid);
        // Both room fields are set here. onDestroy resets only the first one to "0", and ending a
        // game reads the second one.
        app.getLoginState().setRoomSystemidapp(systemid);

        setTitle(intent.getStringExtra("roomname"));
        // Before any game, the player box shows the logged-in user's stored head image and name
        // with the state text from the intent.
        showPlayer(app.getLoginState().getPaleyheadimg(), app.getLoginState().getUsername(), intent.getStringExtra("state"));
        // The viewer count is taken once from the intent list and is not updated while the room is
        // open.
        mTvRoomCount.setText(otherHead.size() + "人围观");
        mTvStartjinbi.setText(money + "/次");
        mTvGamezzl.setText("抓中率 " + intent.getStringExtra("grabrate"));
        mTvJcCount.setText(intent.getStringExtra("guessmoney"));
        mTvLastGrab.setText("最近抓中(" + intent.getIntExtra("grabnum", 0) + ")");
        // With appointstate 1, the queue text shows how many people are ahead of the user (sort).
        // Otherwise it shows the whole queue size; for example, 3 entries in personal gives 3人排队.
        if (intent.getIntExtra("appointstate", 0) == 1) {
            mTvGameCount.setText("前面" + intent.getIntExtra("sort", 0) + "人");
        } else {
            mTvGameCount.setText(personal.size() + "人排队");
        }
        // A plain WebViewClient keeps link navigation inside this view.
        mWebGame.setWebViewClient(new WebViewClient());
        mWebGame.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.setAdapter(new HeadAdapter());
        mLvGame.setAdapter(new GrabAdapter());
        mVideoView = (FrameLayout) findViewById(R.id.room_video);
        imgBacks.setOnClickListener(this);
        mImgRoomZhuanhuan.setOnClickListener(this);
        mTvRoomZhuanhuan.setOnClickListener(this);
        mTvGametalk.setOnClickListener(this);
        mBtSend.setOnClickListener(this);
        mTvGameChongzhi.setOnClickListener(this);
        mRlGameStart.setOnClickListener(this);
        mTvGameJingcai.setOnClickListener(this);
        mImgGameuGo.setOnClickListener(this);
        mTvCurrentGrab.setOnClickListener(this);
        mTvLastGrab.setOnClickListener(this);
        // Each direction pad gets its own listener carrying that pad's direction code, so pressing
        // and releasing a pad become start and stop requests for that direction.
        mLlGameuUp.setOnTouchListener(new DirectionTouch(UP));
        mLlGameuDown.setOnTouchListener(new DirectionTouch(DOWN));
        mLlGameuLeft.setOnTouchListener(new DirectionTouch(LEFT));
        mLlGameuRight.setOnTouchListener(new DirectionTouch(RIGHT));
        // While the toggle is off, incoming messages are not lost from notice: onDanMuEvent shows
        // the red dot instead.
        mTbGameDammu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mDanmakuView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a recharge made in MyDollCurrencyActivity shows on
        // return.
        mTvGamewwb.setText("娃娃币：" + app.getLoginState().getMoney());
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            // Back only closes the screen; onDestroy reports leaving to the server.
            case R.id.room_backs:
                finish();
                break;
            case R.id.img_user_zhuanhuan://切换镜头
            case R.id.room_user_zhuanhuan:
                switchStream();
                break;
            case R.id.rl_room_talk:
                // Toggles the chat input and clears the unread dot that onDanMuEvent sets.
                mLLShurukunag.setVisibility(mLLShurukunag.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mImgRedDian.setVisibility(View.GONE);
                break;
            case R.id.bt_game_send://发送弹幕
                // The text goes to BarrageModelImp first. Only its success callback broadcasts the
                // text on the room's channel, tagged with the current time, and clears the input.
                new BarrageModelImp().setBarrage(this, mEtChart.getText().toString(), app, systemid, roomid, new BarragePresenter() {
                    @Override
                    public void onSuccess(String msg) {
                        m_agoraAPI.messageChannelSend(systemid, msg, String.valueOf(System.currentTimeMillis()));
                        mEtChart.setText("");
                    }
                });
                break;
            case R.id.room_game_chongzhi:
                startActivity(new Intent(this, MyDollCurrencyActivity.class));
                break;
            case R.id.rl_game_start:
                // Starting a game always goes through checkMachine, which checks the balance and
                // the machine state first.
                checkMachine();
                break;
            case R.id.rl_game_jingcai:
                guessDialog();
                break;
            case R.id.img_game_go:
                // Grabbing by hand does the same as the countdown running out. grab ignores the
                // press unless a round is in progress.
                grab();
                break;
            case R.id.tv_current_grab://娃娃详情
                mWebGame.setVisibility(View.VISIBLE);
                // The item page and the recent-wins section share one area; each of these two tabs
                // shows one and hides the other.
                mLlRoomFriend.setVisibility(View.GONE);
                break;
            case R.id.tv_last_grab://最近抓中
                mWebGame.setVisibility(View.GONE);
                mLlRoomFriend.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fills the player box. It is called with the stored user when the room opens and with the
     * server's player after a game starts.
     */
    private void showPlayer(String head, String name, String state) {
        mTvRoomDraw.setImageURI(head);
        mTvRoomName.setText(name);
        mTvRoomState.setText(state);
    }

    //娃娃币余额也可能是"110.0"（首页签到后按小数保存）
    private static int toInt(String s) {
        // Truncates toward zero, so "110.9" gives 110 and "-0.5" gives 0. A null or non-numeric
        // string gives 0, so a missing balance counts as zero coins.
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    //进入房间：看娃娃机的直播，加入房间的信令频道
    @Override
    protected void initUIandEvent() {
        // The handler is registered before joining, so the stream's first decoded frame is caught.
        event().addEventHandler(rtcHandler);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses the saved video profile index, falling back to 2 when the index is past the end of
        // VIDEO_PROFILES. For example, a stored 7 with five profiles becomes 2.
        int prefIndex = pref.getInt("pref_profile_index", 2);
        if (prefIndex > ConstantApp.VIDEO_PROFILES.length - 1) {
            prefIndex = 2;
        }
        // Joins as audience, because the room only watches until a game starts.
        worker().configEngine(Constants.CLIENT_ROLE_AUDIENCE, ConstantApp.VIDEO_PROFILES[prefIndex]);
        currentStream = sctream;
        // Starts on the sctream channel; switchStream can later move to sstream.
        worker().joinChannel(currentStream, 0);
        m_agoraAPI.channelJoin(systemid);
    }

    @Override
    protected void deInitUIandEvent() {
        // Undoes each step of initUIandEvent: the handler, the video channel and the message
        // channel.
        event().removeEventHandler(rtcHandler);
        worker().leaveChannel();
        m_agoraAPI.channelLeave(systemid);
    }

    /**
     * Toggles between the two streams, for example from sctream to sstream and back. The old
     * surface is removed and the channel left before the other is joined. The new picture appears
     * only when rtcHandler sees its first decoded frame.
     */
    private void switchStream() {
        currentStream = currentStream.equals(sctream) ? sstream : sctream;
        mVideoView.removeAllViews();
        worker().leaveChannel();
        worker().joinChannel(currentStream, 0);
    }

    /**
     * The engine calls these handlers off the main thread, so both post their view changes with
     * runOnUiThread.
     */
    private final IRtcEngineEventHandler rtcHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new renderer view replaces whatever is shown and is bound to the uid from
                    // the callback, so only the latest decoded broadcaster is displayed.
                    SurfaceView surfaceView = RtcEngine.CreateRendererView(RoomDetailActivity.this);
                    mVideoView.removeAllViews();
                    mVideoView.addView(surfaceView);
                    rtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                }
            });
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any user going offline clears the video area, whatever its uid.
                    mVideoView.removeAllViews();
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown is cancelled first, so its onFinish cannot call grab on a closing screen.
        if (gameTimer != null) {
            gameTimer.cancel();
        }
        super.onDestroy();
        // Marks the user as in no room, then tells the server the user left.
        app.getLoginState().setRoomSystemid("0");
        userLeave();
    }

    //娃娃币不足，去充值
    private void rechargeDialog() {
        new AlertDialog.Builder(this)
                .setMessage("娃娃币不足，请先充值")
                .setPositiveButton("去充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(RoomDetailActivity.this, MyDollCurrencyActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //检查机器是否空闲，空闲就开始游戏
    private void checkMachine() {
        // Balance and price are both truncated before comparing. For example, a balance of "9.5"
        // and a price of "10" give 9 < 10, so the recharge dialog opens and no request is sent.
        if (toInt(app.getLoginState().getMoney()) < toInt(money)) {
            rechargeDialog();
            return;
        }
        CheckMachineClient checkMachineClient = new CheckMachineClient();
        checkMachineClient.setAuthCode(app.getLoginState().getAuthCode());
        checkMachineClient.setRid(systemid);
        checkMachineClient.setMoney(money);
        MyBxHttp.getBXhttp().post("https://api.example/machineAction/service.do", checkMachineClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CheckMachineService checkMachineService = Parser.getSingleton().getParserServiceEntity(CheckMachineService.class, t);
                if (checkMachineService != null) {
                    // A success status is not enough on its own: only type 1 starts the game, and
                    // any other type shows the server's message.
                    if (checkMachineService.getStatus().equals("2005004")) {
                        if (checkMachineService.getType() == 1) {
                            startGame();
                        } else {
                            showMessage(checkMachineService.getMessage());
                        }
                    } else {
                        // Any other status goes to MyApplication.loginState before its message is
                        // shown; each request below follows the same pattern.
                        MyApplication.loginState(RoomDetailActivity.this, checkMachineService);
                        showMessage(checkMachineService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    //开始游戏
    private void startGame() {
        StartGameClient startGameClient = new StartGameClient();
        startGameClient.setAuthCode(app.getLoginState().getAuthCode());
        // The room id is sent as an int parsed by toInt, so a non-numeric systemid goes out as 0.
        startGameClient.setRoomid(toInt(systemid));
        startGameClient.setMoney(money);
        MyBxHttp.getBXhttp().post("https://api.example/machineAction/service.do", startGameClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                StartGameService startGameService = Parser.getSingleton().getParserServiceEntity(StartGameService.class, t);
                if (startGameService != null) {
                    if (startGameService.getStatus().equals("2005002")) {
                        // checkGrabResult needs ordernum later, and the steering calls need
                        // deviceId.
                        ordernum = startGameService.getOrdernum();
                        deviceId = startGameService.getDeviceId();
                        // The server's balance after the charge replaces the local one.
                        app.getLoginState().setMoney(startGameService.getMoney());
                        mTvGamewwb.setText("娃娃币：" + startGameService.getMoney());
                        //自己成为游戏者
                        app.getLoginState().setPaleyheadimg(startGameService.getHeadimg());
                        app.getLoginState().setUsername(startGameService.getUsername());
                        showPlayer(startGameService.getHeadimg(), startGameService.getUsername(), "游戏中");
                        // Swaps the start controls for the steering controls; checkGrabResult
                        // swaps them back.
                        mLlOperationStart.setVisibility(View.GONE);
                        mLlOperationGo.setVisibility(View.VISIBLE);
                        // Switches the engine role to broadcaster with the configured profile.
                        worker().configEngine(Constants.CLIENT_ROLE_BROADCASTER, config().mVideoProfile);
                        // Set before the token request and the countdown, so grab, whether from
                        // the timer or the button, is allowed from here on.
                        playing = true;
                        getAccessToken();
                        // The countdown starts without waiting for the token reply.
                        startCountDown();
                    } else {
                        MyApplication.loginState(RoomDetailActivity.this, startGameService);
                        showMessage(startGameService.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    //游戏倒计时，时间到自动下爪
    private void startCountDown() {
        mTvCountDown.setVisibility(View.VISIBLE);
        // Shows the full time at once, because the first tick is not waited for.
        mTvCountDown.setText(time + "s");
        // Runs for time seconds with one-second ticks; for example, 30 gives 30000 ms.
        gameTimer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining milliseconds up: 29400 ms shows 30s and 1 ms shows 1s. The
                // label never shows 0s, because onFinish hides it through grab.
                mTvCountDown.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Running out of time grabs just as the button does; grab's playing check stops a
                // second run if the button was already pressed.
                grab();
            }
        };
        gameTimer.start();
    }

    //娃娃机操控的令牌，拿到后启动娃娃机
    private void getAccessToken() {
        GetAccessTokenClient getAccessTokenClient = new GetAccessTokenClient();
        getAccessTokenClient.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://api.example/machineAction/service.do", getAccessTokenClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetAccessTokenService getAccessTokenService = Parser.getSingleton().getParserServiceEntity(GetAccessTokenService.class, t);
                if (getAccessTokenService != null) {
                    if (getAccessTokenService.getStatus().equals("2005001")) {
                        accessToken = getAccessTokenService.getAccessToken();
                        // The machine is started through startCtl only after the token has
                        // arrived.
                        startCtl();
                    } else {
                        MyApplication.loginState(RoomDetailActivity.this, getAccessTokenService);
                        showMessage(getAccessTokenService.getMessage());
                    }
                }
            }
        });
    }

    private void startCtl() {
        StartCtlClient startCtlClient = new StartCtlClient();
        startCtlClient.setAccessToken(accessToken);
        startCtlClient.setDeviceId(deviceId);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", startCtlClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                DirectionCtlService directionCtlService = Parser.getSingleton().getParserServiceEntity(DirectionCtlService.class, t);
                // This reply uses errcode instead of a status string. Any nonzero errcode shows
                // the connection-failure notice, and a reply that fails to parse shows nothing.
                if (directionCtlService != null && directionCtlService.getErrcode() != 0) {
                    showMessage("娃娃机连接失败");
                }
            }
        });
    }

    //方向控制：按下移动(status 1)，松开停止(status 0)
    private void directionCtl(int direction, int status, HttpCallBack callBack) {
        // Every call carries the current token and device id; the caller's callback decides what
        // to do with the reply.
        DirectionCtlClient directionCtlClient = new DirectionCtlClient();
        directionCtlClient.setAccessToken(accessToken);
        directionCtlClient.setDeviceId(deviceId);
        directionCtlClient.setDirection(direction);
        directionCtlClient.setStatus(status);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", directionCtlClient.getHttpParams(), callBack);
    }

    /**
     * One listener per pad, holding that pad's direction code.
     */
    private class DirectionTouch implements View.OnTouchListener {
        private final int direction;

        DirectionTouch(int direction) {
            this.direction = direction;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Pressing sends status 1, and both release and cancel send 0, so a cancelled gesture
            // still sends the stop request.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The empty callbacks ignore the replies.
                directionCtl(direction, 1, new HttpCallBack() {
                });
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                directionCtl(direction, 0, new HttpCallBack() {
                });
            }
            // Returning true consumes the touch, so the later up or cancel event is also delivered
            // to this listener.
            return true;
        }
    }

    //下爪，然后查结果
    private void grab() {
        // Guards against a second grab: the timer and the button can both call this, and only the
        // first call gets past while playing is true.
        if (!playing) {
            return;
        }
        playing = false;
        // gameTimer is non-null here, because playing becomes true in the same reply handler that
        // then calls startCountDown.
        gameTimer.cancel();
        mTvCountDown.setVisibility(View.GONE);
        // The grab reuses the direction request, with the GRAB code and status 1.
        directionCtl(GRAB, 1, new HttpCallBack() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The result is asked for only once the grab request has finished.
                checkGrabResult();
            }
        });
    }

    private void checkGrabResult() {
        CheckGrabResultClient checkGrabResultClient = new CheckGrabResultClient();
        checkGrabResultClient.setAuthCode(app.getLoginState().getAuthCode());
        checkGrabResultClient.setOrdernum(ordernum);
        MyBxHttp.getBXhttp().post("https://api.example/machineAction/service.do", checkGrabResultClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                CheckGrabResultService checkGrabResultService = Parser.getSingleton().getParserServiceEntity(CheckGrabResultService.class, t);
                // The start controls come back as soon as any reply arrives, before its status is
                // checked.
                mLlOperationGo.setVisibility(View.GONE);
                mLlOperationStart.setVisibility(View.VISIBLE);
                if (checkGrabResultService != null) {
                    if (checkGrabResultService.getStatus().equals("2005005")) {
                        // A results value of 1 counts as a win, and any other value as a miss.
                        resultDialog(checkGrabResultService.getResults() == 1, checkGrabResultService.getMessage());
                    } else {
                        MyApplication.loginState(RoomDetailActivity.this, checkGrabResultService);
                        showMessage(checkGrabResultService.getMessage());
                    }
                }
            }
        });
    }

    //抓取结果：再来一局或结束游戏
    private void resultDialog(boolean success, String message) {
        // Not cancelable, so the player must choose either another round or ending the game.
        new AlertDialog.Builder(this)
                .setTitle(success ? "恭喜抓中" : "没有抓中")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("再来一局", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Another round repeats the full start chain, including the balance check.
                        checkMachine();
                    }
                })
                .setNegativeButton("结束游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mTvRoomState.setText("空闲中");
                        // Ends the game using the room id stored with setRoomSystemidapp when the
                        // room opened.
                        endGame(app.getLoginState().getRoomSystemidapp());
                    }
                })
                .show();
    }

    //竞猜当前游戏者能否抓中
    private void guessDialog() {
        // One listener serves both buttons, and the pressed button sets the bet type: 1 bets on a
        // win and 2 on a miss.
        final EditText etMoney = new EditText(this);
        // Empty input becomes 0 through toInt, which then fails the range check unless min is 0.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        etMoney.setHint(min + "-" + max);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                int guessMoney = toInt(etMoney.getText().toString());
                // The bounds are inclusive. For example, with min 10 and max 100, bets of 10 and
                // 100 pass while 9 and 101 show the range message.
                if (guessMoney < min || guessMoney > max) {
                    showMessage("竞猜金额为" + min + "-" + max);
                } else {
                    guess(which == DialogInterface.BUTTON_POSITIVE ? 1 : 2, guessMoney);
                }
            }
        };
        new AlertDialog.Builder(this)
                .setTitle("竞猜")
                .setMessage(guessbrief)
                .setView(etMoney)
                .setPositiveButton("猜抓中", listener)
                .setNegativeButton("猜不中", listener)
                .show();
    }

    private void guess(int type, final int guessMoney) {
        GuessBollClient guessBollClient = new GuessBollClient();
        guessBollClient.setAuthcode(app.getLoginState().getAuthCode());
        // The room id goes as an int here, while the machine check sends it as the raw string.
        guessBollClient.setRid(toInt(systemid));
        guessBollClient.setMoney(guessMoney);
        guessBollClient.setType(type);
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", guessBollClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GuessBollService guessBollService = Parser.getSingleton().getParserServiceEntity(GuessBollService.class, t);
                if (guessBollService != null) {
                    if (guessBollService.getStatus().equals("2004007")) {
                        // The new balance is computed locally, not taken from the reply: the bet
                        // is subtracted from the truncated stored balance. For example, "110.0"
                        // with a bet of 20 gives "90".
                        String balance = String.valueOf(toInt(app.getLoginState().getMoney()) - guessMoney);
                        app.getLoginState().setMoney(balance);
                        mTvGamewwb.setText("娃娃币：" + balance);
                    } else {
                        MyApplication.loginState(RoomDetailActivity.this, guessBollService);
                    }
                    // The server's message is shown for success and failure alike.
                    showMessage(guessBollService.getMessage());
                }
            }
        });
    }

    //离开房间
    private void userLeave() {
        UserLeaveClient userLeaveClient = new UserLeaveClient();
        userLeaveClient.setAuthCode(app.getLoginState().getAuthCode());
        userLeaveClient.setRid(systemid);
        // The reply is ignored.
        MyBxHttp.getBXhttp().post("https://api.example/machineAction/service.do", userLeaveClient.getHttpParams(), new HttpCallBack() {
        });
    }

    //轮到自己排队的这台机器：开始游戏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomGrabEvent(BaseGrabEntity event) {
        // Only messages containing grabNetty are parsed. The queueNetty object must match this
        // room, type 5, this user's socket id and noticestate 1, and no round may be running,
        // before checkMachine starts a game. A malformed payload is logged and ignored.
        if (event.getGrab().contains("grabNetty")) {
            try {
                JSONObject queueNetty = new JSONObject(event.getGrab()).getJSONObject("queueNetty");
                if (queueNetty.getString("roomid").equals(systemid)
                        && queueNetty.getInt("type") == 5
                        && queueNetty.getString("uid").equals(String.valueOf(app.getLoginState().getSocketid()))
                        && queueNetty.getInt("noticestate") == 1 && !playing) {
                    checkMachine();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //房间弹幕
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanMuEvent(DynamicDanMu event) {
        // Runs on the main thread, so it can change views directly. Messages for other rooms, or
        // that are not valid JSON, are dropped. For this room, the event's text is replaced by the
        // inner uname and msg fields.
        try {
            JSONObject json = new JSONObject(event.getDmMsg());
            if (!json.optString("roomid").equals(systemid)) {
                return;
            }
            event.setUname(json.optString("uname"));
            event.setDmMsg(json.optString("msg"));
        } catch (JSONException e) {
            return;
        }
        // With the toggle off the message is not shown; the red dot appears instead unless the
        // chat input is already open.
        if (!mTbGameDammu.isChecked()) {
            if (mLLShurukunag.getVisibility() != View.VISIBLE) {
                mImgRedDian.setVisibility(View.VISIBLE);
            }
            return;
        }
        TextView tv = new TextView(this);
        tv.setTextColor(Color.WHITE);
        tv.setText(event.getUname() + "：" + event.getDmMsg());
        mDanmakuView.addView(tv);
        // Keeps at most five lines, dropping the oldest first; for example, the sixth message
        // removes the first.
        if (mDanmakuView.getChildCount() > 5) {
            mDanmakuView.removeViewAt(0);
        }
    }

    //围观用户头像
    private class HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(RoomDetailActivity.this).inflate(R.layout.item_room_head, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        /**
         * The item layout's root must be a SimpleDraweeView, because itemView is cast to one here.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SimpleDraweeView) holder.itemView).setImageURI(otherHead.get(position).getHeadimg());
        }

        @Override
        public int getItemCount() {
            return otherHead.size();
        }
    }

    //房间抓中记录
    private class GrabAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // grabList is never reassigned in this class, so the list shows the records as they
            // were when the room opened.
            return grabList.size();
        }

        @Override
        public Object getItem(int i) {
            return grabList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are reused, so all three fields are set every time, and a reused row shows only
            // its own record.
            if (view == null) {
                view = LayoutInflater.from(RoomDetailActivity.this).inflate(R.layout.item_room_grab, viewGroup, false);
            }
            GrabInfo grabInfo = grabList.get(i);
            ((SimpleDraweeView) view.findViewById(R.id.item_grab_head)).setImageURI(grabInfo.getHeadimg());
            ((TextView) view.findViewById(R.id.item_grab_title)).setText(grabInfo.getTitle());
            ((TextView) view.findViewById(R.id.item_grab_time)).setText(grabInfo.getTime());
            return view;
        }
    }
}
