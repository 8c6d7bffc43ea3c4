/*
 * Shows the rooms of one doll machine in a grid and lets the user enter a room, reserve a place in
 * it, or cancel a reservation. The machine id and an initial room list arrive in the launching
 * intent. getRoomList then fetches the current list from the server, and that list both feeds
 * BollRoomAdapter and is indexed by the positions the adapter's callbacks report. Button taps
 * branch on the button's current text, post an appointment request, and flip the button's look
 * once the server confirms. Entering a room posts a request and, on success, opens
 * RoomDetailActivity with the room's fields as extras.
 */
package com.bx.bx_doll.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.bx_doll.R;
import com.bx.bx_doll.activity.base.BaseActivity;
import com.bx.bx_doll.adapter.BollRoomAdapter;
import com.bx.bx_doll.dialog.DialogProgress;
import com.bx.bx_doll.entity.dollAppoint.AppointBollClient;
import com.bx.bx_doll.entity.dollAppoint.AppointBollService;
import com.bx.bx_doll.entity.enterRoom.EnterRoomClient;
import com.bx.bx_doll.entity.enterRoom.EnterRoomService;
import com.bx.bx_doll.entity.roomlList.GetRoomListClient;
import com.bx.bx_doll.entity.roomlList.GetRoomListService;
import com.bx.bx_doll.entity.roomlList.PersonInfo;
import com.bx.bx_doll.entity.roomlList.Roomnfo;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.bx.frame.http.HttpCallBack;
import com.bx.frame.parser.Parser;

import java.io.Serializable;
import java.util.List;

/**
 * 房间列表
 */
public class BollRoomActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate through the matching ViewBinder, which fails if any
     * of these ids is missing from activity_bollroom.
     */
    @Bind(R.id.dollroom_gridview) GridView mGridView;
    @Bind(R.id.bollroom_name) TextView mTvName;
    @Bind(R.id.bollroom_time) TextView mTvtime;
    @Bind(R.id.bollroom_all) TextView mTvAll;
    @Bind(R.id.text_tip) TextView mTvNoDate;

    private BollRoomAdapter mAdapter;
    /**
     * Starts as the list passed in the intent and is replaced by each successful getRoomList
     * response, which also hands it to the adapter; click callbacks index this list with grid
     * positions.
     */
    private List<Roomnfo> roomResults;
    /**
     * Written from the tapped room and from a successful appointment response; nothing in this
     * class reads it afterwards.
     */
    private int sort;
    /**
     * Sent as the bollid of every room-list request, so it must be set before getRoomList first
     * runs.
     */
    private String systemId;//娃娃机id
    /**
     * Extra keys that callers must use when launching this activity; INTENT_ROOM_LIST must carry a
     * serializable List of Roomnfo.
     */
    public static String INTENT_DOLLNAME = "bollname";
    public static String INTENT_BASEONNO = "baseno";
    public static String INTENT_ROOMNUM = "roommum";
    public static String INTENT_ROOMID = "id";//娃娃机id
    public static String INTENT_ROOM_LIST = "roomList";
    private DialogProgress loadingDialog;
    /**
     * Captures the button text at tap time; getAppoint's callback reads it later to choose which
     * way to flip the button.
     */
    private String btStartText;//按钮状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_bollroom);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("");
        Intent intent = getIntent();
        String dollName = intent.getStringExtra(INTENT_DOLLNAME);
        String baseno = intent.getStringExtra(INTENT_BASEONNO);
        // The room count is read here but not kept; the label below takes its count from the list
        // size instead.
        intent.getIntExtra(INTENT_ROOMNUM, -1);
        systemId = intent.getStringExtra(INTENT_ROOMID);
        // Unchecked cast of the serialized extra; until the first server response arrives this
        // list only supplies the machine count shown below.
        roomResults = (List<Roomnfo>) intent.getSerializableExtra(INTENT_ROOM_LIST);
        mTvName.setText(dollName);
        // Appends the per-play suffix to the price, so a baseno of "5" shows "5/次".
        mTvtime.setText(baseno + "/次");
        mTvAll.setText("共" + roomResults.size() + "台");
        // Must be created before getRoomList, which shows this dialog as soon as it starts.
        loadingDialog = new DialogProgress(this);
        getRoomList();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the room list on every resume, including when the user comes back from
        // RoomDetailActivity, so room states and reservations are reloaded.
        getRoomList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mAdapter = new BollRoomAdapter(this);
        mGridView.setAdapter(mAdapter);
        // Both callbacks receive the grid position, which is used directly as an index into
        // roomResults.
        mAdapter.setmOnItemRoomListener(new BollRoomAdapter.OnItemRoomListener() {
            @Override
            public void imgClick(int position) {
                String state = roomResults.get(position).getState();
                // A room whose state is "维护中" (under maintenance) only shows a message; every
                // other state goes on to enterRoom.
                if (state.equals("维护中")){
                    showMessage("设备维护中，无法点入房间");
                }else{
                    enterRoom(position);
                }
            }

            @Override
            public void butClick(int position, TextView mBtYuyue) {
                sort =  roomResults.get(position).getSort();
                initGameStart(mBtYuyue,position);
            }
        });

    }

    //游戏状态图标点击改变状态
    private void initGameStart(TextView mBtYuyue, int position){
        //如果开始游戏按钮点击，改为红色并进入房间
        btStartText = mBtYuyue.getText().toString();
        // The button's text alone picks the action. "开始游戏" restyles the button and enters the
        // room, "取消预约" posts type 2 and "立即预约" posts type 1; any other text does nothing.
        if (btStartText.equals("开始游戏")){
            initStartView(mBtYuyue,position);
            enterRoom(position);

        }else if (btStartText.equals("取消预约")){//取消预约
            String systemid = roomResults.get(position).getSystemid();
            getAppoint(2,systemid, mBtYuyue,position);
        }else if (btStartText.equals("立即预约")){//预约
            String systemid = roomResults.get(position).getSystemid();
            getAppoint(1,systemid, mBtYuyue,position);
        }
    }

    //开始游戏
    private void initStartView(TextView mBtYuyue, int position){
        // Sets the same red background and start text that the button already had when
        // initGameStart chose this branch.
        mBtYuyue.setBackground(getResources().getDrawable(R.drawable.shape_red));
        mBtYuyue.setText("开始游戏");
    }
    /**
     * The texts set by these helpers must match the strings compared in initGameStart exactly,
     * because the next tap branches on them.
     */
    private void initAppointView(TextView mBtYuyue){
        mBtYuyue.setBackground(getResources().getDrawable(R.drawable.shape_red));
        mBtYuyue.setText("立即预约");
    }
    private void initCancalView(TextView mBtYuyue){
        mBtYuyue.setBackground(getResources().getDrawable(R.drawable.shape_purple));
        mBtYuyue.setText("取消预约");
    }

    /**
     * 预约娃娃机
     */
    private void getAppoint(int type, String systemid, final TextView mBtYuyue, final int position ){
        // The request carries the logged-in auth code, the tapped room's systemid as roomid, and
        // the type chosen in initGameStart.
        AppointBollClient abc = new AppointBollClient();
        abc.setAuthCode(app.getLoginState().getAuthCode());
        abc.setRoomid(systemid);
        abc.setType(type);
        MyBxHttp.getBXhttp().post("https://api.example/grabAction/service.do", abc.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                AppointBollService appointBollService = Parser.getSingleton().getParserServiceEntity(AppointBollService.class, t);
                if (appointBollService != null){
                    String status = appointBollService.getStatus();
                    // Only this status changes anything: it reloads the room list and toggles the
                    // button. For example, a tap on "立即预约" that receives this status turns the
                    // button purple with "取消预约".
                    if (status.equals("2004001")){
                        sort = appointBollService.getSort();
                        getRoomList();
                        if (btStartText.equals("立即预约")){
                            initCancalView(mBtYuyue);
                        }else if (btStartText.equals("取消预约")) {
                            initAppointView(mBtYuyue);
                        }
                    }
                    // The server's message is shown for every parsed response, whether or not the
                    // status matched.
                    showMessage(appointBollService.getMessage());
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
            }
        });
    }

    /**
     * 获取娃娃机下的房间列表
     */
    public void getRoomList(){
        // Each exit path of the callback dismisses this dialog: success, failure and a response
        // that fails to parse.
        loadingDialog.show();
        GetRoomListClient getRoomListClient = new GetRoomListClient();
        getRoomListClient.setAuthCode(app.getLoginState().getAuthCode());
        getRoomListClient.setBollid(systemId);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", getRoomListClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                GetRoomListService getRoomListService = Parser.getSingleton().getParserServiceEntity(GetRoomListService.class, t);
                // The dialog is dismissed before the null check, so it also closes when the
                // response cannot be parsed.
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
                if (getRoomListService != null){

                    String status = getRoomListService.getStatus();
                    // On this status the new list replaces roomResults and is pushed to the
                    // adapter, keeping click positions aligned with what the grid shows. Any other
                    // status passes the whole response to MyApplication.loginState.
                    if (status.equals("2003002")){
                        roomResults = getRoomListService.getResults();
                        mAdapter.setData(roomResults);
                    }else{//切换状态
                        MyApplication.loginState(BollRoomActivity.this, getRoomListService);
                    }

                    String message = getRoomListService.getMessage();
                    // Installs the tip view as the grid's empty view, so it is displayed while the
                    // adapter has no rooms.
                    if (message.equals("暂无数据")){
                        mTvNoDate.setText("抱歉，还没有相关数据哦");
                        mGridView.setEmptyView(mTvNoDate);
                    }
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                super.onFailure(errorNo, strMsg);
                if (loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 进入房间
     */
    private void enterRoom(final int position){
        EnterRoomClient enterRoomClient = new EnterRoomClient();
        enterRoomClient.setAuthCode(app.getLoginState().getAuthCode());
        enterRoomClient.setSystemid(roomResults.get(position).getSystemid());
        // The type sent with an enter-room request is always 1 here.
        enterRoomClient.setType(1);
        MyBxHttp.getBXhttp().post("https://api.example/bollAction/service.do", enterRoomClient.getHttpParams(), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                EnterRoomService enterRoomService = Parser.getSingleton().getParserServiceEntity(EnterRoomService.class, t);
                if (enterRoomService != null){
                    String status = enterRoomService.getStatus();
                    // Only this status opens the room. All the room's fields are read from
                    // roomResults at the moment the response arrives, and the list of people
                    // returned by the server goes along as otherhead.
                    if (status.equals("2003004")){
                        List<PersonInfo> enterResult = enterRoomService.getResults();
                        Intent intent = new Intent(BollRoomActivity.this, RoomDetailActivity.class);
                        intent.putExtra("flagGuide", enterRoomService.getFlag());//指引flag
                        intent.putExtra("otherhead",  (Serializable)enterResult);//用户头像inforesult
                        intent.putExtra("appointstate", roomResults.get(position).getAppointstate());//预约状态
                        intent.putExtra("personal",  (Serializable)roomResults.get(position).getPersonInfo());//个人信息
                        intent.putExtra("grab",  (Serializable)roomResults.get(position).getGrabInfo());//抓中记录

                        intent.putExtra("roomid", roomResults.get(position).getRoomid());
                        intent.putExtra("systemid", roomResults.get(position).getSystemid());//娃娃机id
                        intent.putExtra("roomimg", roomResults.get(position).getRoomimg());//封面
                        intent.putExtra("state",roomResults.get(position).getState()); //状态
                        intent.putExtra("guessmoney",roomResults.get(position).getGuessmoney());
                        intent.putExtra("guessbrief",roomResults.get(position).getBrief());
                        intent.putExtra("max",roomResults.get(position).getGuessmax());
                        intent.putExtra("min",roomResults.get(position).getGuessmin());
                        intent.putExtra("url",roomResults.get(position).getInfourl());
                        intent.putExtra("uid",roomResults.get(position).getUid());
                        intent.putExtra("username",roomResults.get(position).getUsername());
                        intent.putExtra("head",roomResults.get(position).getHeadimg());//游戏者头像
                        // Besides filling the intent, this records the room's current player head
                        // image and username in the shared login state.
                        app.getLoginState().setPaleyheadimg(roomResults.get(position).getHeadimg());
                        app.getLoginState().setUsername(roomResults.get(position).getUsername());
                        //游戏信息
                        intent.putExtra("sort",roomResults.get(position).getSort());
                        intent.putExtra("qiang",roomResults.get(position).getGstrength());//强
                        intent.putExtra("ruo",roomResults.get(position).getLstrength()); //弱
                        intent.putExtra("time",roomResults.get(position).getGameTime()); //爪持续时间
                        intent.putExtra("sctream",roomResults.get(position).getCstream()); //控制推流
                        intent.putExtra("sstream",roomResults.get(position).getSstreeam()); //娃娃机推流
                        intent.putExtra("money",roomResults.get(position).getMoney()); //玩一次的价格
                        intent.putExtra("grabrate",roomResults.get(position).getGrabrate());//抓取概率
                        intent.putExtra("queuenum",roomResults.get(position).getQueuenum());//预约人数
                        intent.putExtra("guessstate",roomResults.get(position).getGuessstate());//猜中状态
                        intent.putExtra("guesssuccess",roomResults.get(position).getGuesssuccess());//猜中成功用户
                        intent.putExtra("grabnum",roomResults.get(position).getGrabnum());//抓中数量
                        intent.putExtra("roomname",roomResults.get(position).getRoomname()); //房间名
                        intent.putExtra("backmusic",roomResults.get(position).getBackmusic()); //背景音乐
                        // With CLEAR_TOP plus SINGLE_TOP, an existing RoomDetailActivity in the
                        // task has the activities above it cleared and receives this intent
                        // through onNewIntent, instead of a second instance being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
}
