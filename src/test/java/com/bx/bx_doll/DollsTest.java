/*
 * Drives the doll, replay, exchange, delivery, goods-issue, complaint, showcase and address
 * screens under Robolectric against the server that AppRun.server runs for each test. Each test
 * seeds records for one account, logs in through the real login screen, and opens a screen either
 * by intent or by clicking through from the start. It then waits with AppRun.idleUntil for server
 * replies to fill the lists. Assertions check both the views and the server's JSON records, and
 * the JSONObjects a test keeps see the new state after a request. The helpers at the end deal with
 * PullToRefreshListView's header rows, fake a pull-up drag for the next page, drive the region
 * picker dialog, and hand an activity result back by hand.
 */
package com.bx.bx_doll;

import static com.bx.bx_doll.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bx.bx_doll.activity.AddAddressActivity;
import com.bx.bx_doll.activity.EditAddressActivity;
import com.bx.bx_doll.activity.LoginActivity;
import com.bx.bx_doll.activity.ManageAddressActivity;
import com.bx.bx_doll.activity.MyDollCurrencyActivity;
import com.bx.bx_doll.activity.MyShapWindowActivity;
import com.bx.bx_doll.activity.RecevingAddressActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.activity.mybollActivity.BollDeliveryActivity;
import com.bx.bx_doll.activity.mybollActivity.ComplaintActivity;
import com.bx.bx_doll.activity.mybollActivity.GameRecordActivity;
import com.bx.bx_doll.activity.mybollActivity.GoodsIssueActivity;
import com.bx.bx_doll.activity.mybollActivity.MyBollActivity;
import com.bx.bx_doll.activity.mybollActivity.RequestDeliveryActivity;
import com.bx.bx_doll.dialog.VideoDialog;
import com.bx.bx_doll.util.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * My dolls, replays, exchange and delivery, goods issues and complaints, the showcase and
 * the addresses, each run as a user runs it against the game server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class DollsTest {
    /**
     * Every test seeds its records under this account and login() signs in with it, so server
     * lookups such as user(PHONE) and addresses(PHONE) see what the screens changed.
     */
    private static final String PHONE = "13912345678";

    /**
     * JUnit is the only user of this field, which is never read in the shown code; tests reach the
     * running server through the static AppRun.server.
     */
    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    /**
     * Twelve caught dolls and eleven missed games make each tab need two pages: the first load
     * shows 10, and one pull-up adds the rest (10 + 2 and 10 + 1).
     */
    @Test
    public void myDollsPagesBothTabsByPullingAndOpensTheShowcase() throws Exception {
        for (int i = 0; i < 12; i++) {
            AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        }
        for (int i = 0; i < 11; i++) {
            AppRun.server.addMiss(PHONE, "小黄鸭");
        }
        login();
        MyBollActivity boll = openMyDolls();
        // The header counts all 12 catches from the server, not only the 10 rows on the first
        // page, so it settles before the list is complete.
        AppRun.idleUntil(() -> text(boll, R.id.boll_tv_time).equals("共抓中 12 次"));
        assertEquals(AppRun.server.user(PHONE).optString("nickname"), text(boll, R.id.boll_tv_name));

        PullToRefreshListView caught = (PullToRefreshListView) boll.findViewById(R.id.boll_success_listview);
        // Ten is the first page size seen in every paged test here; the eleventh and twelfth rows
        // only arrive after a pull.
        AppRun.idleUntil(() -> items(caught) == 10);
        pullUp(caught);
        AppRun.idleUntil(() -> items(caught) == 12);
        // Index 11 is the last row, so it only exists if the second page was appended after the
        // first.
        View row = row(caught, 11);
        assertEquals("待发货", text(row, R.id.tv_suc_get));

        // The failed tab has its own list and its own paging, so it is counted again from 10.
        boll.findViewById(R.id.rb_boll_failed).performClick();
        PullToRefreshListView failed = (PullToRefreshListView) boll.findViewById(R.id.boll_failed_listview);
        AppRun.idleUntil(() -> items(failed) == 10);
        pullUp(failed);
        AppRun.idleUntil(() -> items(failed) == 11);
        // The replay icon must also show on rows that came with the second page, not only on the
        // first ten.
        assertEquals(View.VISIBLE, row(failed, 10).findViewById(R.id.img_suc_video).getVisibility());

        // tvOk is the title bar's action; on this screen it carries the showcase label and opens
        // MyShapWindowActivity.
        assertEquals(View.VISIBLE, boll.tvOk.getVisibility());
        assertEquals("橱窗", boll.tvOk.getText().toString());
        boll.tvOk.performClick();
        assertTrue(AppRun.next() instanceof MyShapWindowActivity);
    }

    @Test
    public void aReplayPlaysSavesIntoTheVideoFolderAndShares() throws Exception {
        // This miss is added before the other eleven, and the list runs newest first, so it ends
        // up at index 11, the last row of page two.
        String oldest = AppRun.server.addMiss(PHONE, "粉红兔").optString("videourl");
        for (int i = 0; i < 11; i++) {
            AppRun.server.addMiss(PHONE, "小黄鸭");
        }
        login();
        MyBollActivity boll = myDolls();
        boll.findViewById(R.id.rb_boll_failed).performClick();
        PullToRefreshListView failed = (PullToRefreshListView) boll.findViewById(R.id.boll_failed_listview);
        AppRun.idleUntil(() -> items(failed) == 10);
        pullUp(failed);
        AppRun.idleUntil(() -> items(failed) == 12);

        // the oldest game, on the second page
        row(failed, 11).findViewById(R.id.img_suc_video).performClick();
        // The dialog opened by the icon's click is the newest one Robolectric has seen.
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video instanceof VideoDialog && video.isShowing());
        // The player is pointed at exactly the videourl the server stored for that record, which
        // proves the row opened its own game.
        assertEquals(oldest, shadowOf((VideoView) video.findViewById(R.id.dialog_video)).getVideoURIString());

        video.findViewById(R.id.dialog_video_save).performClick();
        // The wait ends on any download result; the exact text is checked next, so a failed
        // download shows as a wrong message rather than a timeout.
        AppRun.idleUntil(() -> AppRun.anyToast().startsWith("下载结果"));
        assertEquals("下载结果：0", AppRun.anyToast());
        // listFiles returns null if the WWVideo folder was never made, so a missing save fails
        // here with an exception rather than a count.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WWVideo").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4") && saved[0].length() > 0);

        // The share button opens the share board, expected to hold four targets.
        video.findViewById(R.id.dialog_video_zhuan).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        assertEquals(4, board.getListView().getAdapter().getCount());
    }

    /**
     * Nothing is asserted after the second part; the test passes only if late replies to a closed
     * screen raise nothing while AppRun.settle runs.
     */
    @Test
    public void myDollsShowsThePagesOnceOnReturnAndLetsRepliesLandAfterItCloses() throws Exception {
        for (int i = 0; i < 12; i++) {
            AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        }
        login();
        ActivityController<MyBollActivity> c = AppRun.startController(new Intent(AppRun.app(), MyBollActivity.class));
        PullToRefreshListView caught = (PullToRefreshListView) c.get().findViewById(R.id.boll_success_listview);
        AppRun.idleUntil(() -> items(caught) == 10);
        pullUp(caught);
        AppRun.idleUntil(() -> items(caught) == 12);

        // back from a screen it opened: the list reloads from page 1, each doll once
        c.pause().stop();
        c.restart().resume();
        AppRun.settle();
        // A reload that appended to the old rows would give 12 + 10 = 22; resetting to page 1
        // gives exactly 10.
        assertEquals(10, items(caught));

        // back again, then gone while the caught list and the failed tab are still loading
        c.pause().stop();
        // While held, the server leaves requests unanswered, so the reload and the failed-tab load
        // are still pending when the screen closes.
        AppRun.server.hold();
        c.restart().resume();
        c.get().findViewById(R.id.rb_boll_failed).performClick();
        // Idling the main looper sends the requests the click queued before the activity is torn
        // down.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.close(c);
        // The held replies are let through only after close, so they land on a destroyed activity.
        AppRun.server.release();
        AppRun.settle();
    }

    @Test
    public void exchangingACaughtDollRaisesTheCoinsAndKeepsTheSuccessDialogUntilClosed() throws Exception {
        // The returned JSONObject is the server's own record, so the state change after the
        // exchange can be read from it directly.
        JSONObject doll = AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        login();
        MyBollActivity boll = myDolls();
        PullToRefreshListView caught = (PullToRefreshListView) boll.findViewById(R.id.boll_success_listview);
        AppRun.idleUntil(() -> items(caught) == 1);
        row(caught, 0).performClick();
        BollDeliveryActivity delivery = AppRun.next();
        assertEquals("萌萌熊", text(delivery, R.id.boll_delivery_room));

        delivery.findViewById(R.id.boll_delivery_duihuan).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the doll's exchange value, 15 coins.
        assertEquals("15", text(ask, R.id.dialog_duiHuan_money));
        ask.findViewById(R.id.dialog_duihuan_sure).performClick();
        // The confirm dialog is replaced only after the server answers, so a change of latest
        // dialog marks the reply.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != ask);
        Dialog done = ShadowDialog.getLatestDialog();
        // The account starts at 100 coins, the balance the shipping test keeps, so 100 + 15 = 115.
        assertEquals(115, AppRun.server.user(PHONE).optInt("money"));
        assertEquals("已兑换", doll.optString("state"));
        // Settling first makes sure no late callback closes the success dialog before the checks
        // below.
        AppRun.settle();
        assertEquals("15", text(done, R.id.tv_dhsuccess_money));
        assertSuccessStaysUntilClosed(done, delivery);
    }

    @Test
    public void exchangingOnTheOtherDeliveryScreenKeepsItsSuccessDialogUntilClosed() throws Exception {
        JSONObject doll = AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        login();
        // This BollDeliveryActivity lives in the activity package, not mybollActivity, and is
        // started with extras copied from the server record rather than from a list row.
        Intent intent = new Intent(AppRun.app(), com.bx.bx_doll.activity.BollDeliveryActivity.class);
        intent.putExtra("name", "萌萌熊");
        intent.putExtra("img", doll.optString("bollimg"));
        intent.putExtra("state", "待发货");
        intent.putExtra("date", doll.optString("grabtime"));
        intent.putExtra("changemoney", doll.optString("changmoney"));
        intent.putExtra("systemid", doll.optString("systemid"));
        Activity delivery = AppRun.start(intent);

        delivery.findViewById(R.id.boll_delivery_duihuan).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_duihuan_sure).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != ask);
        Dialog done = ShadowDialog.getLatestDialog();
        AppRun.settle();
        assertEquals("已兑换", doll.optString("state"));
        assertSuccessStaysUntilClosed(done, delivery);
    }

    /** The exchange's success dialog stays over its screen until its button closes both. */
    private static void assertSuccessStaysUntilClosed(Dialog done, Activity delivery) {
        assertTrue(done.isShowing());
        assertFalse(delivery.isFinishing());
        // The order matters: before the tap the dialog is up and the screen is alive; the one tap
        // must close the dialog and finish the screen together.
        done.findViewById(R.id.dialog_dhsuccess_sure).performClick();
        assertFalse(done.isShowing());
        assertTrue(delivery.isFinishing());
    }

    /**
     * Eleven dolls put ten on the first page and one on the second; ticking one on each page
     * checks that ticks on both pages are sent together.
     */
    @Test
    public void shippingTicksDollsOnBothPagesToThePickedAddress() throws Exception {
        JSONObject[] dolls = new JSONObject[11];
        for (int i = 0; i < dolls.length; i++) {
            dolls[i] = AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        }
        JSONObject home = AppRun.server.addAddress(PHONE, "张三", "13800001111", "江苏省", "南京市", "秦淮区", "中山路1号");
        login();
        MyBollActivity boll = myDolls();
        PullToRefreshListView caught = (PullToRefreshListView) boll.findViewById(R.id.boll_success_listview);
        AppRun.idleUntil(() -> items(caught) == 10);
        row(caught, 0).performClick();
        // Row 0 is the newest doll, dolls[10].
        BollDeliveryActivity delivery = AppRun.next();

        delivery.findViewById(R.id.boll_delivery_lladress).performClick();
        RecevingAddressActivity picker = AppRun.next();
        PullToRefreshListView addresses = (PullToRefreshListView) picker.findViewById(R.id.receving_listview);
        AppRun.idleUntil(() -> items(addresses) == 1);
        // Tapping the address finishes the picker with a result, but Robolectric does not deliver
        // it to the caller, so returnResult does.
        clickItem(addresses, 0);
        assertTrue(picker.isFinishing());
        returnResult(delivery, picker);
        assertEquals("张三", text(delivery, R.id.boll_delivery_name));
        // The address line joins province, city, district and street with no separators.
        assertEquals("江苏省南京市秦淮区中山路1号", text(delivery, R.id.boll_delivery_address));

        delivery.findViewById(R.id.boll_delivery_send).performClick();
        RequestDeliveryActivity request = AppRun.next();
        assertEquals("13800001111", text(request, R.id.request_tv_phone));
        PullToRefreshListView shippable = (PullToRefreshListView) request.findViewById(R.id.lv_request_delivery);
        AppRun.idleUntil(() -> items(shippable) == 10);
        pullUp(shippable);
        AppRun.idleUntil(() -> items(shippable) == 11);
        row(shippable, 0).performClick();
        // One ticked doll costs 20 coins of postage.
        assertEquals("20娃娃币", text(request, R.id.tv_request_money));
        row(shippable, 10).performClick();
        // With the second doll ticked, row 10 on the second page, the postage becomes free, so no
        // coins are taken and the balance stays at 100.
        assertEquals("包邮", text(request, R.id.tv_request_money));

        request.findViewById(R.id.tv_request_sure).performClick();
        // awaitNext waits for the screen started after the server accepts the request.
        assertTrue(AppRun.awaitNext() instanceof MyBollActivity);
        assertEquals("发货申请已提交", AppRun.anyToast());
        // Newest first puts dolls[10] in row 0 and dolls[0] in row 10; both must ship to the
        // picked address, while an unticked one such as dolls[5] stays waiting.
        assertEquals("待配送", dolls[10].optString("state"));
        assertEquals("待配送", dolls[0].optString("state"));
        assertEquals(home.optString("addressid"), dolls[0].optString("addressid"));
        assertEquals("待发货", dolls[5].optString("state"));
        assertEquals(100, AppRun.server.user(PHONE).optInt("money"));
    }

    /** The delivery screen, opened with 张三's address picked. */
    private static RequestDeliveryActivity requestDelivery(JSONObject home) throws Exception {
        Intent intent = new Intent(AppRun.app(), RequestDeliveryActivity.class);
        intent.putExtra("addressid", home.optString("addressid"));
        intent.putExtra("name", "张三");
        intent.putExtra("phone", "13800001111");
        intent.putExtra("address", "江苏省南京市秦淮区中山路1号");
        return AppRun.start(intent);
    }

    /**
     * With 10 coins and one doll, the 20-coin postage cannot be paid: the app must offer recharge
     * and send nothing.
     */
    @Test
    public void tooFewCoinsForThePostageLeadToTheRechargeScreen() throws Exception {
        JSONObject doll = AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        JSONObject home = AppRun.server.addAddress(PHONE, "张三", "13800001111", "江苏省", "南京市", "秦淮区", "中山路1号");
        AppRun.server.user(PHONE).put("money", 10);
        login();
        RequestDeliveryActivity request = requestDelivery(home);
        PullToRefreshListView shippable = (PullToRefreshListView) request.findViewById(R.id.lv_request_delivery);
        AppRun.idleUntil(() -> items(shippable) == 1);
        row(shippable, 0).performClick();

        request.findViewById(R.id.tv_request_sure).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_delivery_sure).performClick();
        assertTrue(AppRun.next() instanceof MyDollCurrencyActivity);
        assertTrue(request.isFinishing());
        // Settling lets any request still in flight finish before the check that the doll was not
        // shipped.
        AppRun.settle();
        assertEquals("待发货", doll.optString("state"));
    }

    /**
     * Rows run newest first, so row 0 is kept and row 1 is gone; two ticks ship free.
     */
    @Test
    public void aDeliveryTheServerRefusesKeepsTheTickedDollsToSendAgain() throws Exception {
        JSONObject gone = AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        JSONObject kept = AppRun.server.addDoll(PHONE, "小黄鸭", "待发货");
        JSONObject home = AppRun.server.addAddress(PHONE, "张三", "13800001111", "江苏省", "南京市", "秦淮区", "中山路1号");
        login();
        RequestDeliveryActivity request = requestDelivery(home);
        PullToRefreshListView shippable = (PullToRefreshListView) request.findViewById(R.id.lv_request_delivery);
        AppRun.idleUntil(() -> items(shippable) == 2);
        row(shippable, 0).performClick();
        row(shippable, 1).performClick();
        assertEquals("包邮", text(request, R.id.tv_request_money));

        // one of them was sent from another phone since the list came
        gone.put("state", "已发出");
        request.findViewById(R.id.tv_request_sure).performClick();
        // On refusal the screen stays open and the list is not reloaded, so both rows and their
        // ticks remain.
        AppRun.idleUntil(() -> "娃娃状态已变更，请刷新".equals(AppRun.anyToast()));
        assertFalse(request.isFinishing());
        assertEquals(2, items(shippable));

        // the user unticks it and sends the other
        assertEquals("萌萌熊", text(row(shippable, 1), R.id.tv_request_name));
        // Unticking the changed doll leaves one, so the postage goes back to 20 coins, which the
        // 100-coin balance pays.
        row(shippable, 1).performClick();
        assertEquals("20娃娃币", text(request, R.id.tv_request_money));
        request.findViewById(R.id.tv_request_sure).performClick();
        assertTrue(AppRun.awaitNext() instanceof MyBollActivity);
        assertEquals("待配送", kept.optString("state"));
    }

    /**
     * The free postage for two dolls must hold even when the balance, 10, is below the single-doll
     * postage of 20; the balance stays at 10.
     */
    @Test
    public void twoDollsShipFreeAlsoWithFewerCoinsThanThePostage() throws Exception {
        JSONObject[] dolls = {AppRun.server.addDoll(PHONE, "萌萌熊", "待发货"), AppRun.server.addDoll(PHONE, "小黄鸭", "待发货")};
        JSONObject home = AppRun.server.addAddress(PHONE, "张三", "13800001111", "江苏省", "南京市", "秦淮区", "中山路1号");
        AppRun.server.user(PHONE).put("money", 10);
        login();
        RequestDeliveryActivity request = requestDelivery(home);
        PullToRefreshListView shippable = (PullToRefreshListView) request.findViewById(R.id.lv_request_delivery);
        AppRun.idleUntil(() -> items(shippable) == 2);
        row(shippable, 0).performClick();
        row(shippable, 1).performClick();
        assertEquals("包邮", text(request, R.id.tv_request_money));

        request.findViewById(R.id.tv_request_sure).performClick();
        assertTrue(AppRun.awaitNext() instanceof MyBollActivity);
        assertEquals("待配送", dolls[0].optString("state"));
        assertEquals("待配送", dolls[1].optString("state"));
        assertEquals(10, AppRun.server.user(PHONE).optInt("money"));
    }

    @Test
    public void aGoodsIssueNeedsAReasonAndIsSent() throws Exception {
        JSONObject doll = AppRun.server.addDoll(PHONE, "萌萌熊", "已发出");
        login();
        Intent intent = new Intent(AppRun.app(), GoodsIssueActivity.class);
        intent.putExtra("name", "萌萌熊");
        intent.putExtra("date", doll.optString("grabtime"));
        intent.putExtra("state", "已发出");
        intent.putExtra("img", doll.optString("bollimg"));
        intent.putExtra("recordid", doll.optString("recordid"));
        // The screen is opened the way a shipped doll's row would open it, with the record id that
        // the issue is filed under.
        GoodsIssueActivity issue = AppRun.start(intent);
        assertEquals("已发出", text(issue, R.id.goods_state));
        PullToRefreshListView reasons = (PullToRefreshListView) issue.findViewById(R.id.lv_goods);
        // The three reasons come from the server, not from the layout.
        AppRun.idleUntil(() -> items(reasons) == 3);
        assertEquals("没有收到货", text(row(reasons, 0), R.id.issue_title));

        // Without a selected reason the commit only shows a toast and stays open.
        issue.findViewById(R.id.bt_goods_commit).performClick();
        assertEquals("请选择收货问题", AppRun.anyToast());
        assertFalse(issue.isFinishing());

        // Choosing row 1 before committing makes the submit go through, after which the screen
        // finishes.
        clickItem(reasons, 1);
        issue.findViewById(R.id.bt_goods_commit).performClick();
        AppRun.idleUntil(() -> issue.isFinishing());
        assertEquals("提交成功", AppRun.anyToast());
    }

    @Test
    public void aFailedGameShowsItsRecordAndTakesAComplaint() throws Exception {
        JSONObject miss = AppRun.server.addMiss(PHONE, "小黄鸭");
        login();
        MyBollActivity boll = myDolls();
        boll.findViewById(R.id.rb_boll_failed).performClick();
        PullToRefreshListView failed = (PullToRefreshListView) boll.findViewById(R.id.boll_failed_listview);
        AppRun.idleUntil(() -> items(failed) == 1);
        row(failed, 0).performClick();
        GameRecordActivity record = AppRun.next();
        assertEquals("小黄鸭", text(record, R.id.game_room));
        // The record screen shows the game's recordid, the id the complaint is filed against.
        assertEquals(miss.optString("recordid"), text(record, R.id.tv_game_id));

        record.findViewById(R.id.bt_game_complaint).performClick();
        ComplaintActivity complaint = AppRun.next();
        assertEquals("小黄鸭", text(complaint, R.id.complaint_room));
        PullToRefreshListView reasons = (PullToRefreshListView) complaint.findViewById(R.id.lv_complaint);
        AppRun.idleUntil(() -> items(reasons) == 3);
        // As on the goods-issue screen, a complaint with no reason chosen is stopped by a toast.
        complaint.findViewById(R.id.bt_complaint_commit).performClick();
        assertEquals("请选择申诉理由", AppRun.anyToast());

        clickItem(reasons, 0);
        complaint.findViewById(R.id.bt_complaint_commit).performClick();
        AppRun.idleUntil(() -> complaint.isFinishing());
        assertEquals("提交成功", AppRun.anyToast());
    }

    @Test
    public void theShowcaseShowsTheChosenSeriesAndSharesAFullOne() throws Exception {
        // Two ducks, one waiting and one exchanged, must both count towards that series.
        JSONObject duck = AppRun.server.addDoll(PHONE, "小黄鸭", "待发货");
        AppRun.server.addDoll(PHONE, "小黄鸭", "已兑换");
        login();
        MyShapWindowActivity window = AppRun.start(new Intent(AppRun.app(), MyShapWindowActivity.class));
        RecyclerView series = (RecyclerView) window.findViewById(R.id.rv_window);
        AppRun.idleUntil(() -> series.getAdapter().getItemCount() == 4);
        GridView grid = (GridView) window.findViewById(R.id.gv_shaodoll);
        // Before a series is chosen the grid is empty and the count reads zero.
        assertEquals("已收集0个", text(window, R.id.tv_shop_weburl));
        assertEquals(0, grid.getAdapter().getCount());

        // A RecyclerView has no child views until a layout pass has run, so getChildAt would
        // return null without this.
        layout();
        assertEquals("小黄鸭", ((TextView) series.getChildAt(1)).getText().toString());
        series.getChildAt(1).performClick();
        // Both ducks count, whatever their state: 2.
        assertEquals("已收集2个", text(window, R.id.tv_shop_weburl));
        assertEquals(2, grid.getAdapter().getCount());
        layout();
        assertEquals("小黄鸭", text(grid.getChildAt(0), R.id.shop_boll_name));

        assertEquals(View.VISIBLE, window.tvOk.getVisibility());
        window.tvOk.performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board != null && board.isShowing());
        shadowOf(board).clickOnItem(0);
        // Tapping the first share target records what was shared, so the link, title and text can
        // be checked without a real share.
        UMWeb shared = ShareAction.getLastShared().getWeb();
        // The link is built from the server's own port and the series' typeid, so it points at a
        // showcase page that server serves.
        assertEquals("http://127.0.0.1:" + AppRun.server.getPort() + "/files/showcase" + duck.optString("typeid") + ".html",
                shared.getUrl());
        assertEquals("我的娃娃橱窗", shared.getTitle());
        assertEquals("我在橱窗里收集了2个小黄鸭", shared.getDescription());
    }

    @Test
    public void addressesAreListedAddedPickedEditedAndDeleted() throws Exception {
        login();
        Intent pick = new Intent(AppRun.app(), RecevingAddressActivity.class);
        RecevingAddressActivity picker;
        // The manage tap comes inside this block, before the list reply is handled.
        synchronized (AppRun.server) {
            // 管理 before the list has come back
            picker = AppRun.start(pick);
            picker.tvOk.performClick();
        }
        // The manage screen, opened with no list yet, shows its no-data tip; settling afterwards
        // lets the delayed reply finish.
        ManageAddressActivity none = AppRun.next();
        assertEquals("抱歉，还没有相关数据哦", text(none, R.id.manage_text_tip));
        AppRun.settle();

        picker.findViewById(R.id.receving_add).performClick();
        AddAddressActivity add = AppRun.next();
        ((EditText) add.findViewById(R.id.edit_add_name)).setText("李四");
        ((EditText) add.findViewById(R.id.edit_add_phone)).setText("13911112222");
        // Positions 3, 0 and 1 in the province, city and district columns give the area text
        // asserted next, each part separated by spaces.
        pickArea(add, R.id.ll_add_diqu, 3, 0, 1);
        assertEquals("浙江省  杭州市   西湖区", text(add, R.id.edit_add_diqu));
        ((EditText) add.findViewById(R.id.edit_add_road)).setText("文三路1号");
        add.findViewById(R.id.bt_address_add).performClick();
        AppRun.idleUntil(() -> add.isFinishing());
        assertEquals("添加成功", AppRun.anyToast());
        // The server stores province, city, area, street, name and phone as separate fields, all
        // checked in one string.
        JSONObject saved = AppRun.server.addresses(PHONE).get(0);
        assertEquals("浙江省/杭州市/西湖区/文三路1号/李四/13911112222", saved.optString("province") + "/"
                + saved.optString("city") + "/" + saved.optString("area") + "/" + saved.optString("address") + "/"
                + saved.optString("name") + "/" + saved.optString("phone"));

        // The first picker has finished, so a fresh one is started to load the new address.
        picker = AppRun.start(pick);
        PullToRefreshListView list = (PullToRefreshListView) picker.findViewById(R.id.receving_listview);
        AppRun.idleUntil(() -> items(list) == 1);
        clickItem(list, 0);
        assertTrue(picker.isFinishing());
        // The picker finishes with result code 11 and the chosen address in the extras, with the
        // address joined without spaces.
        assertEquals(11, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(saved.optString("addressid"), result.getStringExtra("addressid"));
        assertEquals("李四", result.getStringExtra("name"));
        assertEquals("13911112222", result.getStringExtra("phone"));
        assertEquals("浙江省杭州市西湖区文三路1号", result.getStringExtra("address"));

        // A new picker again, since the last one finished on the pick.
        picker = AppRun.start(pick);
        PullToRefreshListView loaded = (PullToRefreshListView) picker.findViewById(R.id.receving_listview);
        AppRun.idleUntil(() -> items(loaded) == 1);
        picker.tvOk.performClick();
        ManageAddressActivity manage = AppRun.next();
        PullToRefreshListView rows = (PullToRefreshListView) manage.findViewById(R.id.manage_address_listview);
        // Each manage row has its own edit and delete links.
        row(rows, 0).findViewById(R.id.manage_rledit).performClick();
        EditAddressActivity edit = AppRun.next();
        assertEquals("李四", text(edit, R.id.edit_address_name));
        ((EditText) edit.findViewById(R.id.edit_address_name)).setText("王五");
        // On the edit screen tvOk is the save action.
        edit.tvOk.performClick();
        AppRun.idleUntil(() -> edit.isFinishing());
        assertEquals("修改成功", AppRun.anyToast());
        assertEquals("王五", AppRun.server.addresses(PHONE).get(0).optString("name"));

        // The manage list is still open after editing, and its row disappears only once the server
        // confirms the delete.
        row(rows, 0).findViewById(R.id.manage_rldelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_delete_sure).performClick();
        AppRun.idleUntil(() -> items(rows) == 0);
        assertEquals("删除成功", AppRun.anyToast());
        assertTrue(AppRun.server.addresses(PHONE).isEmpty());
    }

    /**
     * The checks run in a fixed order, name, then a mobile number, then an area, and each stops
     * the save with its own toast and sends nothing.
     */
    @Test
    public void aNewAddressNeedsANameAMobileNumberAndAnArea() throws Exception {
        login();
        AddAddressActivity add = AppRun.start(new Intent(AppRun.app(), AddAddressActivity.class));
        EditText name = (EditText) add.findViewById(R.id.edit_add_name);
        EditText phone = (EditText) add.findViewById(R.id.edit_add_phone);
        ((EditText) add.findViewById(R.id.edit_add_road)).setText("文三路1号");
        phone.setText("13911112222");
        add.findViewById(R.id.bt_address_add).performClick();
        assertEquals("请输入名字", AppRun.anyToast());
        name.setText("李四");
        // A number starting with 12 is rejected as not a mobile number, while the same digits
        // starting with 13 pass.
        phone.setText("12911112222");
        add.findViewById(R.id.bt_address_add).performClick();
        assertEquals("请输入正确的手机号", AppRun.anyToast());
        phone.setText("13911112222");
        add.findViewById(R.id.bt_address_add).performClick();
        assertEquals("请选择地址", AppRun.anyToast());
        AppRun.settle();
        assertFalse(add.isFinishing());
        assertTrue(AppRun.server.addresses(PHONE).isEmpty());
    }

    // ---- helpers ----

    /** Logs in through the login screen with the code the server "sent", as a user does. */
    private void login() throws Exception {
        // The login screen is started directly; loginByPhone types the account and the code the
        // server returned.
        LoginActivity login = AppRun.start(new Intent(AppRun.app(), LoginActivity.class));
        AppRun.loginByPhone(login, PHONE);
        AppRun.idleUntil(() -> login.isFinishing());
        // An empty auth code would mean the later requests go out logged out.
        assertFalse(MyApplication.get(login).getLoginState().getAuthCode().isEmpty());
        // Clearing the application's started-activity queue keeps screens opened during login from
        // standing ahead of those a test looks for next.
        shadowOf(AppRun.app()).clearNextStartedActivities();
    }

    /** From the start: the user centre, then 我的娃娃. */
    private MyBollActivity openMyDolls() throws Exception {
        // awaitNext is used on this path because each screen is started by a click and appears
        // only after the main looper runs.
        Activity main = AppRun.launch();
        main.findViewById(R.id.img_info).performClick();
        UserInfoActivity user = AppRun.awaitNext();
        user.findViewById(R.id.user_llwawa).performClick();
        return AppRun.awaitNext();
    }

    /** The screen started for a result gives it back to the screen that asked. */
    private static void returnResult(Activity caller, Activity picked) {
        // The caller may have started other screens for a result, so entries are read until one
        // names the picked screen's class; intents with no component are skipped.
        ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(caller).getNextStartedActivityForResult();
        } while (asked.intent.getComponent() == null
                || !asked.intent.getComponent().getClassName().equals(picked.getClass().getName()));
        // receiveResult calls the caller's onActivityResult with the code and intent that the
        // picked screen set when it finished.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    /** Opens the region picker from the row with this id and taps province, city and district. */
    private static void pickArea(Activity a, int rowId, int province, int city, int district) {
        // The region picker is a dialog whose three columns and confirm button are found by their
        // view tags.
        a.findViewById(rowId).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (Object[] column : new Object[][]{{"province", province}, {"city", city}, {"district", district}}) {
            ListView list = (ListView) picker.findViewWithTag(column[0]);
            int position = (Integer) column[1];
            // Each column gets a freshly built row view and a real item click, in province, city,
            // district order, as a user would tap them.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        picker.findViewWithTag("confirm").performClick();
    }

    /** 我的娃娃, opened as the user centre opens it. */
    private static MyBollActivity myDolls() throws Exception {
        return AppRun.start(new Intent(AppRun.app(), MyBollActivity.class));
    }

    /** Lets the screen lay itself out. */
    private static void layout() {
        // Running 50 ms of main-looper time lets posted layout passes and short delayed tasks
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int items(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        // Pull-to-refresh gives the ListView a header row that the adapter count includes: 11 with
        // one header means 10 items; no adapter yet means 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The row shown for item i, scrolled into sight. */
    private static View row(PullToRefreshListView ptr, int i) {
        ListView list = ptr.getRefreshableView();
        // The header shift is added before scrolling: item 11 with one header is list position 12.
        list.setSelection(i + list.getHeaderViewsCount());
        layout();
        // Child indexes count from the first visible row: position 12 with row 9 on top is child
        // 3.
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Taps item i of the list. */
    private static void clickItem(PullToRefreshListView ptr, int i) {
        ListView list = ptr.getRefreshableView();
        View row = row(ptr, i);
        int position = i + list.getHeaderViewsCount();
        // Passing the header-shifted position and its id makes the item listener see what a real
        // tap would give it.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Drags the list up at its end, as a finger pulling for the next page. */
    private static void pullUp(PullToRefreshListView ptr) throws Exception {
        // Settling first lets the current page finish loading, so the pull asks for the next page
        // and not for one already on its way.
        AppRun.settle();
        ListView list = ptr.getRefreshableView();
        // The pull only loads more when the list sits at its last row, so it is scrolled there and
        // laid out first.
        list.setSelection(list.getCount() - 1);
        layout();
        float x = ptr.getWidth() / 2f;
        // Starting at three quarters of the height leaves room inside the view for a long upward
        // drag.
        float y = ptr.getHeight() * 3 / 4f;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 40 px, 10 ms apart, drag the finger 400 px up; on the mdpi screen set
            // in @Config that is 400 dp.
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        // Releasing at the end of the drag, 120 ms in, is what makes the list start loading the
        // next page.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
    }
}
