/*
 * Runs a shake screen whose result dialog is built from the name and image passed in the intent. A
 * tap on the gif view or an accelerometer reading above 17 on any axis starts it. A shake starts a
 * worker thread that posts three codes 500 ms apart to MyHandler on the main thread. MyHandler
 * vibrates, plays the loaded sound and calls startAnimation. startAnimation(false) calls yaoShow,
 * which schedules the result dialog 2000 ms later. The dialog buttons either finish the screen or
 * open a share board whose choice MyShareBoardlistener turns into a web share built from login
 * state.
 */
package com.bx.bx_doll.activity.meltAcitivty;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.entity.meltList.ChangeBollListClient;
import com.bx.bx_doll.entity.meltList.ChangeBollListervice;
import com.bx.bx_doll.entity.meltList.ReplaceBollClient;
import com.bx.bx_doll.entity.meltList.ReplaceBollservice;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.util.UMShareUtil;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

import pl.droidsonroids.gif.GifImageView;

public class GifActivity extends BaseActivity implements View.OnClickListener, SensorEventListener, CenterDialog.OnCenterItemClickListener {
    private static final String TAG = "GifActivity";
    /**
     * Intent extra keys read in initData: a caller puts the system id, the image URI string and
     * the result name under them.
     */
    public static final String GIF_KEY_SYSTEMID = "systemid";
    public static final String GIF_KEY_SMELTIMG = "smeltImg";
    public static final String GIF_KEY_SMELTNAME = "smeltName";
    /**
     * MyHandler message codes, posted in this order about 500 ms apart by the worker thread in
     * onSensorChanged.
     */
    private static final int START_SHAKE = 1;
    private static final int AGAIN_SHAKE = 2;
    private static final int END_SHAKE = 3;
    @Bind(R.id.gif_yao)
    GifImageView gifYao;
    @Bind(R.id.rl_gif)
    RelativeLayout mRlGif;
    /**
     * Set on the first strong reading and cleared only by END_SHAKE, so readings during the
     * roughly one-second sequence start nothing new.
     */
    private boolean isShake = false;
    private String systemId;
    private String smeltImg;
    private String smeltMoney;
    /**
     * initData overwrites this default with the intent extra, which is null when the caller did
     * not supply it.
     */
    private String smeltName = "";
    private String acitvityId;
    private MyHandler mhandler;
    private Vibrator mVibrator;
    private SoundPool mSoundPool;
    private int mWeiChatAudio;
    private SensorManager mSensorManager;
    private Sensor mAccelerometerSensor;

    private CenterDialog successDialog;
    private CenterDialog feiledDialog;
    /**
     * Holds the last runnable posted by yaoShow so the next call can cancel it before posting its
     * own.
     */
    private Runnable showResult;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_gif);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("摇一摇");
        imgBack.setVisibility(View.GONE);
        systemId = getIntent().getStringExtra(GIF_KEY_SYSTEMID);
        smeltImg = getIntent().getStringExtra(GIF_KEY_SMELTIMG);
        smeltName = getIntent().getStringExtra(GIF_KEY_SMELTNAME);

        // Must exist before the sensor listener registers in onResume, since onSensorChanged posts
        // through it.
        mhandler = new MyHandler(this);

        // Allows one stream at a time. load returns the sound id at once while decoding goes on in
        // the background, and START_SHAKE plays that id.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        mWeiChatAudio = mSoundPool.load(this, R.raw.weichat_audio, 1);
        mVibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Each dialog reports clicks on the listed button ids to OnCenterItemClick. Because
        // setCancelable(false) is used, the back key does not close it, so it closes only through
        // those buttons.
        successDialog = new CenterDialog(this, R.layout.dialog_yao_success, new int[]{R.id.dialog_yaosuc_sure, R.id.dialog_success_share});
        successDialog.setOnCenterItemClickListener(this);
        successDialog.setCancelable(false);
        feiledDialog = new CenterDialog(this, R.layout.dialog_yao_failed, new int[]{R.id.dialog_yaofailded_sure, R.id.dialog_yaofailded_share});
        feiledDialog.setOnCenterItemClickListener(this);
        feiledDialog.setCancelable(false);
        gifYao.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration repeats on every resume and pairs with onPause. On a device without an
        // accelerometer the null checks skip it, so only a tap starts the result.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (mAccelerometerSensor != null) {
                mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A result still pending (and any shake step) is dropped with the screen.
        mhandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gif_yao:
                // Only the success dialog is checked, so a tap while it is up schedules nothing.
                if (!successDialog.isShowing ()) {
                    yaoShow();
                }
                break;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Without a handler argument, registerListener delivers events on the main thread, so
        // isShake is read and written here on the same thread as END_SHAKE.
        int sensorType = event.sensor.getType();
        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER:
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Gravity alone gives about 9.8 on one axis, so a still device stays under 17. A
                // reading of x = 18, y = 2, z = 9 passes on x alone.
                if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && !isShake) {
                    isShake = true;
                    // The sleeps run off the main thread so the UI keeps drawing. START_SHAKE is
                    // posted at once, AGAIN_SHAKE at about 500 ms and END_SHAKE at about 1000 ms.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Log.d(TAG, "onSensorChanged: 摇动");
                                // If the success dialog is showing, nothing is posted. END_SHAKE
                                // then never arrives, isShake stays true, and later shakes on this
                                // screen start nothing.
                                if (!successDialog.isShowing()) {
                                    mhandler.obtainMessage(START_SHAKE).sendToTarget();
                                    sleep(500);
                                    mhandler.obtainMessage(AGAIN_SHAKE).sendToTarget();
                                    sleep(500);
                                    mhandler.obtainMessage(END_SHAKE).sendToTarget();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }


    @Override
    public void OnCenterItemClick(CenterDialog dialog, View v) {

        // Both sure buttons dismiss and finish the activity. Both share buttons dismiss and open a
        // board limited to four platforms, whose pick goes to MyShareBoardlistener.
        switch (v.getId()) {

            case R.id.dialog_yaofailded_sure:
                dialog.dismiss();
                finish();
                break;
            case R.id.dialog_yaofailded_share:
                dialog.dismiss();
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new MyShareBoardlistener())
                        .open();
                break;
            case R.id.dialog_yaosuc_sure:
                dialog.dismiss();
                finish();
                break;
            case R.id.dialog_success_share:
                dialog.dismiss();
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new MyShareBoardlistener())
                        .open();
                break;
        }
    }

    /**
     * 开始动画
     */
    private void startAnimation(boolean isBack) {
        // Offsets are fractions of the animated view's own height. With a 400 px view, isBack
        // false moves the top from 0 to -200 px and the bottom from 0 to +200 px, and isBack true
        // reverses this. Both run 200 ms, and fillAfter keeps the end position.
        float topFrom, topTo;
        float bottomFrom, bottomTo;
        if (isBack) {
            topFrom = -0.5f;
            topTo = 0f;
            bottomFrom = 0.5f;
            bottomTo = 0f;
        } else {
            topFrom = 0f;
            topTo = -0.5f;
            bottomFrom = 0f;
            bottomTo = 0.5f;
        }
        TranslateAnimation topAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, topFrom
                , Animation.RELATIVE_TO_SELF, topTo);
        topAnim.setDuration(200);
        topAnim.setFillAfter(true);
        TranslateAnimation bottomAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                , 0, Animation.RELATIVE_TO_SELF, bottomFrom
                , Animation.RELATIVE_TO_SELF, bottomTo);
        bottomAnim.setDuration(200);
        bottomAnim.setFillAfter(true);
        if (isBack) {
            bottomAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
        }
        // A shake calls this twice (START_SHAKE and END_SHAKE); the result is shown once.
        if (!isBack) {
            yaoShow();
        }
    }

    private void yaoShow() {
        // The first image is set at once, so a tap or shake shows it during the 2000 ms wait.
        gifYao.setImageResource(R.mipmap.yao_1);
        // mhandler runs on the main thread, so the dialog is shown there after 2000 ms. A show still
        // pending is replaced, so one result dialog shows however often the user taps or shakes.
        mhandler.removeCallbacks(showResult);
        mhandler.postDelayed(showResult = new Runnable() {
            @Override
            public void run() {
                // A name equal to the literal 熔炼失败 picks the failure dialog. Any other name is
                // treated as a success and shown with smeltImg.
                if (smeltName.equals("熔炼失败")) {
                    feiledDialog.show();
                } else {
                    // The dialog is shown before its views are looked up and filled. The image
                    // view loads smeltImg parsed as a URI.
                    gifYao.setImageResource(R.mipmap.rlsb_beijing);
                    successDialog.show();
                    SimpleDraweeView dialog_img = (SimpleDraweeView) successDialog.findViewById(R.id.smelt_success_draw);
                    dialog_img.setImageURI(Uri.parse(smeltImg));
                    TextView sucName = (TextView) successDialog.findViewById(R.id.tv_smeltsuccess_name);
                    sucName.setText(smeltName);
                }
            }
        }, 2000);
    }

    /**
     * 查询熔炼池里面的娃娃
     */
    private void getSmeltingDoll() {
        // Sends the login auth code. Only status 2004003 stores the money and activity id that
        // getSmelting later sends, and other statuses change nothing.
        ChangeBollListClient client = new ChangeBollListClient();
        client.setAuthCode(app.getLoginState().getAuthCode());
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ChangeBollListervice changeBollListervice = Parser.getSingleton().getParserServiceEntity(ChangeBollListervice.class, t);
                if (changeBollListervice != null) {
                    if (changeBollListervice.getStatus().equals("2004003")) {
                        changeBollListervice.getResults();
                        smeltMoney = changeBollListervice.getMoney();
                        acitvityId = changeBollListervice.getActivityid();
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 熔炼
     */
    private void getSmelting() {
        // Sends systemId with the smeltMoney and acitvityId fields. These are set only by a
        // successful getSmeltingDoll, so before that they go out as null.
        ReplaceBollClient client = new ReplaceBollClient();
        client.setAuthCode(app.getLoginState().getAuthCode());
        client.setSystemid(systemId);
        client.setMoney(smeltMoney);
        client.setActivityid(acitvityId);
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", client.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                ReplaceBollservice replaceBollservice = Parser.getSingleton().getParserServiceEntity(ReplaceBollservice.class, t);
                if (replaceBollservice != null) {
                    if (replaceBollservice.getStatus().equals("2004004")) {
                        smeltImg = replaceBollservice.getBollimg();
                        smeltName = replaceBollservice.getBollname();
                        // This path shows the success dialog at once with the server's image and
                        // name, without yaoShow's 2000 ms delay.
                        successDialog.show();
                        SimpleDraweeView dialog_img = (SimpleDraweeView) successDialog.findViewById(R.id.smelt_success_draw);
                        dialog_img.setImageURI(Uri.parse(smeltImg));
                        TextView sucName = (TextView) successDialog.findViewById(R.id.tv_smeltsuccess_name);
                        sucName.setText(smeltName);
                    } else {
                        // Any other status is handed to MyApplication.loginState together with the
                        // parsed response. A null parse result is ignored.
                        MyApplication.loginState(GifActivity.this, replaceBollservice);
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API, which receives through this call what the
        // platform apps it launched return.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }

    /**
     * Built in initData on the main thread, so the no-argument Handler constructor binds it to the
     * main looper and messages run there. It keeps the activity taken at construction in mActivity
     * and uses it for every message.
     */
    private static class MyHandler extends Handler {
        private WeakReference<GifActivity> mReference;
        private GifActivity mActivity;

        public MyHandler(GifActivity activity) {
            mReference = new WeakReference<GifActivity>(activity);
            if (mReference != null) {
                mActivity = mReference.get();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_SHAKE:
                    // Vibrates 300 ms, then plays the sound at full left and right volume,
                    // priority 0, no loop and normal rate.
                    mActivity.mVibrator.vibrate(300);
                    mActivity.mSoundPool.play(mActivity.mWeiChatAudio, 1, 1, 0, 0, 1);
                    mActivity.startAnimation(false);
                    break;
                case AGAIN_SHAKE:
                    mActivity.mVibrator.vibrate(300);
                    break;
                case END_SHAKE:
                    // Clearing the flag here lets the next strong reading start a new sequence,
                    // about one second after the last one began.
                    mActivity.isShake = false;
                    mActivity.startAnimation(true);
                    break;
            }

        }
    }

    /**
     * Declared non-static so it can reach app and GifActivity.this for the share context.
     */
    private  class  MyShareBoardlistener implements ShareBoardlistener{


        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            UMImage umImage;

            // With codeimg null, "".equals(null) is false and the null check then fails, so the
            // logo resource is used. The same happens with an empty string, and any other value
            // becomes the thumbnail URL.
            if(!"".equals(app.getLoginState().getCodeimg())&&app.getLoginState().getCodeimg()!=null){
                umImage = new UMImage(GifActivity.this, app.getLoginState().getCodeimg());
            }else{
                umImage = new UMImage(GifActivity.this, R.mipmap.logo);
            }
            // The share carries the invite URL, title and text from login state and is sent only
            // to the platform picked on the board.
            UMWeb web = new UMWeb(app.getLoginState().getInvicateurl());
            web.setTitle(app.getLoginState().getCodetitle());
            web.setThumb(umImage);
            web.setDescription(app.getLoginState().getCodetext());

            new ShareAction(GifActivity.this).setPlatform(share_media)
                    .setCallback(UMShareUtil.umShareListener(GifActivity.this))
                    .withMedia(web)
                    .share();
        }
    }
}
