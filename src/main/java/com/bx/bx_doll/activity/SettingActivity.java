/*
 * Settings screen that shows the app version and mirrors three on/off flags kept in the app's
 * login state through toggle buttons. It also offers logout behind a confirmation dialog. initData
 * copies each stored flag into its toggle, and onCheckedChanged writes user changes back to the
 * same flag. The activity itself listens for clicks on the exit button and on the dialog's two
 * text views, so onClick routes every button on this screen and in the dialog.
 */
package com.bx.bx_doll.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.dialog.ExitDialog;
import com.bx.bx_doll.util.APKVersionCodeUtils;

/**
 * Implementing both listener interfaces lets this one instance receive the toggles' changes and
 * the clicks from the exit button and the dialog.
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @Bind(R.id.tb_setting_music)
    ToggleButton mTbSettingMusic;
    @Bind(R.id.tb_setting_yinxiao)
    ToggleButton mTbSettingXinXiao;
    @Bind(R.id.tb_setting_zhengdong)
    ToggleButton mTbSettingZhendong;
    @Bind(R.id.bt_setting_exit)
    Button mBtExit;
    @Bind(R.id.set_version)
    TextView mTvVersion;
    /**
     * Null until showExitDialog first runs and replaced on each later call. That is why both
     * dismiss paths check for null.
     */
    private ExitDialog exitDialog;
    /**
     * The dialog's cancel and confirm views, kept after lookup so their clicks reach onClick.
     */
    private TextView cancel;
    private TextView ok;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the content view. Any method that reads them depends on this
        // having run.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("设置");
        ActivityManager activityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        String version = APKVersionCodeUtils.getVerName(this);
        // The label is the fixed prefix followed by the version name.
        mTvVersion.setText("当前版本"+version);
        // Each toggle mirrors one flag. isMusicSt drives the music toggle, isSoundSt the yinxiao
        // toggle and isZdSt the zhengdong toggle.
        if (!app.getLoginState().isMusicSt()){
            mTbSettingMusic.setChecked(false);
        }else {
            mTbSettingMusic.setChecked(true);
        }
        if (!app.getLoginState().isSoundSt()){
            mTbSettingXinXiao.setChecked(false);
        }else {
            mTbSettingXinXiao.setChecked(true);
        }
        if (!app.getLoginState().isZdSt()){
            mTbSettingZhendong.setChecked(false);
        }else {
            mTbSettingZhendong.setChecked(true);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mTbSettingMusic.setOnCheckedChangeListener(this);
        mTbSettingXinXiao.setOnCheckedChangeListener(this);
        mTbSettingZhendong.setOnCheckedChangeListener(this);
        mBtExit.setOnClickListener(this);

    }

    /**
     * super.onClick runs first. The switch then handles the exit button by opening the dialog, and
     * the dialog's cancel and confirm views.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_setting_exit:
                showExitDialog();
                break;
            case R.id.tv_cancel:
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
                break;
            case R.id.tv_exit_ok:
                if (exitDialog != null) {
                    exitDialog.dismiss();
                }
                // Logging out means setting the stored auth code to an empty string before the
                // login screen starts.
                app.getLoginState().setAuthCode("");
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                // Closes settings so it does not stay behind the login screen.
                finish();
                break;
        }
    }

    /**
     * Writes the toggle's new state to its matching flag. The setChecked calls pass the value the
     * button already has, and CompoundButton does not notify listeners when the state is
     * unchanged, so this handler is not re-entered.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.tb_setting_music:
                    app.getLoginState().setMusicSt(true);
                    mTbSettingMusic.setChecked(true);
                    break;
                case R.id.tb_setting_yinxiao:
                    app.getLoginState().setSoundSt(true);
                    mTbSettingXinXiao.setChecked(true);
                    break;
                case R.id.tb_setting_zhengdong:
                    app.getLoginState().setZdSt(true);
                    mTbSettingZhendong.setChecked(true);
                    break;
            }
        } else {
            switch (compoundButton.getId()) {
                case R.id.tb_setting_music:
                    mTbSettingMusic.setChecked(false);
                    app.getLoginState().setMusicSt(false);
                    break;
                case R.id.tb_setting_yinxiao:
                    mTbSettingXinXiao.setChecked(false);
                    app.getLoginState().setSoundSt(false);
                    break;
                case R.id.tb_setting_zhengdong:
                    app.getLoginState().setZdSt(false);
                    mTbSettingZhendong.setChecked(false);
                    break;
            }
        }
    }
    /**
     * A new ExitDialog is built each call and shown. Its window is then stretched to full width
     * and offset by half the display height. Example: on a 1080 by 1920 display, width becomes
     * 1080 and y becomes 960.
     */
    private void showExitDialog(){
        exitDialog = new ExitDialog(SettingActivity.this);
        exitDialog.show();
        //获取Dialog的窗口对象
        Window window = exitDialog.getWindow();
        //指定窗口的动画
        window.setWindowAnimations(R.style.dialog_anim2);
        //获取当前窗口的属性设定
        WindowManager.LayoutParams params = window.getAttributes();
        //设置窗口宽度为充满全屏
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        params.width = wm.getDefaultDisplay().getWidth();
        params.y = wm.getDefaultDisplay().getHeight()/2;
        //应用属性修改
        window.setAttributes(params);

        // These lookups run after show(), once the dialog's content exists. The dialog's click
        // handlers point back to this activity's onClick.
        cancel = (TextView)exitDialog.findViewById(R.id.tv_cancel);
        ok = (TextView)exitDialog.findViewById(R.id.tv_exit_ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }
}
