/*
 * Drives the room list, the game room, and the queue-turn and guess-win dialogs that the server
 * pushes, always starting from a real login and the home grid. The moves of other players and
 * reads of the user's own server state go through call(), which posts JSON straight to the local
 * server with that phone's auth code. Video and signalling are driven through
 * RtcEngine.deliverRemoteVideo and AgoraAPIOnlySignal.deliverInstantMessage. login() stores the
 * home controller in home, and setUp resets static fields so no state crosses tests. A pushed
 * dialog is found by comparing ShadowDialog's shown list before and after the push.
 */
package com.bx.bx_doll;

import static com.bx.bx_doll.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.bx_doll.activity.BollRoomActivity;
import com.bx.bx_doll.activity.LoginActivity;
import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.activity.MyDollCurrencyActivity;
import com.bx.bx_doll.activity.RoomDetailActivity;
import com.bx.bx_doll.entity.LoginStateEntity;
import com.bx.bx_doll.entity.roomlList.PersonInfo;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.NetUtil;

import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.RtcEngine;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The room list, the game room, and the queue-turn and guess-win notices, run from the
 * login through the home grid against the game server's stand-in and the Agora stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    /**
     * PHONE is the user who logs in; OTHER plays machines and THIRD waits in queues, both only
     * through call().
     */
    private static final String PHONE = "13912345678", OTHER = "13922222222", THIRD = "13933333333";

    /**
     * JUnit applies this rule around every test, and AppRun.server serves both the app and call()
     * while it is in force.
     */
    @Rule
    public final TestRule gameServer = AppRun.serverRule();
    /** The home screen the login opened. */
    private ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        // each test is a fresh app: statics kept from the test before are cleared
        clear(RtcEngine.class, "sEngine", null);
        // NetUtil.lastClickTime is written back to 0L, since its value would otherwise carry over
        // from the previous test in the same JVM.
        clear(NetUtil.class, "lastClickTime", 0L);
    }

    /**
     * Writes a static field through reflection; setAccessible allows private fields, and the null
     * target selects the static.
     */
    private static void clear(Class<?> cls, String name, Object value) throws Exception {
        // getDeclaredField throws if the class has no field of that name, which fails setUp at
        // once.
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    // 1. the room list of a machine type, booking a busy machine, entering a room
    @Test
    public void roomListShowsTheRoomsBooksABusyMachineAndEntersARoom() throws Exception {
        // Room 101 is made busy (OTHER playing at 20, THIRD queued), the same state busy() sets
        // up, before the list ever loads.
        call(OTHER, "1005002", "roomid", 101, "money", "20");
        call(THIRD, "1004001", "roomid", "101", "type", 1);
        MainActivity main = login();
        openMachine(main, 0);
        BollRoomActivity list = AppRun.awaitNext();
        GridView rooms = list.findViewById(R.id.dollroom_gridview);
        // Three rooms must be in the adapter, and at least the first two laid out, before their
        // views are read.
        AppRun.idleUntil(() -> rooms.getAdapter().getCount() == 3 && rooms.getChildCount() >= 2);
        assertEquals("萌萌熊", text(list, R.id.bollroom_name));
        assertEquals("20/次", text(list, R.id.bollroom_time));
        assertEquals("共3台", text(list, R.id.bollroom_all));
        // Child 0 is room 101, which is busy, and child 1 is room 102, which is free.
        View busy = rooms.getChildAt(0), free = rooms.getChildAt(1);
        assertEquals("编号101", text(busy, R.id.bollroom_num));
        assertEquals("游戏中", text(busy, R.id.bollroom_state));
        assertEquals("空闲中", text(free, R.id.bollroom_state));

        TextView book = busy.findViewById(R.id.bollroom_yuyue);
        assertEquals("立即预约", book.getText().toString());
        book.performClick();
        // The button turns into the cancel label once the server confirms the booking.
        AppRun.idleUntil(() -> "取消预约".equals(book.getText().toString()));
        assertEquals("预约成功", AppRun.anyToast());
        // The user's sort in room 101's queue is 2, because THIRD queued first.
        assertEquals(2, call(PHONE, "1005004", "rid", "101").getInt("sort"));

        // Entering room 102 must hand the room screen its ids, both stream names and the room name
        // as extras.
        free.findViewById(R.id.bollroom_live).performClick();
        RoomDetailActivity room = AppRun.awaitNext();
        Intent extras = room.getIntent();
        assertEquals("102", extras.getStringExtra("systemid"));
        assertEquals("c102", extras.getStringExtra("sctream"));
        assertEquals("s102", extras.getStringExtra("sstream"));
        assertEquals("萌萌熊2号机", extras.getStringExtra("roomname"));
        // otherhead is a serialized list of the people in the room; one person is expected here.
        assertEquals(1, ((List<PersonInfo>) extras.getSerializableExtra("otherhead")).size());
    }

    // 2. the live room: what it shows, its two camera streams, and its chat
    @Test
    public void gameRoomShowsTheRoomItsStreamsAndItsChat() throws Exception {
        MainActivity main = login();
        // Position 2 of the home grid leads straight into room 301; no room list screen is shown
        // in between.
        openMachine(main, 2);
        RoomDetailActivity room = AppRun.awaitNext();
        // The coins are read after entering, so anything the login changed is already counted.
        int coins = AppRun.server.user(PHONE).getInt("money");
        assertEquals("粉红兔1号机", text(room, R.id.tv_title));
        assertEquals("1人围观", text(room, R.id.room_user_count));
        assertEquals("40/次", text(room, R.id.game_start_jinbi));
        assertEquals("抓中率 30%", text(room, R.id.room_game_zzl));
        assertEquals(coins, coinsShown(room));
        assertEquals("0人排队", text(room, R.id.room_game_count));
        assertEquals("最近抓中(1)", text(room, R.id.tv_last_grab));
        room.findViewById(R.id.tv_last_grab).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_friend_his).getVisibility());
        assertEquals(1, ((ListView) room.findViewById(R.id.lv_room_game)).getAdapter().getCount());
        // The web view loads the page of this doll's type, judged by the URL ending.
        assertTrue(shadowOf((WebView) room.findViewById(R.id.webview_game)).getLastLoadedUrl().endsWith("/files/doll3.html"));
        LoginStateEntity state = MyApplication.get(room).getLoginState();
        // Entering stores the room's system id in the login state, under both fields.
        assertEquals("301", state.getRoomSystemid());
        assertEquals("301", state.getRoomSystemidapp());

        // The video engine first joins the c-stream channel of room 301.
        AppRun.idleUntil(() -> RtcEngine.current() != null && "c301".equals(RtcEngine.current().getChannel()));
        // deliverRemoteVideo returns true once a frame for user 7 has gone to the engine; the room
        // then adds one view to its container.
        assertTrue(RtcEngine.deliverRemoteVideo(7, 640, 480));
        ViewGroup video = room.findViewById(R.id.room_video);
        AppRun.idleUntil(() -> video.getChildCount() == 1);
        // The switch button moves the engine to the s-stream channel and removes the old video
        // view.
        room.findViewById(R.id.img_user_zhuanhuan).performClick();
        AppRun.idleUntil(() -> "s301".equals(RtcEngine.current().getChannel()));
        assertEquals(0, video.getChildCount());

        room.findViewById(R.id.rl_room_talk).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_shurukuang).getVisibility());
        // An empty message is refused with a toast and nothing is sent.
        room.findViewById(R.id.bt_game_send).performClick();
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        ((EditText) room.findViewById(R.id.et_game_chart)).setText("你好");
        room.findViewById(R.id.bt_game_send).performClick();
        ViewGroup danmaku = room.findViewById(R.id.danmakuView);
        AppRun.idleUntil(() -> danmaku.getChildCount() == 1);
        // A sent line shows as a single danmaku view, with the user's nickname and a full-width
        // colon before the text.
        assertEquals(state.getNickname() + "：你好", ((TextView) danmaku.getChildAt(0)).getText().toString());
        assertEquals("", text(room, R.id.et_game_chart));
    }

    // 2. a game: start, steer, grab, the result, end, and leaving the room
    @Test
    public void gameRoomPlaysAGameToItsResultAndLeaves() throws Exception {
        // With catching set, the grab below ends in a win, which the result dialog title checks.
        AppRun.server.setCatching(true);
        MainActivity main = login();
        openMachine(main, 2);
        RoomDetailActivity room = AppRun.awaitNext();
        int coins = AppRun.server.user(PHONE).getInt("money");
        room.findViewById(R.id.rl_game_start).performClick();
        AppRun.idleUntil(() -> room.findViewById(R.id.ll_operation_go).getVisibility() == View.VISIBLE);
        // Starting costs the room's price of 40, both on screen and on the server.
        assertEquals(coins - 40, coinsShown(room));
        assertEquals(coins - 40, AppRun.server.user(PHONE).getInt("money"));
        assertEquals("30s", text(room, R.id.tv_room_countdown));
        assertEquals("游戏中", text(room, R.id.room_user_state));

        View left = room.findViewById(R.id.ll_game_left);
        // A press and a release on the left control; the only check is that no
        // machine-connection-failure toast follows.
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.settle();
        assertNotEquals("娃娃机连接失败", AppRun.anyToast());

        room.findViewById(R.id.img_game_go).performClick();
        // The result dialog arrives asynchronously, so its showing is polled.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜抓中", shadowOf(result).getTitle().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_operation_start).getVisibility());
        // After the win, the 1003008 list for type 1 holds one record.
        assertEquals(1, call(PHONE, "1003008", "type", 1).getJSONArray("results").length());
        // The negative button closes the result, and the player state goes back to free.
        press(result, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("空闲中", text(room, R.id.room_user_state));

        // 1003002 for doll 3 reports pnum 1 while the user is in the room.
        assertEquals(1, call(PHONE, "1003002", "bollid", "3").getJSONArray("results").getJSONObject(0).getInt("pnum"));
        room.findViewById(R.id.room_backs).performClick();
        assertTrue(room.isFinishing());
        // The finished room is closed so its teardown runs; the count is then polled, since it
        // drops only after that.
        AppRun.closeFinished();
        AppRun.idleUntil(() -> call(PHONE, "1003002", "bollid", "3").getJSONArray("results").getJSONObject(0).getInt("pnum") == 0);
    }

    // 2. not enough coins: the room says so and offers the recharge screen
    @Test
    public void gameRoomWithTooFewCoinsOffersTheRecharge() throws Exception {
        // 10 coins is less than the room's 40, so starting must be refused.
        AppRun.server.user(PHONE).put("money", 10);
        MainActivity main = login();
        openMachine(main, 2);
        RoomDetailActivity room = AppRun.awaitNext();
        int coins = AppRun.server.user(PHONE).getInt("money");
        room.findViewById(R.id.rl_game_start).performClick();
        // The refusal dialog is shown at once on the click, with no idling.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("娃娃币不足，请先充值", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button and the room's recharge link both open
        // MyDollCurrencyActivity.
        assertEquals(MyDollCurrencyActivity.class.getName(), nextScreen().getComponent().getClassName());
        room.findViewById(R.id.room_game_chongzhi).performClick();
        assertEquals(MyDollCurrencyActivity.class.getName(), nextScreen().getComponent().getClassName());
        // No coins were taken by the refused start.
        assertEquals(coins, AppRun.server.user(PHONE).getInt("money"));
    }

    // 2. guessing on the current player, within the room's min and max
    @Test
    public void gameRoomGuessesOnTheCurrentPlayerWithinMinAndMax() throws Exception {
        // OTHER is now playing room 301, so the room shows OTHER as the current player, the one to
        // guess on.
        call(OTHER, "1005002", "roomid", 301, "money", "40");
        MainActivity main = login();
        openMachine(main, 2);
        RoomDetailActivity room = AppRun.awaitNext();
        int coins = AppRun.server.user(PHONE).getInt("money");
        assertEquals(AppRun.server.user(OTHER).getString("nickname"), text(room, R.id.room_user_name));
        assertEquals("游戏中", text(room, R.id.room_user_state));
        // 5 is below the minimum of 10, so it is refused with the range toast.
        guess(room, "5");
        assertEquals("竞猜金额为10-100", AppRun.anyToast());
        guess(room, "20");
        // 20 is within the range; the guess is accepted and costs 20 coins.
        AppRun.idleUntil(() -> "竞猜成功".equals(AppRun.anyToast()));
        assertEquals(coins - 20, coinsShown(room));
        assertEquals(coins - 20, AppRun.server.user(PHONE).getInt("money"));
    }

    // 3. the queue turn notice for the room booked from the list: give up; booked again after watching another room, start
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void queueTurnNoticeOffersTheBookedRoomToGiveUpOrToStart() throws Exception {
        // Room 101 busy with THIRD ahead, so the user's booking is queued behind THIRD.
        busy();
        // The camera permission is granted before login, so the list screen's permission check
        // passes.
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = login();
        openMachine(main, 0);
        // The list screen is started from its intent through a controller, so it can later be
        // stopped and brought back.
        ActivityController<BollRoomActivity> listScreen = AppRun.startController(AppRun.awaitNextIntent());
        BollRoomActivity list = listScreen.get();
        // the screen checks its permissions after half a second: with the camera allowed, the video engine starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The ActivityManager now reports the list screen as the task's top.
        topActivity(list);
        GridView rooms = list.findViewById(R.id.dollroom_gridview);
        // The socket id from the login state is the uid the push must carry.
        int socketid = MyApplication.get(list).getLoginState().getSocketid();

        // no room entered before: the booking from the list gets the turn, given up
        book(rooms);
        turnComes();
        Dialog turn = queueTurn(list, socketid);
        // The screenshot is taken while the turn dialog is still showing.
        AppRun.screenshot(turn.getWindow().getDecorView(), "queue-turn");
        TextView giveUp = turn.findViewById(R.id.dialog_yuyue_fangqi), start = turn.findViewById(R.id.dialog_yuyue_start);
        for (TextView button : new TextView[]{giveUp, start}) {
            // Each button must be at least 44 px high, on a single line, and wide enough for its
            // whole label.
            assertTrue(button.getText() + " shows whole", button.getHeight() >= 44 && button.getLineCount() == 1
                    && button.getWidth() >= button.getPaint().measureText(button.getText().toString()));
        }
        // The countdown starts within 1 to 10, and the start button repeats the same number.
        int count = Integer.parseInt(text(turn, R.id.tv_yuyue_count));
        assertTrue(count > 0 && count <= 10);
        assertEquals("赶紧开始(" + count + ")", start.getText().toString());
        giveUp.performClick();
        assertFalse(turn.isShowing());
        // After giving up, 1005009 for room 101 reports 0.
        AppRun.idleUntil(() -> call(PHONE, "1005009", "rid", 101).getInt("results") == 0);

        // after watching room 102, booked again from the list: the turn starts room 101
        busy();
        // Child 1 is room 102; watching it and coming back shows whether the turn for 101 still
        // applies.
        rooms.getChildAt(1).findViewById(R.id.bollroom_live).performClick();
        ActivityController<RoomDetailActivity> watched = AppRun.startController(AppRun.awaitNextIntent());
        listScreen.pause().stop();
        assertEquals("102", watched.get().getIntent().getStringExtra("systemid"));
        watched.get().findViewById(R.id.room_backs).performClick();
        // AppRun.back runs the return from the watched room to the list screen.
        AppRun.back(listScreen, watched);
        book(rooms);
        turnComes();
        turn = queueTurn(list, socketid);
        // Starting from the notice opens room 101 itself, not 102, and passes base in its extras.
        turn.findViewById(R.id.dialog_yuyue_start).performClick();
        RoomDetailActivity turnRoom = AppRun.awaitNext();
        assertEquals("101", turnRoom.getIntent().getStringExtra("systemid"));
        assertEquals("base", turnRoom.getIntent().getStringExtra("base"));
    }

    // 3. the queue turn notice shows on the screen in front only, and left to run out it ends the turn
    @Test
    public void queueTurnNoticeShowsInFrontOnlyAndRunningOutEndsTheTurn() throws Exception {
        busy();
        MainActivity main = login();
        openMachine(main, 0);
        ActivityController<BollRoomActivity> listScreen = AppRun.startController(AppRun.awaitNextIntent());
        // Home is stopped so it sits behind the list; the check below counts how many notices are
        // showing.
        home.pause().stop();
        BollRoomActivity list = listScreen.get();
        // The list screen is reported as the top, so it is the only screen that should show the
        // notice.
        topActivity(list);
        book(list.findViewById(R.id.dollroom_gridview));
        turnComes();
        Dialog turn = queueTurn(list, MyApplication.get(list).getLoginState().getSocketid());
        AppRun.settle();
        int notices = 0;
        // Only showing dialogs that contain the start button count as turn notices.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            notices += d.isShowing() && d.findViewById(R.id.dialog_yuyue_start) != null ? 1 : 0;
        }
        assertEquals("the home screen behind shows no notice", 1, notices);

        // Ten seconds covers the notice's countdown, which earlier tests saw start at no more than
        // 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(turn.isShowing());
        // Letting the notice run out ends the turn on the server, just as giving up does.
        AppRun.idleUntil(() -> call(PHONE, "1005009", "rid", 101).getInt("results") == 0);
    }

    // 4. the guess win notice, closed by its button and by its close icon
    @Test
    public void guessWinNoticeOpensAndCloses() throws Exception {
        MainActivity main = login();
        int socketid = MyApplication.get(main).getLoginState().getSocketid();
        // Pushed on the home screen, the win dialog shows the reward text.
        Dialog won = guessWon(main, socketid);
        assertEquals("奖励已放入余额", text(won, R.id.guess_success_content));
        won.findViewById(R.id.dialog_success_know).performClick();
        assertFalse(won.isShowing());
        // A second push opens a new dialog, which is then closed with its close icon instead of
        // its button.
        won = guessWon(main, socketid);
        won.findViewById(R.id.dialog_start_close).performClick();
        assertFalse(won.isShowing());
    }

    // ---- the user's steps ----

    /** Logs in through the login screen with the code the stand-in "sent", and waits for the user's profile. */
    private MainActivity login() throws Exception {
        // Logs in through the login screen, then keeps the home screen's controller in the home
        // field.
        LoginActivity login = AppRun.start(new Intent(AppRun.app(), LoginActivity.class));
        AppRun.loginByPhone(login, PHONE);
        home = AppRun.startController(AppRun.awaitNextIntent());
        // Screens that finished during login, such as the login screen, are closed before the test
        // continues.
        AppRun.closeFinished();
        MainActivity main = home.get();
        // the user's profile (1001002) has come: the home screen has saved it
        AppRun.idleUntil(() -> !MyApplication.get(main).getLoginState().getInvicateurl().isEmpty());
        return main;
    }

    /** Taps a machine type on the home grid. */
    private void openMachine(MainActivity main, int position) throws Exception {
        GridView grid = main.findViewById(R.id.fragment_doll_gridview);
        // The grid cell at the position must be laid out before it can be clicked.
        AppRun.idleUntil(() -> grid.getChildCount() > position);
        grid.getChildAt(position).performClick();
    }

    private void guess(RoomDetailActivity room, String money) {
        room.findViewById(R.id.rl_game_jingcai).performClick();
        // The guess dialog is the latest dialog; its view is the amount field, which is filled
        // before pressing OK.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(money);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a button of an alert dialog (its click is handed on through the main looper). */
    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // The button click is handed on through the main looper, so idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Room 101 busy: another player plays it, a third waits in its queue. */
    private static void busy() throws Exception {
        // OTHER starts a game in room 101 for 20, and THIRD joins its queue with type 1.
        call(OTHER, "1005002", "roomid", 101, "money", "20");
        call(THIRD, "1004001", "roomid", "101", "type", 1);
    }

    /** The third leaves the queue of room 101 and its game ends: the user's turn has come. */
    private static void turnComes() throws Exception {
        // THIRD leaves with type 2 and OTHER's game ends, leaving the user first in the queue.
        call(THIRD, "1004001", "roomid", "101", "type", 2);
        call(OTHER, "1005003", "roomid", 101);
    }

    /** Books room 101, the first of the list, with its button once the list shows it bookable. */
    private static void book(GridView rooms) throws Exception {
        // The list must show room 101 as bookable, since a booking left from an earlier step would
        // show the cancel label.
        AppRun.idleUntil(() -> rooms.getChildCount() >= 2 && "立即预约".equals(text(rooms.getChildAt(0), R.id.bollroom_yuyue)));
        rooms.getChildAt(0).findViewById(R.id.bollroom_yuyue).performClick();
        // The booking counts as done once the button shows the cancel label.
        AppRun.idleUntil(() -> "取消预约".equals(text(rooms.getChildAt(0), R.id.bollroom_yuyue)));
    }

    /** The game server's push that the user's turn in the queue of room 101 has come; the dialog it opens on this screen. */
    private Dialog queueTurn(Activity screen, int socketid) throws Exception {
        // The queue notice carries room 101 and the user's socket id as a string uid.
        JSONObject queue = new JSONObject().put("bollid", "1").put("noticestate", 1).put("roomid", "101")
                .put("type", 5).put("uid", String.valueOf(socketid));
        // It is wrapped under queueNetty, with msgtype grabNetty.
        return push(screen, new JSONObject().put("msgtype", "grabNetty").put("queueNetty", queue));
    }

    /** The game server's push that the user's guess has won. */
    private Dialog guessWon(Activity screen, int socketid) throws Exception {
        // The guessList entry names the user by socket id, with guessstate 1.
        JSONObject guess = new JSONObject().put("msg", "竞猜结果").put("type", 2).put("uid", "10002")
                .put("guessList", new org.json.JSONArray().put(new JSONObject().put("uid", String.valueOf(socketid)).put("guessstate", 1)));
        return push(screen, new JSONObject().put("guessNetty", guess));
    }

    /** Delivers the push through signalling; the new dialog that it opens on this screen (every open screen opens its own). */
    private Dialog push(Activity screen, JSONObject msg) throws Exception {
        // The shown dialogs are copied first, so only dialogs opened after the push count as new.
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        // deliverInstantMessage returns true once the message has gone to the signalling listener.
        assertTrue(AgoraAPIOnlySignal.deliverInstantMessage("server", 1, msg.toString()));
        Dialog[] opened = new Dialog[1];
        AppRun.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Several screens may each open their own dialog; only a new, showing dialog owned
                // by the given screen is taken, and if several match, the last one is kept.
                if (!before.contains(d) && d.isShowing() && ownerOf(d) == screen) {
                    opened[0] = d;
                }
            }
            return opened[0] != null;
        });
        return opened[0];
    }

    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        // A dialog's context may wrap its activity; base contexts are followed until an Activity
        // appears or the chain stops at a non-wrapper.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If the chain ends at a context that is not an Activity, this cast throws
        // ClassCastException.
        return (Activity) context;
    }

    /** What Android reports as the task's top screen. */
    private static void topActivity(Activity activity) {
        // One task is listed, with this screen as its top, and it replaces whatever the
        // ActivityManager shadow reported before.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(activity, activity.getClass());
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    // ---- screens ----

    /** The next of the app's screens asked for, now. */
    private static Intent nextScreen() {
        // AppRun.nextScreenIntent returns null when no screen was started, and the assertion names
        // that case.
        Intent intent = AppRun.nextScreenIntent();
        assertTrue("a screen was started", intent != null);
        return intent;
    }

    // ---- reading ----

    /** The coins the room shows (娃娃币：N). */
    private static int coinsShown(RoomDetailActivity room) {
        // The amount must follow the 娃娃币： prefix.
        String shown = text(room, R.id.room_game_wwb);
        assertTrue(shown, shown.startsWith("娃娃币："));
        // The amount is parsed as a double and then cut to an int, so 100.0 reads as 100 and 99.9
        // as 99.
        return (int) Double.parseDouble(shown.substring("娃娃币：".length()));
    }

    /** A request to the game server as the user with this phone would send it (another player, or the user's own state). */
    private static JSONObject call(String phone, String action, Object... kv) throws Exception {
        // The request is signed with the auth code the server holds for that phone, so it acts as
        // that user.
        JSONObject q = new JSONObject().put("action", action).put("authCode", AppRun.server.user(phone).getString("authcode"));
        // The arguments are key-value pairs; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        for (int i = 0; i < kv.length; i += 2) {
            q.put((String) kv[i], kv[i + 1]);
        }
        // The endpoint group comes from the action's fourth digit: 1005002 has 5, which gives
        // index 4, machine; 1003008 gives boll, and 1001005 gives user.
        String group = new String[]{"user", "pay", "boll", "grab", "machine", "upgradeService"}[action.charAt(3) - '1'];
        // The request goes to the local server's port, at the path of its group.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRun.server.getPort() + "/" + group
                + "Action/service.do").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is one form field, bxjson, holding the URL-encoded JSON.
            out.write(("bxjson=" + URLEncoder.encode(q.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter reads the whole reply as one token, which is then parsed as a JSON
            // object.
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }
}
