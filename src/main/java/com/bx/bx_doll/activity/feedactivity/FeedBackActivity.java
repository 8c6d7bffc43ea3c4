/*
 * Feedback form screen: the user picks a reason from a server-supplied list, types text and
 * optionally attaches pictures, then publishes everything in one POST. initData loads the reasons
 * and sets up a grid whose first cell opens a multi-picture picker. The picked URIs come back
 * through onActivityResult, where each file is compressed, rotation-corrected and stored as
 * encoded bytes in bitList, and onResume then swaps the grid to show the chosen pictures. The
 * publish button checks that a reason and text are present before feek sends them with every
 * stored image.
 */
package com.bx.bx_doll.activity.feedactivity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.FeedReasonAdapter;
import com.bx.bx_doll.adapter.ImgGridAdapter;
import com.bx.bx_doll.entity.appeal.AppealInfo;
import com.bx.bx_doll.entity.appeal.GetAppealClient;
import com.bx.bx_doll.entity.appeal.GetAppealService;
import com.bx.bx_doll.entity.feedback.FeedbackAddClient;
import com.bx.bx_doll.entity.feedback.FeedbackAddService;
import com.bx.bx_doll.util.BxUtil;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.bx_doll.widget.MyGridView;
import com.bx.bx_doll.widget.MyListView;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.http.HttpParams;
import com.bx.frame.parser.Parser;
import com.facebook.drawee.view.SimpleDraweeView;

import io.valuesfeng.picker.Picker;
import io.valuesfeng.picker.engine.GlideEngine;
import io.valuesfeng.picker.utils.PicturePickerUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags the picker request so onActivityResult can recognise its result; it must match the
     * value passed to forResult.
     */
    public static final int REQUEST_CODE_CHOOSE = 0x001;
    public static Bitmap bimap;

    @Bind(R.id.gridview_feedbak)
    MyGridView imgGridView;
    @Bind(R.id.etFeedBack)
    EditText mEtFeedBack;
    @Bind(R.id.lv_feed_reason)
    MyListView mLvReason;

    private FeedReasonAdapter reasonAdapter;
    /**
     * Both stay null until a reason row is tapped; widgetClick uses a null or empty reasonId to
     * block publishing.
     */
    private String reasonId, reasonTitle;
    /**
     * Filled by getAppeal; the row listener indexes into it, so the adapter's rows must come from
     * this same list.
     */
    private List<AppealInfo> appealResult;
    private Bitmap bmp;
    /**
     * One encoded picture per entry, appended as each file finishes processing; feek sends them as
     * image1, image2 and so on in list order.
     */
    private ArrayList<ByteArrayOutputStream> bitList;
    private ByteArrayOutputStream bos;
    /**
     * Set from the last picked URI and cleared in onResume, acting as a one-shot flag that a new
     * selection needs displaying.
     */
    private String pathImage;
    private SimpleAdapter simpleAdapter;

    @Override
    public void setRootView() {
        super.setRootView();
        // Pans the window instead of resizing it when the keyboard opens, keeping the focused
        // feedback field visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initData() {
        super.initData();

        setTitle("意见反馈");

        tvOk.setVisibility(View.VISIBLE);
        tvOk.setText("发布");

        bitList = new ArrayList<>();

        initGridView();
        getAppeal();

    }

    /**
     * Type 3 requests the feedback reasons; status 2001008 means the list came back, any other
     * parsed status is handed to MyApplication.loginState, and network failures are silently
     * ignored.
     */
    private void getAppeal() {
        final GetAppealClient getAppealClient = new GetAppealClient();
        getAppealClient.setAuthCode(app.getLoginState().getAuthCode());
        getAppealClient.setType(3);
        MyBxHttp.getBXhttp().post("https://service.example/userAction/service.do", getAppealClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetAppealService getAppealService = Parser.getSingleton().getParserServiceEntity(GetAppealService.class, t);

                if (getAppealService != null) {

                    if (getAppealService.getStatus().equals("2001008")) {

                        appealResult = getAppealService.getResults();
                        // reasonAdapter is created in initWidget, which must have run before this
                        // response arrives.
                        reasonAdapter.setData(appealResult);

                    } else {
                        MyApplication.loginState(FeedBackActivity.this, getAppealService);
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
     * Backs the SimpleAdapter; entry 0 holds the add-picture placeholder bitmap under the key
     * itemImage.
     */
    private ArrayList<HashMap<String, Object>> imageItem;

    private void initGridView() {
        bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.fankui_tupian2x);
        imageItem = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemImage", bmp);
        imageItem.add(map);

        simpleAdapter = new SimpleAdapter(this, imageItem,
                R.layout.griditem_addpic,
                new String[]{"itemImage"}, new int[]{R.id.imageView1});

        // Returning true tells SimpleAdapter a Bitmap was placed into the SimpleDraweeView; for
        // any other view or value, false lets SimpleAdapter apply its own default binding.
        simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            public boolean setViewValue(View view,
                                        Object data, String textRepresentation) {
                boolean bln = false;
                if (view instanceof SimpleDraweeView) {

                    if (data instanceof Bitmap) {
                        SimpleDraweeView imageView = (SimpleDraweeView) view;
                        Bitmap bitmap = (Bitmap) data;

                        imageView.setImageBitmap(bitmap);
                        bln = true;
                    }
                }
                return bln;
            }
        });


        imgGridView.setAdapter(simpleAdapter);
        imgGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v,
                                            int position, long id) {

                        // Ten entries means the placeholder plus nine pictures, the same limit as
                        // the picker's count(9); otherwise only the placeholder at position 0
                        // opens the picker.
                        if (imageItem.size() == 10) { //第一张为默认图片
                            Toast.makeText(FeedBackActivity.this, "图片数9张已满", Toast.LENGTH_SHORT).show();
                        } else if (position == 0) { //点击图片位置为+ 0代表第一张图片 加号位置
                            Toast.makeText(FeedBackActivity.this, "添加图片", Toast.LENGTH_SHORT).show();
                            // Camera capture is allowed too; the chosen URIs arrive in
                            // onActivityResult under REQUEST_CODE_CHOOSE.
                            Picker.from(FeedBackActivity.this)
                                .count(9)
                                .enableCamera(true)
                                .setEngine(new GlideEngine())
                                .forResult(REQUEST_CODE_CHOOSE);
                        }

                    }
                });

    }


    /**
     * Compresses one picked file with Luban at THIRD_GEAR; on success the compressed file is
     * decoded, turned upright with BxUtil.reviewPicRotate and re-encoded as PNG into a fresh
     * stream appended to bitList.
     */
    private void compressWithLs(File file) {
        Luban.get(this)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        bitmap = BxUtil.reviewPicRotate(bitmap,file.getPath());
                        bos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 30, bos);
                        bitList.add(bos);
                    }

                }).launch();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        reasonAdapter = new FeedReasonAdapter(this);
        mLvReason.setAdapter(reasonAdapter);

        // Records the tapped reason's title and id from appealResult and redraws the list with
        // that row marked selected.
        reasonAdapter.setOnItemListener(new FeedReasonAdapter.OnItemListener() {
            @Override
            public void onClick(int postion) {
                reasonTitle = appealResult.get(postion).getTitle();
                reasonId = appealResult.get(postion).getId();
                reasonAdapter.setSelection(postion);
                reasonAdapter.notifyDataSetChanged();
            }
        });

    }

    private String feedbackContent;

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.tv_ok:
                feedbackContent = mEtFeedBack.getText().toString();

                // The reason is checked before the text, so with both missing only the reason
                // prompt appears.
                if ("".equals(reasonId)||reasonId==null) {
                    showMessage("请选择反馈原因");
                } else if ("".equals(feedbackContent)) {//反馈内容为空
                    showMessage("请输入您要反馈的内容");
                } else {

                    //执行上传操作
                    feek(feedbackContent);

                }
                break;
        }
    }


    /**
     * Sends reason id, text and all stored pictures in one request; images are keyed image1 to
     * imageN by bitList order, so two stored pictures give image1 and image2, and with none only
     * the text fields go. Integer.parseInt throws NumberFormatException if the reason id is not a
     * decimal integer.
     */
    private void feek(String content) {

        FeedbackAddClient feedbackClient = new FeedbackAddClient();
        feedbackClient.setAuthCode(app.getLoginState().getAuthCode());
        feedbackClient.setContent(content);
        feedbackClient.setTid(Integer.parseInt(reasonId));

        HttpParams httpParams = feedbackClient.getHttpParams();

        for (int i = 0; i < bitList.size(); i++) {
            httpParams.put("image" + (i + 1), bitList.get(i).toByteArray());
        }

        MyBxHttp.getBXhttp().post("https://service.example/userAction/service.do", httpParams, new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                FeedbackAddService feedbackService = Parser.getSingleton().getParserServiceEntity(FeedbackAddService.class, t);
                if (feedbackService != null) {
                    // Status 2001006 closes the screen, but the steps below still run on the
                    // finishing activity, so the server message is shown either way.
                    if (feedbackService.getStatus().equals("2001006")) {//反馈提交成功
                        finish();
                    }

                    if (feedbackService.getStatus().equals(MyApplication.NOT_LOGGED_IN)) {
                        MyApplication.loginState(FeedBackActivity.this, feedbackService);
                    } else {
                        MyApplication.loginState(FeedBackActivity.this, feedbackService);
                    }
                    showMessage(feedbackService.getMessage());
                }

            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                // Shows the HTTP layer's failure text; nothing is retried and the stored pictures
                // are kept for another attempt.
                showMessage(strMsg);
            }
        });
    }

    /**
     * Latest picker result; onResume passes it to ImgGridAdapter, so it must be set whenever
     * pathImage is.
     */
    private List<Uri> mSelected;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Pick the returned URIs
            mSelected = PicturePickerUtils.obtainResult(data);

            for (Uri p : mSelected) {
                // Overwritten on every pass, so it ends as the last picture's path; its only use
                // is as the flag read in onResume.
                pathImage = p.getPath();
                Uri u = Uri.parse(String.valueOf(p));
                String filePath = getRealFilePath(this, u);
                // If starting the compression throws, the picture is decoded directly,
                // rotation-corrected and stored as PNG at quality 100 instead, and the loop
                // continues with the next URI.
                try {
                    compressWithLs(new File(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    //由于Android手机拍摄的图片会因为摆放角度问题导致图片翻转，需要修正
                    bitmap = BxUtil.reviewPicRotate(bitmap,filePath);
                    bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    bitList.add(bos);
                }

            }
        }

    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume when the picker returns, so a non-empty pathImage
        // means a fresh selection; the grid gets an ImgGridAdapter over mSelected, and clearing
        // the flag makes later resumes leave the grid alone.
        if (!TextUtils.isEmpty(pathImage)) {
            ImgGridAdapter adapter = new ImgGridAdapter(this, mSelected, mSelected.size());
            imgGridView.setAdapter(adapter);
            simpleAdapter.notifyDataSetChanged();
            pathImage = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated FeedBackActivity$$ViewBinder; the grid,
        // edit text and reason list are null before this call.
        ButterKnife.bind(this);

    }
}
