package com.bx.bx_doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.bx_doll.activity.CrashDetailActivity;
import com.bx.bx_doll.activity.InviteCrashActivity;
import com.bx.bx_doll.activity.InviteDetialActivity;
import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.activity.MyDollCurrencyActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.activity.userActivity.ChangePayActivity;
import com.bx.bx_doll.entity.LoginStateEntity;
import com.bx.bx_doll.util.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.GameServer;
import payment.PayService;

/** Issue 6, jobs 8 and 9: withdrawing invite earnings and recharging coins, from the saved login through home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletTest {
    private static final String PHONE = "13900139000";
    private GameServer server;

    @Before
    public void setUp() {
        server = AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void withdrawShowsTheBalanceSendsTheAmountTypedAndListsItWithItsDetail() throws Exception {
        JSONObject u = server.user(PHONE).put("account", "pay@example.com").put("accountname", "张三").put("cash", 3000);
        ActivityController<InviteCrashActivity> c = open(inviteDetail(u), R.id.tv_ok);
        InviteCrashActivity crash = c.get();
        assertEquals("张三", text(crash, R.id.tv_crash_name));
        assertEquals("pay@example.com", text(crash, R.id.tv_crash_account));
        assertEquals("当前账户余额3000元", text(crash, R.id.tv_crash_yue));
        AppRun.idleUntil(() -> text(crash, R.id.crash_text_tip).equals("抱歉，还没有相关数据哦"));

        type(crash, R.id.tv_crash_money, "2000");
        crash.findViewById(R.id.bt_crash).performClick();
        AppRun.idleUntil(() -> "提现申请已提交".equals(toast()));
        JSONObject sent = server.lastRequest("1002003");
        assertEquals("2000", sent.getString("amount"));
        assertEquals("2000", sent.getString("money"));
        assertEquals(1000, u.getInt("cash"));

        PullToRefreshListView list = (PullToRefreshListView) crash.findViewById(R.id.lv_crash_record);
        pull(list);
        AppRun.idleUntil(() -> rows(list) == 1 && !list.isRefreshing());
        assertEquals("- 2000 元", row(list, 0, R.id.tv_crashad_money));
        assertEquals("pay@example.com", row(list, 0, R.id.tv_crashad_account));
        assertEquals("待打款", row(list, 0, R.id.tv_crashad_state));

        rowView(list, 0).performClick();
        ActivityController<CrashDetailActivity> detail = started();
        assertEquals("- 2000 元", text(detail.get(), R.id.tv_tixian_money));
        assertEquals("pay@example.com", text(detail.get(), R.id.tv_tixian_account));
        assertEquals("待打款", text(detail.get(), R.id.tv_tixian_state));
        assertEquals(PHONE, text(detail.get(), R.id.tv_crash_phone));
    }

    @Test
    public void withdrawSendsAUserWithoutAccountToSetOneAndRefusesASmallOrEmptyAmount() throws Exception {
        JSONObject u = server.user(PHONE).put("cash", 3000);
        ActivityController<InviteDetialActivity> detail = inviteDetail(u);
        ActivityController<InviteCrashActivity> crash = open(detail, R.id.tv_ok);
        type(crash.get(), R.id.tv_crash_money, "2000");
        ActivityController<ChangePayActivity> pay = open(crash, R.id.bt_crash);
        type(pay.get(), R.id.etv_zfb_num, "pay@example.com");
        type(pay.get(), R.id.etv_zfb_realname, "张三");
        pay.get().findViewById(R.id.bt_zfb_commit).performClick();
        back(crash, pay);
        AppRun.idleUntil(() -> u.getString("accountname").equals("张三"));
        crash.get().findViewById(R.id.img_back).performClick();
        back(detail, crash);

        crash = open(detail, R.id.tv_ok);
        assertEquals("张三", text(crash.get(), R.id.tv_crash_name));
        type(crash.get(), R.id.tv_crash_money, "100");
        crash.get().findViewById(R.id.bt_crash).performClick();
        assertEquals("最低提现金额2000", toast());
        assertFalse(crash.get().findViewById(R.id.bt_crash).isEnabled());
        type(crash.get(), R.id.tv_crash_money, "");
        assertFalse(crash.get().findViewById(R.id.bt_crash).isEnabled());
        AppRun.settle();
        assertNull("nothing was sent", server.lastRequest("1002003"));
        assertEquals(3000, u.getInt("cash"));
    }

    @Test
    public void rechargeListsTheOptionsHandsTheOrderToThePaymentServiceAndKeepsTheCoins() throws Exception {
        JSONObject u = server.user(PHONE);
        ActivityController<MyDollCurrencyActivity> c = open(userCentre(u), R.id.user_llwwb);
        MyDollCurrencyActivity currency = c.get();
        ListView list = (ListView) currency.findViewById(R.id.currency_listview);
        AppRun.idleUntil(() -> list.getAdapter().getCount() == 4);
        String coins = u.getString("money");
        assertEquals(coins, text(currency, R.id.currency_money));
        View option = list.getAdapter().getView(1, null, list);
        assertEquals("320币", ((TextView) option.findViewById(R.id.recharge_bollmoney)).getText().toString());
        assertEquals("+20娃娃币", ((TextView) option.findViewById(R.id.recharge_gift)).getText().toString());
        assertEquals("¥30", ((TextView) option.findViewById(R.id.recharge_rmb)).getText().toString());

        currency.findViewById(R.id.bt_currency_alipay).performClick();
        assertEquals("请选择充值金额", toast());
        AppRun.settle();
        assertNull("no option, no order", server.lastRequest("1002002"));

        list.performItemClick(option, 1, 1);
        currency.findViewById(R.id.bt_currency_alipay).performClick();
        AppRun.idleUntil(() -> "支付未完成".equals(toast()));
        assertEquals("30", server.lastRequest("1002002").getString("paymoney"));
        String order = PayService.getLastOrderId();
        assertTrue(order.startsWith("BX"));

        ShadowToast.reset();
        currency.findViewById(R.id.bt_currency_otherpay).performClick();
        AppRun.idleUntil(() -> "支付未完成".equals(toast()));
        assertEquals("30", server.lastRequest("1002005").getString("paymoney"));
        assertFalse(order.equals(PayService.getLastOrderId()));
        AppRun.settle();
        assertEquals(coins, u.getString("money"));
        assertEquals(coins, text(currency, R.id.currency_money));
    }

    // ---- helpers ----

    private static LoginStateEntity state() {
        return MyApplication.get(AppRun.app()).getLoginState();
    }

    /** Saves the login of the server's user the way LoginActivity saves its 1001001 reply (no SMS code as phonecode). */
    private static void seedLogin(JSONObject u) throws Exception {
        LoginStateEntity s = state();
        s.setAuthCode(u.getString("authcode"));
        s.setPhone(u.getString("phone"));
        s.setHeadimg(u.getString("headimg"));
        s.setCode(u.getString("code"));
        s.setPcode(u.getString("pcode"));
        s.setAccount(u.getString("account"));
        s.setNickname(u.getString("nickname"));
        s.setMoney(u.getString("money"));
        s.setPhonecode("");
        s.setSystemid(u.getString("socketid"));
        s.setType(0);
        s.setContent(u.getString("content"));
        s.setAccessToken(u.getString("accesstoken"));
    }

    /** From the start with a saved login: home, then its img_info opens the user centre, which loads the profile. */
    private static ActivityController<UserInfoActivity> userCentre(JSONObject u) throws Exception {
        seedLogin(u);
        MainActivity main = (MainActivity) AppRun.launch();
        AppRun.idleUntil(() -> !state().getSort().isEmpty());
        main.findViewById(R.id.img_info).performClick();
        ActivityController<UserInfoActivity> centre = started();
        AppRun.idleUntil(() -> text(centre.get(), R.id.user_binum).equals(u.getString("money")));
        return centre;
    }

    /** User centre, my invite code, then its 邀请详情 (the screen whose 提现 opens the withdrawal). */
    private static ActivityController<InviteDetialActivity> inviteDetail(JSONObject u) throws Exception {
        return open(open(userCentre(u), R.id.user_llwdyqm), R.id.tv_ok);
    }

    /** The next screen of the app asked for (a screen's permission request aside), or null. */
    private static Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(AppRun.app()).getNextStartedActivity();
        } while (intent != null && !AppRun.app().getPackageName().equals(intent.getComponent() == null ? null
                : intent.getComponent().getPackageName()));
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> started() throws Exception {
        Intent intent = nextScreen();
        assertNotNull("a screen was started", intent);
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** Clicks the view; the screen it opens comes to the front and the one behind stops. */
    private static <T extends Activity> ActivityController<T> open(ActivityController<?> from, int id) throws Exception {
        from.get().findViewById(id).performClick();
        ActivityController<T> next = started();
        from.pause().stop();
        return next;
    }

    /** The screen has finished: its result goes to the one behind, which comes back. */
    private static void back(ActivityController<?> to, ActivityController<?> from) throws Exception {
        assertTrue(from.get().isFinishing());
        from.pause().stop().destroy();
        ShadowActivity child = shadowOf(from.get());
        if (child.getResultIntent() != null) {
            shadowOf(to.get()).receiveResult(from.get().getIntent(), child.getResultCode(), child.getResultIntent());
        }
        to.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the list to its top, drags the content down from there and lets go. */
    private static void pull(PullToRefreshBase<?> view) {
        ListView inner = (ListView) view.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < 20; i++) {
            inner.scrollListBy(-inner.getHeight());
        }
        float x = view.getWidth() / 2f, from = view.getHeight() * 0.1f, step = view.getHeight() * 0.16f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, from + 5 * step, 0));
    }

    private static int rows(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The list's row i, as its adapter makes it for the screen. */
    private static View rowView(PullToRefreshListView view, int i) {
        ListView list = view.getRefreshableView();
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String row(PullToRefreshListView view, int i, int id) {
        return ((TextView) rowView(view, i).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtToastContent)).getText().toString();
    }
}
