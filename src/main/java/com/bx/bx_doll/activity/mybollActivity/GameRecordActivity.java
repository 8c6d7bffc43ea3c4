/*
 * Shows one grab record, with its name, date, record id and image taken from the Intent. From
 * there the appeal button starts ComplaintActivity and passes the same four values on.
 */
package com.bx.bx_doll.activity.mybollActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 抓取记录成功界面
 */
public class GameRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values match ComplaintActivity's keys, but the click handler still sends the record
     * through ComplaintActivity's own constants.
     */
    public static final String KEY_RECORD_NAME = "name";
    public static final String KEY_RECORD_IMG = "img";
    public static final String KEY_RECORD_DATE = "date";
    public static final String KEY_RECORD_RECORDID = "recordid";

    @Bind(R.id.game_head)
    SimpleDraweeView mGameHead;
    @Bind(R.id.game_room)
    TextView mTvGameRoom;
    @Bind(R.id.game_date)
    TextView mTvGameDate;
    @Bind(R.id.tv_game_id)
    TextView mTvGameId;
    @Bind(R.id.bt_game_complaint)
    Button mBtComplaint;

    /**
     * Stored as fields rather than locals, because widgetClick forwards them long after initData
     * has read them.
     */
    private String name;
    private String date;
    private String img;
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_game_record);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("游戏记录");
        Intent intent = getIntent();
        name = intent.getStringExtra(KEY_RECORD_NAME);
        date = intent.getStringExtra(KEY_RECORD_DATE);
        img = intent.getStringExtra(KEY_RECORD_IMG);
        recordId = intent.getStringExtra(KEY_RECORD_RECORDID);
        mTvGameRoom.setText(name);
        mTvGameDate.setText(date);
        mTvGameId.setText(recordId);
        mGameHead.setImageURI(Uri.parse(img));


    }

    @Override
    public void initWidget() {
        super.initWidget();
        mBtComplaint.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);

        switch (v.getId()) {
            // Forwards the stored values unchanged; a null extra received here is passed on as
            // null.
            case R.id.bt_game_complaint://立即申诉
                Intent intent = new Intent(this, ComplaintActivity.class);
                intent.putExtra(ComplaintActivity.KEY_PLAINT_NAME, name);
                intent.putExtra(ComplaintActivity.KEY_PLAINT_IMG, img);
                intent.putExtra(ComplaintActivity.KEY_PLAINT_DATE, date);
                intent.putExtra(ComplaintActivity.KEY_PLAINT_RECORDID, recordId);
                startActivity(intent);
                break;
        }
    }
}
