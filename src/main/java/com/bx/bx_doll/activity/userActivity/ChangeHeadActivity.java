/*
 * Lets the user pick one picture, preview it, and upload it as the new head image. The choose
 * button opens the picker with REQUEST_CODE_CHOOSE, and onActivityResult stores the first picked
 * Uri in headUri and shows it. The commit button then has setHead read that Uri's bytes and post
 * them with the login codes. On the success status the returned address goes back to the caller
 * under PersonalActivity.KEY_PERSONAL_HEAD and the screen closes; other statuses go to
 * MyApplication.loginState.
 */
package com.bx.bx_doll.activity.userActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.entity.mifpersonal.MifPersonalInfoClient;
import com.bx.bx_doll.entity.mifpersonal.MifPersonalInfoService;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 更换头像：从相册选一张图片，上传后把新头像地址以 "head" 返回 PersonalActivity
 */
public class ChangeHeadActivity extends BaseActivity {

    /**
     * onActivityResult accepts a result only when it carries this request code.
     */
    public static final int REQUEST_CODE_CHOOSE = 0x001;

    @Bind(R.id.change_head_img)
    SimpleDraweeView mImgHead;
    @Bind(R.id.bt_head_choose)
    Button mBtHeadChoose;
    @Bind(R.id.bt_head_commit)
    Button mBtHeadCommit;

    /**
     * Null until a picture is chosen, and commit refuses to upload while it is null; a later pick
     * replaces it.
     */
    private Uri headUri;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_change_head);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("更换头像");
        // Shows the current head from the login state until a new picture is picked.
        mImgHead.setImageURI(Uri.parse(app.getLoginState().getHeadimg()));
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBtHeadChoose.setOnClickListener(this);
        mBtHeadCommit.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.bt_head_choose://选择图片
                // count(1) limits the pick to one picture, which is why onActivityResult takes
                // only the first Uri.
                Picker.from(this)
                        .count(1)
                        .enableCamera(true)
                        .setEngine(new GlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
                break;
            case R.id.bt_head_commit://上传头像
                if (headUri == null) {
                    showMessage("请选择图片");
                } else {
                    setHead();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so headUri and the preview stay as they
        // were.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> selected = PicturePickerUtils.obtainResult(data);
            // Guards against an OK result with no picture, which would make get(0) fail.
            if (!selected.isEmpty()) {
                headUri = selected.get(0);
                mImgHead.setImageURI(headUri);
            }
        }
    }

    /**
     * 修改信息接口 dataflag 1：头像，图片作为 headimg 上传
     */
    private void setHead() {
        // Copies the whole picture into memory 1024 bytes at a time; for example, a 2500-byte file
        // takes reads of 1024, 1024 and 452 bytes before read returns -1.
        byte[] image;
        try {
            InputStream in = getContentResolver().openInputStream(headUri);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            in.close();
            image = bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("图片读取失败");
            return;
        }
        MifPersonalInfoClient mifPersonalInfoClient = new MifPersonalInfoClient();
        mifPersonalInfoClient.setAuthCode(app.getLoginState().getAuthCode());
        mifPersonalInfoClient.setDataflag(1);
        mifPersonalInfoClient.setPhonecode(app.getLoginState().getPhonecode());
        HttpParams httpParams = mifPersonalInfoClient.getHttpParams();
        // The raw bytes travel in the same params as the auth code, dataflag and phone code.
        httpParams.put("headimg", image);

        MyBxHttp.getBXhttp().post("https://api.example/userAction/service.do", httpParams, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                MifPersonalInfoService mifPersonalInfoService = Parser.getSingleton().getParserServiceEntity(MifPersonalInfoService.class, t);
                // A reply that does not parse is dropped with no message shown.
                if (mifPersonalInfoService != null) {
                    // Only this status counts as success, and the reply's results then hold the
                    // new head address.
                    if (mifPersonalInfoService.getStatus().equals("2001004")) {
                        Intent intent = new Intent();
                        intent.putExtra(PersonalActivity.KEY_PERSONAL_HEAD, mifPersonalInfoService.getResults());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MyApplication.loginState(ChangeHeadActivity.this, mifPersonalInfoService);
                    }
                    // The server message is shown in both branches, after finish() in the success
                    // case.
                    showMessage(mifPersonalInfoService.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }
}
