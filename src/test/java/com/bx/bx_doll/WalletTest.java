/*
 * Tests the withdrawal of invite earnings and the coin recharge flow against the test game
 * server's live user records. Withdrawal is reached from the user centre through my invite code
 * and its details, and its form is filled from the account in the login state. Amounts below 2000,
 * non-integer amounts and empty amounts are refused before sending, and a sent request lowers the
 * record's cash. Recharge sends an order for the chosen option to the server and then to the
 * payment service. An unfinished payment must leave the coins unchanged.
 */
package com.bx.bx_doll;

import static com.bx.bx_doll.AppRun.back;
import static com.bx.bx_doll.AppRun.open;
import static com.bx.bx_doll.AppRun.pull;
import static com.bx.bx_doll.AppRun.row;
import static com.bx.bx_doll.AppRun.rowView;
import static com.bx.bx_doll.AppRun.rows;
import static com.bx.bx_doll.AppRun.text;
import static com.bx.bx_doll.AppRun.toast;
import static com.bx.bx_doll.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bx.bx_doll.activity.CrashDetailActivity;
import com.bx.bx_doll.activity.InviteCrashActivity;
import com.bx.bx_doll.activity.InviteDetialActivity;
import com.bx.bx_doll.activity.MyDollCurrencyActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.activity.userActivity.ChangePayActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import payment.PayService;

/** Withdrawing invite earnings and recharging coins, from the saved login through home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletTest {
    private static final String PHONE = "13900139000";

    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    /**
     * The record gets an account, a name and 3000 cash, so the form is filled and 2000 is allowed.
     */
    @Test
    public void withdrawShowsTheBalanceSendsTheAmountTypedAndListsItWithItsDetail() throws Exception {
        JSONObject u = AppRun.server.user(PHONE).put("account", "pay@example.com").put("accountname", "张三").put("cash", 3000);
        ActivityController<InviteCrashActivity> c = open(inviteDetail(u), R.id.tv_ok);
        InviteCrashActivity crash = c.get();
        assertEquals("张三", text(crash, R.id.tv_crash_name));
        assertEquals("pay@example.com", text(crash, R.id.tv_crash_account));
        assertEquals("当前账户余额3000元", text(crash, R.id.tv_crash_yue));
        // The empty-list text shows only after the record list has loaded, so it also marks the
        // load as done.
        AppRun.idleUntil(() -> text(crash, R.id.crash_text_tip).equals("抱歉，还没有相关数据哦"));

        type(crash, R.id.tv_crash_money, "2000");
        crash.findViewById(R.id.bt_crash).performClick();
        AppRun.idleUntil(() -> "提现申请已提交".equals(toast()));
        JSONObject sent = AppRun.server.lastRequest("1002003");
        // The typed 2000 goes out in both the amount and money fields, and the record's cash drops
        // from 3000 to 1000.
        assertEquals("2000", sent.getString("amount"));
        assertEquals("2000", sent.getString("money"));
        assertEquals(1000, u.getInt("cash"));

        PullToRefreshListView list = (PullToRefreshListView) crash.findViewById(R.id.lv_crash_record);
        // The new withdrawal appears only after a refresh pull, as a single row.
        pull(list, true);
        AppRun.idleUntil(() -> rows(list) == 1 && !list.isRefreshing());
        assertEquals("- 2000 元", row(list, 0, R.id.tv_crashad_money));
        assertEquals("pay@example.com", row(list, 0, R.id.tv_crashad_account));
        assertEquals("待打款", row(list, 0, R.id.tv_crashad_state));

        rowView(list, 0).performClick();
        // A tap on the row opens the detail screen, which shows the same amount, account and
        // state, plus the user's phone.
        ActivityController<CrashDetailActivity> detail = AppRun.nextController();
        assertEquals("- 2000 元", text(detail.get(), R.id.tv_tixian_money));
        assertEquals("pay@example.com", text(detail.get(), R.id.tv_tixian_account));
        assertEquals("待打款", text(detail.get(), R.id.tv_tixian_state));
        assertEquals(PHONE, text(detail.get(), R.id.tv_crash_phone));
    }

    /**
     * With no account, tapping withdraw opens the pay-account screen instead of sending anything.
     */
    @Test
    public void withdrawSendsAUserWithoutAccountToSetOneAndRefusesASmallOrEmptyAmount() throws Exception {
        JSONObject u = AppRun.server.user(PHONE).put("cash", 3000);
        ActivityController<InviteDetialActivity> detail = inviteDetail(u);
        ActivityController<InviteCrashActivity> crash = open(detail, R.id.tv_ok);
        type(crash.get(), R.id.tv_crash_money, "2000");
        ActivityController<ChangePayActivity> pay = open(crash, R.id.bt_crash);
        type(pay.get(), R.id.etv_zfb_num, "pay@example.com");
        type(pay.get(), R.id.etv_zfb_realname, "张三");
        pay.get().findViewById(R.id.bt_zfb_commit).performClick();
        AppRun.idleUntil(() -> pay.get().isFinishing());
        back(crash, pay);
        // The wait is on the login state, since the withdrawal form reads the account from there
        // when it opens again.
        AppRun.idleUntil(() -> "张三".equals(AppRun.loginState().getAccountname()));
        crash.get().findViewById(R.id.img_back).performClick();
        back(detail, crash);

        crash = open(detail, R.id.tv_ok);
        assertEquals("张三", text(crash.get(), R.id.tv_crash_name));
        // 100 is below the 2000 minimum: a toast shows and the button stays disabled until the
        // amount changes.
        type(crash.get(), R.id.tv_crash_money, "100");
        crash.get().findViewById(R.id.bt_crash).performClick();
        assertEquals("最低提现金额2000", toast());
        assertFalse(crash.get().findViewById(R.id.bt_crash).isEnabled());
        // 2000.5 meets the minimum but is not a whole number, so it is refused with its own toast.
        type(crash.get(), R.id.tv_crash_money, "2000.5");
        crash.get().findViewById(R.id.bt_crash).performClick();
        assertEquals("请输入整数金额", toast());
        assertFalse(crash.get().findViewById(R.id.bt_crash).isEnabled());
        type(crash.get(), R.id.tv_crash_money, "");
        assertFalse(crash.get().findViewById(R.id.bt_crash).isEnabled());
        // After settle there must be no 1002003 request at all, and the cash stays at 3000.
        AppRun.settle();
        assertNull("nothing was sent", AppRun.server.lastRequest("1002003"));
        assertEquals(3000, u.getInt("cash"));
    }

    /**
     * This covers the pay screen in the activity package, started directly, which returns the
     * account in the result extra "content".
     */
    @Test
    public void theOtherPayAccountScreenGivesTheAccountBackOnlyOnceTheServerHasIt() throws Exception {
        JSONObject u = AppRun.server.user(PHONE);
        AppRun.seedLogin(u);
        ActivityController<com.bx.bx_doll.activity.ChangePayActivity> pay = AppRun.startController(
                new Intent(AppRun.app(), com.bx.bx_doll.activity.ChangePayActivity.class));
        type(pay.get(), R.id.etv_zfb_num, "pay@example.com");
        type(pay.get(), R.id.etv_zfb_realname, "张三");
        pay.get().findViewById(R.id.bt_zfb_commit).performClick();
        // The screen does not finish on the click itself; it waits for the server's reply.
        assertFalse(pay.get().isFinishing());
        AppRun.idleUntil(() -> pay.get().isFinishing());
        assertEquals("pay@example.com", shadowOf(pay.get()).getResultIntent().getStringExtra("content"));
        assertEquals("pay@example.com", u.getString("account"));

        // with the server out of reach the screen stays, says so and gives nothing back
        ActivityController<com.bx.bx_doll.activity.ChangePayActivity> again = AppRun.startController(
                new Intent(AppRun.app(), com.bx.bx_doll.activity.ChangePayActivity.class));
        type(again.get(), R.id.etv_zfb_num, "other@example.com");
        // The server is stopped after the form is filled, so only the commit itself fails.
        AppRun.stopServer();
        again.get().findViewById(R.id.bt_zfb_commit).performClick();
        AppRun.idleUntil(() -> "网络连接失败".equals(toast()));
        assertFalse(again.get().isFinishing());
        // No result is set, and the record keeps the first account.
        assertNull(shadowOf(again.get()).getResultIntent());
        assertEquals("pay@example.com", u.getString("account"));
    }

    /**
     * The server offers four options; option 1 is 320 coins plus 20 bonus for ¥30. Neither payment
     * completes, so the coins must not change.
     */
    @Test
    public void rechargeListsTheOptionsHandsTheOrderToThePaymentServiceAndKeepsTheCoins() throws Exception {
        JSONObject u = AppRun.server.user(PHONE);
        ActivityController<MyDollCurrencyActivity> c = open(userCentre(u), R.id.user_llwwb);
        MyDollCurrencyActivity currency = c.get();
        ListView list = (ListView) currency.findViewById(R.id.currency_listview);
        AppRun.idleUntil(() -> list.getAdapter().getCount() == 4);
        String coins = u.getString("money");
        assertEquals(coins, text(currency, R.id.currency_money));
        // The option row is built straight from the adapter, to check its three texts and to use
        // it as the clicked view.
        View option = list.getAdapter().getView(1, null, list);
        assertEquals("320币", ((TextView) option.findViewById(R.id.recharge_bollmoney)).getText().toString());
        assertEquals("+20娃娃币", ((TextView) option.findViewById(R.id.recharge_gift)).getText().toString());
        assertEquals("¥30", ((TextView) option.findViewById(R.id.recharge_rmb)).getText().toString());

        // Paying before picking an option is refused on the device, and no 1002002 order is
        // created.
        currency.findViewById(R.id.bt_currency_alipay).performClick();
        assertEquals("请选择充值金额", toast());
        AppRun.settle();
        assertNull("no option, no order", AppRun.server.lastRequest("1002002"));

        list.performItemClick(option, 1, 1);
        currency.findViewById(R.id.bt_currency_alipay).performClick();
        AppRun.idleUntil(() -> "支付未完成".equals(toast()));
        // The alipay order goes out as 1002002 with paymoney 30, and the payment service gets an
        // order id starting with BX.
        assertEquals("30", AppRun.server.lastRequest("1002002").getString("paymoney"));
        String order = PayService.getLastOrderId();
        assertTrue(order.startsWith("BX"));

        // The toast record is reset, so the next wait sees the second payment's 支付未完成 and not the
        // first one's.
        ShadowToast.reset();
        currency.findViewById(R.id.bt_currency_otherpay).performClick();
        AppRun.idleUntil(() -> "支付未完成".equals(toast()));
        // The other payment method uses 1002005, and it must get an order id of its own.
        assertEquals("30", AppRun.server.lastRequest("1002005").getString("paymoney"));
        assertFalse(order.equals(PayService.getLastOrderId()));
        // After settle, neither the record nor the screen shows any coins added.
        AppRun.settle();
        assertEquals(coins, u.getString("money"));
        assertEquals(coins, text(currency, R.id.currency_money));
    }

    // ---- helpers ----

    /** From the start with a saved login: home, then its img_info opens the user centre, which loads the profile. */
    private static ActivityController<UserInfoActivity> userCentre(JSONObject u) throws Exception {
        // Waits on the balance, so every test here starts with the profile reply already applied.
        ActivityController<UserInfoActivity> centre = AppRun.userCentre(u);
        AppRun.idleUntil(() -> text(centre.get(), R.id.user_binum).equals(u.getString("money")));
        return centre;
    }

    /** User centre, my invite code, then its 邀请详情 (the screen whose 提现 opens the withdrawal). */
    private static ActivityController<InviteDetialActivity> inviteDetail(JSONObject u) throws Exception {
        // The user centre opens my invite code, and that screen's tv_ok opens the details screen,
        // whose own tv_ok opens the withdrawal.
        return open(open(userCentre(u), R.id.user_llwdyqm), R.id.tv_ok);
    }
}
