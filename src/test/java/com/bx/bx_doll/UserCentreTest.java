/*
 * Tests the user centre that home opens after a saved login, and every screen reachable from it,
 * against the test game server in AppRun.server. The server's user records are live JSONObjects. A
 * test edits a record and the app's next fetch must show the change, and the app's writes must
 * land back in that same record. Requests are checked through lastRequest by command code and flag
 * field: 1001004 carries dataflag 1 for the head, 2 for the nickname, 3 for the pay account, 4 for
 * the phone, 5 for an invite code and 6 for the signature. The open/back helpers move between a
 * parent controller and the child screen a click starts. idleUntil waits for asynchronous replies,
 * and settle lets pending work finish before a check that nothing was sent.
 */
package com.bx.bx_doll;

import static com.bx.bx_doll.AppRun.back;
import static com.bx.bx_doll.AppRun.open;
import static com.bx.bx_doll.AppRun.pull;
import static com.bx.bx_doll.AppRun.row;
import static com.bx.bx_doll.AppRun.rowView;
import static com.bx.bx_doll.AppRun.rows;
import static com.bx.bx_doll.AppRun.seedLogin;
import static com.bx.bx_doll.AppRun.text;
import static com.bx.bx_doll.AppRun.toast;
import static com.bx.bx_doll.AppRun.type;
import static com.bx.bx_doll.AppRun.userCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;

import com.bx.bx_doll.activity.FriendInviteActivity;
import com.bx.bx_doll.activity.InviteDetialActivity;
import com.bx.bx_doll.activity.MyBillActivity;
import com.bx.bx_doll.activity.MyDollCurrencyActivity;
import com.bx.bx_doll.activity.MyInviteCodeActivity;
import com.bx.bx_doll.activity.MyRankingActivity;
import com.bx.bx_doll.activity.RankTropActivity;
import com.bx.bx_doll.activity.SettingActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.activity.feedactivity.FeedBackActivity;
import com.bx.bx_doll.activity.mybollActivity.MyBollActivity;
import com.bx.bx_doll.activity.userActivity.ChangeHeadActivity;
import com.bx.bx_doll.activity.userActivity.ChangePayActivity;
import com.bx.bx_doll.activity.userActivity.ChangePhoneActivity;
import com.bx.bx_doll.activity.userActivity.ChangeSignActivity;
import com.bx.bx_doll.activity.userActivity.ChangeUserInfoActivity;
import com.bx.bx_doll.activity.userActivity.PersonalActivity;
import com.bx.bx_doll.widget.NoScrollViewPager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The user centre and the screens it opens, from the saved login through home's img_info. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * PHONE is the user normally logged in. FRIEND is a second user who enters PHONE's invite
     * code, or the one logged in when that code is entered. NEW_PHONE is the number bound in the
     * phone-change flows.
     */
    private static final String PHONE = "13900139000", FRIEND = "13700137000", NEW_PHONE = "13600136000";

    /**
     * Each test gets its own server rule, so records and last requests never carry over between
     * tests.
     */
    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    /**
     * Covers the first load, a pull-down refresh, the reload when the screen comes back to the
     * front, and the screen each row starts.
     */
    @Test
    public void userCentreShowsTheProfileReloadsOnPullAndOnReturnAndOpensEachRow() throws Exception {
        // The signature is set before the centre opens, so the very first load must show it; the
        // view user_id shows the signature, not an id.
        JSONObject u = AppRun.server.user(PHONE).put("signature", "爱抓娃娃");
        ActivityController<UserInfoActivity> c = userCentre(u);
        UserInfoActivity centre = c.get();
        // The balance is the signal that the profile reply has been applied; the name, signature,
        // rank and head are asserted only after it matches.
        AppRun.idleUntil(() -> text(centre, R.id.user_binum).equals(u.getString("money")));
        assertEquals(u.getString("nickname"), text(centre, R.id.user_name));
        assertEquals("爱抓娃娃", text(centre, R.id.user_id));
        // A fresh record has no dolls, so the rank reads 未上榜 until a doll is added further down.
        assertEquals("未上榜", text(centre, R.id.user_paiming));
        assertTrue(shows(centre, R.id.user_head, u.getString("headimg")));

        // The record changes only on the server side, so only a refreshed fetch can put 拉一下 on
        // screen.
        u.put("nickname", "拉一下");
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) centre.findViewById(R.id.user_scroll);
        // true pulls from the top (refresh). false loads the next page, as the bill test shows.
        pull(scroll, true);
        // The refreshing state is set by the pull itself, before any reply arrives.
        assertTrue(scroll.isRefreshing());
        // Both conditions are required: the new name proves the fetch landed, and the stopped
        // spinner proves the refresh was ended.
        AppRun.idleUntil(() -> text(centre, R.id.user_name).equals("拉一下") && !scroll.isRefreshing());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i]. A new row
        // needs its screen at the same index.
        int[] rows = {R.id.user_head, R.id.user_llwwb, R.id.user_llzhangdan, R.id.user_llpaiming, R.id.user_llwdyqm,
                R.id.user_llsryqm, R.id.user_llfankui, R.id.user_llshezhi};
        Class<?>[] screens = {PersonalActivity.class, MyDollCurrencyActivity.class, MyBillActivity.class,
                MyRankingActivity.class, MyInviteCodeActivity.class, FriendInviteActivity.class, FeedBackActivity.class,
                SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            centre.findViewById(rows[i]).performClick();
            // Each click is checked against the next started intent only, so one row that starts
            // nothing or the wrong screen fails at its own index.
            assertEquals(screens[i].getName(), AppRun.nextScreenIntent().getComponent().getClassName());
        }

        // Back from the screen it opened, the user centre fetches the figures again.
        c.pause().stop();
        // Name, signature, one doll and 50 coins all change while the centre is stopped. The
        // reload on return must pick up every one of them.
        u.put("nickname", "回来了").put("signature", "新签名");
        AppRun.server.addDoll(PHONE, "萌萌熊", "待发货");
        AppRun.server.addCoins(PHONE, 50, "客服补偿");
        // restart then resume is the path of a return from a child screen, so the reload has to
        // happen there and not only in onCreate.
        c.restart().resume();
        AppRun.idleUntil(() -> text(centre, R.id.user_name).equals("回来了"));
        assertEquals("新签名", text(centre, R.id.user_id));
        // addCoins raised the record's money, so the expected balance is read again from u rather
        // than reused.
        assertEquals(u.getString("money"), text(centre, R.id.user_binum));
        // With one doll the server now places the user fourth, behind the three seeded leaders
        // that the ranking test shows.
        assertEquals("4", text(centre, R.id.user_paiming));

        // The dolls row is left out of the loop because its screen replaces the centre, which
        // would end the loop's later clicks.
        centre.findViewById(R.id.user_llwawa).performClick();
        assertEquals(MyBollActivity.class.getName(), AppRun.nextScreenIntent().getComponent().getClassName());
        assertTrue("my dolls replaces the user centre", centre.isFinishing());
    }

    /**
     * The pull happens after the server stops, so the request fails and the screen must cope with
     * it.
     */
    @Test
    public void aPullWithTheServerOutOfReachEndsAndKeepsTheFigures() throws Exception {
        JSONObject u = AppRun.server.user(PHONE);
        UserInfoActivity centre = userCentre(u).get();
        AppRun.idleUntil(() -> text(centre, R.id.user_binum).equals(u.getString("money")));
        // The first load has already finished, so the figures on screen are known before the
        // failure.
        AppRun.stopServer();
        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) centre.findViewById(R.id.user_scroll);
        pull(scroll, true);
        assertTrue(scroll.isRefreshing());
        // The refresh must end even when the request fails; otherwise the spinner would stay for
        // good.
        AppRun.idleUntil(() -> !scroll.isRefreshing());
        // A failed refresh leaves the old balance in place rather than clearing it.
        assertEquals(u.getString("money"), text(centre, R.id.user_binum));
    }

    /**
     * Each edit screen sends 1001004 with its own dataflag, and the new value shows on the
     * personal screen and later on the user centre.
     */
    @Test
    public void editedProfileShowsOnPersonalThenOnTheUserCentre() throws Exception {
        JSONObject u = AppRun.server.user(PHONE);
        ActivityController<UserInfoActivity> centre = userCentre(u);
        ActivityController<PersonalActivity> personal = open(centre, R.id.user_head);
        assertEquals(u.getString("nickname"), text(personal.get(), R.id.personal_tvname));
        assertEquals(PHONE, text(personal.get(), R.id.personal_tvphone));

        ActivityController<ChangeUserInfoActivity> name = open(personal, R.id.personal_llName);
        // Sixteen characters are accepted here; the refusal test shows seventeen are refused, so
        // sixteen is the limit.
        type(name.get(), R.id.etv_name_content_userinfo, "abcdefghijklmnop");
        name.get().findViewById(R.id.change_commit).performClick();
        // The nickname screen is left at once, and the personal screen shows the name before the
        // server has it. The wait below then confirms that the write reached the record.
        back(personal, name);
        assertEquals("abcdefghijklmnop", text(personal.get(), R.id.personal_tvname));
        AppRun.idleUntil(() -> u.getString("nickname").equals("abcdefghijklmnop"));
        assertEquals(2, AppRun.server.lastRequest("1001004").getInt("dataflag"));

        ActivityController<ChangePayActivity> pay = open(personal, R.id.personal_llpay);
        type(pay.get(), R.id.etv_zfb_num, "pay@example.com");
        type(pay.get(), R.id.etv_zfb_realname, "张三");
        pay.get().findViewById(R.id.bt_zfb_commit).performClick();
        // Unlike the nickname, the pay screen finishes only after the server's reply, so the test
        // waits for that before going back.
        AppRun.idleUntil(() -> pay.get().isFinishing());
        back(personal, pay);
        // personal_tvpay shows the account, not the real name, while the record holds both fields.
        assertEquals("pay@example.com", text(personal.get(), R.id.personal_tvpay));
        AppRun.idleUntil(() -> u.getString("accountname").equals("张三"));
        assertEquals("pay@example.com", u.getString("account"));
        assertEquals(3, AppRun.server.lastRequest("1001004").getInt("dataflag"));

        ActivityController<ChangeSignActivity> sign = open(personal, R.id.personal_llsign);
        type(sign.get(), R.id.et_sign, "今天也要抓娃娃");
        sign.get().findViewById(R.id.bt_sign_commit).performClick();
        back(personal, sign);
        assertEquals("今天也要抓娃娃", text(personal.get(), R.id.personal_tvsign));
        AppRun.idleUntil(() -> u.getString("signature").equals("今天也要抓娃娃"));
        assertEquals(6, AppRun.server.lastRequest("1001004").getInt("dataflag"));

        String oldHead = u.getString("headimg");
        ActivityController<ChangeHeadActivity> head = open(personal, R.id.personal_llhead);
        // The head screen only takes a file returned from its picker, so the picker's result is
        // faked before the commit.
        pickPicture(head);
        head.get().findViewById(R.id.bt_head_commit).performClick();
        // The head screen also finishes only after the upload reply. By then the record holds the
        // new address the server gave.
        AppRun.idleUntil(() -> head.get().isFinishing());
        String newHead = u.getString("headimg");
        assertFalse(newHead.equals(oldHead));
        assertEquals(1, AppRun.server.lastRequest("1001004").getInt("dataflag"));
        back(personal, head);
        assertTrue(shows(personal.get(), R.id.personal_head, newHead));
        // The new head is also kept in the shared login state, not only shown on screen.
        assertEquals(newHead, AppRun.loginState().getHeadimg());

        // The back button on the personal screen is used, so its own finishing path is covered.
        // The centre must then show all three edits.
        personal.get().findViewById(R.id.img_back).performClick();
        back(centre, personal);
        assertEquals("abcdefghijklmnop", text(centre.get(), R.id.user_name));
        assertEquals("今天也要抓娃娃", text(centre.get(), R.id.user_id));
        assertTrue(shows(centre.get(), R.id.user_head, newHead));
    }

    /**
     * Every check that runs before sending is covered here. Apart from the phone change at the
     * end, no 1001004 may reach the server.
     */
    @Test
    public void editProfileRefusesEmptyFieldsAndBindsAPhoneOnlyOnce() throws Exception {
        // With an empty phone the phone row opens the change screen. Once a phone is bound, the
        // row refuses and opens nothing.
        JSONObject u = AppRun.server.user(PHONE).put("phone", "");
        String nickname = u.getString("nickname");
        ActivityController<PersonalActivity> personal = open(userCentre(u), R.id.user_head);

        ActivityController<ChangeUserInfoActivity> name = open(personal, R.id.personal_llName);
        // An empty name gives 请输入昵称. Seventeen characters give 输入格式不正确, and the screen stays open.
        type(name.get(), R.id.etv_name_content_userinfo, "");
        name.get().findViewById(R.id.change_commit).performClick();
        assertEquals("请输入昵称", toast());
        type(name.get(), R.id.etv_name_content_userinfo, "abcdefghijklmnopq");
        name.get().findViewById(R.id.change_commit).performClick();
        assertEquals("输入格式不正确", toast());
        assertFalse(name.get().isFinishing());
        name.get().findViewById(R.id.img_back).performClick();
        back(personal, name);

        ActivityController<ChangePayActivity> pay = open(personal, R.id.personal_llpay);
        // The pay form is checked in order: the account first, then the real name, each with its
        // own toast.
        pay.get().findViewById(R.id.bt_zfb_commit).performClick();
        assertEquals("请输入支付宝账号", toast());
        type(pay.get(), R.id.etv_zfb_num, "pay@example.com");
        pay.get().findViewById(R.id.bt_zfb_commit).performClick();
        assertEquals("请输入支付宝绑定的真实姓名", toast());
        assertFalse(pay.get().isFinishing());
        pay.get().findViewById(R.id.img_back).performClick();
        back(personal, pay);

        ActivityController<ChangeHeadActivity> head = open(personal, R.id.personal_llhead);
        // With no picture picked, the commit is refused with 请选择图片.
        head.get().findViewById(R.id.bt_head_commit).performClick();
        assertEquals("请选择图片", toast());
        head.get().findViewById(R.id.img_back).performClick();
        back(personal, head);
        // settle runs before the negative check, so any request still queued would already have
        // arrived and failed it.
        AppRun.settle();
        assertNull("nothing was sent", AppRun.server.lastRequest("1001004"));
        assertEquals(nickname, u.getString("nickname"));

        ActivityController<ChangePhoneActivity> phone = open(personal, R.id.personal_llphone);
        // Asking for a code with no number is refused on the device, before any request.
        phone.get().findViewById(R.id.tv_phone_yzm).performClick();
        assertEquals("请输入手机号", toast());
        type(phone.get(), R.id.etv_phone_num, NEW_PHONE);
        phone.get().findViewById(R.id.tv_phone_yzm).performClick();
        // The server holds a code for the new number only once 1001003 has been handled; flag 2
        // marks this as a code request for a phone change.
        AppRun.idleUntil(() -> AppRun.server.lastCode(NEW_PHONE) != null);
        assertEquals(2, AppRun.server.lastRequest("1001003").getInt("flag"));
        // The code typed is the one the server issued, so the commit must succeed.
        type(phone.get(), R.id.etv_phone_yzm, AppRun.server.lastCode(NEW_PHONE));
        phone.get().findViewById(R.id.bt_phone_commit).performClick();
        AppRun.idleUntil(() -> phone.get().isFinishing());
        assertEquals("修改成功", toast());
        assertEquals(4, AppRun.server.lastRequest("1001004").getInt("dataflag"));
        assertEquals(NEW_PHONE, u.getString("phone"));
        back(personal, phone);
        assertEquals(NEW_PHONE, text(personal.get(), R.id.personal_tvphone));

        // A second tap with a phone now bound only shows 手机号已绑定, and nextScreenIntent is null
        // because nothing started.
        personal.get().findViewById(R.id.personal_llphone).performClick();
        assertEquals("手机号已绑定", toast());
        assertNull(AppRun.nextScreenIntent());
    }

    /**
     * Two failures are covered: the server cannot be reached for the pay account, and the server
     * refuses a wrong code for the phone.
     */
    @Test
    public void aChangeThatFailsOrIsRefusedStaysOnItsScreenAndLeavesTheProfileAsItWas() throws Exception {
        JSONObject u = AppRun.server.user(PHONE).put("phone", "");
        String account = u.getString("account");
        ActivityController<PersonalActivity> personal = open(userCentre(u), R.id.user_head);
        // The shown text is kept as it first appeared, so the later check holds whatever
        // formatting the screen uses.
        String shownAccount = text(personal.get(), R.id.personal_tvpay);

        // the game server can't be reached when the new account goes out
        ActivityController<ChangePayActivity> pay = open(personal, R.id.personal_llpay);
        type(pay.get(), R.id.etv_zfb_num, "pay@example.com");
        type(pay.get(), R.id.etv_zfb_realname, "张三");
        // The server is cut off only around the pay commit and restored right after, so the phone
        // half still has a working server.
        AppRun.serverUnreachable();
        pay.get().findViewById(R.id.bt_zfb_commit).performClick();
        AppRun.idleUntil(() -> "网络连接失败".equals(toast()));
        AppRun.serverReachable();
        // A failed send keeps the pay screen open with what the user typed.
        assertFalse(pay.get().isFinishing());
        pay.get().findViewById(R.id.img_back).performClick();
        back(personal, pay);
        assertEquals(shownAccount, text(personal.get(), R.id.personal_tvpay));
        assertEquals(account, u.getString("account"));

        // a mistyped code: the server refuses the new phone, and the user goes back
        ActivityController<ChangePhoneActivity> phone = open(personal, R.id.personal_llphone);
        type(phone.get(), R.id.etv_phone_num, NEW_PHONE);
        phone.get().findViewById(R.id.tv_phone_yzm).performClick();
        AppRun.idleUntil(() -> AppRun.server.lastCode(NEW_PHONE) != null);
        // Any code other than the issued one is wrong. If the issued code is 000000 the test types
        // 111111, otherwise it types 000000.
        type(phone.get(), R.id.etv_phone_yzm, AppRun.server.lastCode(NEW_PHONE).equals("000000") ? "111111" : "000000");
        phone.get().findViewById(R.id.bt_phone_commit).performClick();
        AppRun.idleUntil(() -> "验证码错误".equals(toast()));
        assertFalse(phone.get().isFinishing());
        phone.get().findViewById(R.id.img_back).performClick();
        back(personal, phone);
        // The bound phone stays empty both on screen and in the record.
        assertEquals("", text(personal.get(), R.id.personal_tvphone));
        assertEquals("", u.getString("phone"));
    }

    /**
     * Toggles must survive leaving and reopening settings and must write to the login state. The
     * version line must match the installed package.
     */
    @Test
    public void settingsKeepTheTogglesAndShowTheVersion() throws Exception {
        ActivityController<UserInfoActivity> centre = userCentre(AppRun.server.user(PHONE));
        ActivityController<SettingActivity> settings = open(centre, R.id.user_llshezhi);
        // The version comes from the package manager, so the test holds no fixed version string.
        String versionName = AppRun.app().getPackageManager().getPackageInfo(AppRun.app().getPackageName(), 0).versionName;
        assertEquals("当前版本" + versionName, text(settings.get(), R.id.set_version));
        // Music starts off for this login; the vibration toggle also starts off, since one click
        // turns it on.
        assertFalse(toggle(settings.get(), R.id.tb_setting_music).isChecked());
        toggle(settings.get(), R.id.tb_setting_music).performClick();
        toggle(settings.get(), R.id.tb_setting_zhengdong).performClick();
        settings.get().findViewById(R.id.img_back).performClick();
        back(centre, settings);

        // A new settings instance reads the saved toggles. Music and vibration are on, and the
        // sound-effect toggle, never touched, stays off.
        settings = open(centre, R.id.user_llshezhi);
        assertTrue(toggle(settings.get(), R.id.tb_setting_music).isChecked());
        assertFalse(toggle(settings.get(), R.id.tb_setting_yinxiao).isChecked());
        assertTrue(toggle(settings.get(), R.id.tb_setting_zhengdong).isChecked());
        // Turning music off again must reach the login state at once, without leaving the screen.
        toggle(settings.get(), R.id.tb_setting_music).performClick();
        assertFalse(AppRun.loginState().isMusicSt());
    }

    /**
     * Paging runs ten entries at a time. The ten added entries plus the two the record already has
     * make twelve.
     */
    @Test
    public void billShowsTheBalanceAndPagesTheWalletByPulling() throws Exception {
        // Entry i is worth i coins, so 活动奖励10 carries +10 and the entries are easy to tell apart.
        for (int i = 1; i <= 10; i++) {
            AppRun.server.addCoins(PHONE, i, "活动奖励" + i);
        }
        ActivityController<MyBillActivity> bill = open(userCentre(AppRun.server.user(PHONE)), R.id.user_llzhangdan);
        PullToRefreshListView list = (PullToRefreshListView) bill.get().findViewById(R.id.bill_listview);
        // The first page has 10 rows: 每日签到 on top, then 活动奖励10 down to 活动奖励2.
        AppRun.idleUntil(() -> rows(list) == 10);
        assertEquals(AppRun.server.user(PHONE).getString("money"), text(bill.get(), R.id.bill_balance));
        assertEquals("每日签到", row(list, 0, R.id.bill_title));
        assertEquals("活动奖励10", row(list, 1, R.id.bill_title));
        assertEquals("+10", row(list, 1, R.id.bill_money));

        // Loading the next page adds 活动奖励1 and 新用户奖励, giving 12 rows with 新用户奖励 last at index 11.
        pull(list, false);
        AppRun.idleUntil(() -> rows(list) == 12 && !list.isRefreshing());
        assertEquals("新用户奖励", row(list, 11, R.id.bill_title));
        // A pull-down refresh starts over from the first page, so the list drops back to 10 rows.
        pull(list, true);
        AppRun.idleUntil(() -> rows(list) == 10 && !list.isRefreshing());
    }

    /**
     * The seeded leaders are 小明, 小红 and 阿飞. The user starts unranked, and four dolls later move
     * them to first in both lists.
     */
    @Test
    public void rankingShowsTheTopThreeOwnPlacesBothListsAndAPlayersDolls() throws Exception {
        JSONObject u = AppRun.server.user(PHONE);
        ActivityController<MyRankingActivity> c = open(userCentre(u), R.id.user_llpaiming);
        MyRankingActivity rank = c.get();
        AppRun.idleUntil(() -> text(rank, R.id.tv_first_name).equals("小明"));
        assertEquals("小红", text(rank, R.id.tv_second_name));
        assertEquals("阿飞", text(rank, R.id.tv_third_name));
        assertEquals("100", text(rank, R.id.tv_first_present));
        assertEquals(u.getString("nickname"), text(rank, R.id.rank_tv_name));
        assertEquals("未上榜", text(rank, R.id.rank_tv_weel));
        // The expected text keeps a trailing space after 未排名, since the check is an exact match.
        assertEquals("未排名 ", text(rank, R.id.rank_tv_all));
        PullToRefreshListView week = (PullToRefreshListView) rank.findViewById(R.id.rank_week_listview);
        AppRun.idleUntil(() -> rows(week) == 3);
        assertEquals("小红", row(week, 1, R.id.week_name));

        // Row 0 of the weekly list is 小明, so the trophies screen is titled 小明的战利品.
        ActivityController<RankTropActivity> trop = open(c, rowView(week, 0));
        PullToRefreshListView dolls = (PullToRefreshListView) trop.get().findViewById(R.id.lv_trop);
        AppRun.idleUntil(() -> rows(dolls) == 3);
        assertEquals("小明的战利品", text(trop.get(), R.id.tv_title));
        // Opening trophies from the weekly list sends 1004009 with type 2; from the all-time list
        // it sends type 1.
        assertEquals(2, AppRun.server.lastRequest("1004009").getInt("type"));
        trop.get().findViewById(R.id.img_back).performClick();
        back(c, trop);

        // Four dolls are enough to put the user above all three seeded leaders.
        for (int i = 0; i < 4; i++) {
            AppRun.server.addDoll(PHONE, "小黄鸭", "待发货");
        }
        rank.findViewById(R.id.rb_rank_all).performClick();
        // The all-time button moves the pager to page 1. The labels then read 总排名 1 and 本周排名 1.
        assertEquals(1, ((NoScrollViewPager) rank.findViewById(R.id.rank_viewpager)).getCurrentItem());
        AppRun.idleUntil(() -> text(rank, R.id.rank_tv_all).equals("总排名 1"));
        assertEquals("本周排名 1", text(rank, R.id.rank_tv_weel));
        PullToRefreshListView all = (PullToRefreshListView) rank.findViewById(R.id.rank_all_listview);
        // The all-time list has the user plus the three leaders, so it has 4 rows with the user at
        // index 0 and 小明 at index 1.
        AppRun.idleUntil(() -> rows(all) == 4);
        assertEquals(u.getString("nickname"), row(all, 0, R.id.all_name));
        trop = open(c, rowView(all, 1));
        // The wait is on the request type, because the title is the same 小明的战利品 as before and
        // cannot tell the two opens apart.
        AppRun.idleUntil(() -> AppRun.server.lastRequest("1004009").getInt("type") == 1);
        assertEquals("小明的战利品", text(trop.get(), R.id.tv_title));
    }

    /**
     * Passes when nothing throws while the held replies are delivered to a ranking screen that is
     * already closed.
     */
    @Test
    public void leavingTheRankingWhileBothListsAreLoadingLetsTheirRepliesLandUnshown() throws Exception {
        userCentre(AppRun.server.user(PHONE)).get().findViewById(R.id.user_llpaiming).performClick();
        // hold comes after the centre's click but before the ranking starts, so both lists'
        // requests are held.
        AppRun.server.hold();
        ActivityController<MyRankingActivity> c = AppRun.startController(AppRun.nextScreenIntent());
        // Switching to the all-time tab starts the second list's load, so two replies are
        // outstanding.
        c.get().findViewById(R.id.rb_rank_all).performClick();
        // Idling the main looper lets both requests go out before the screen is closed.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.close(c);
        AppRun.server.release();
        AppRun.settle();
    }

    /**
     * A friend enters the user's code first, so the details show one invited friend and a reward
     * of 100.
     */
    @Test
    public void inviteCodeShowsTheCodeAndRulesSharesAndListsFriendsAndRewards() throws Exception {
        JSONObject u = AppRun.server.user(PHONE);
        enterCode(FRIEND, u.getString("code"));

        ActivityController<MyInviteCodeActivity> invite = open(userCentre(u), R.id.user_llwdyqm);
        assertEquals(u.getString("code"), text(invite.get(), R.id.tv_invite_code));
        PullToRefreshListView rules = (PullToRefreshListView) invite.get().findViewById(R.id.lv_invite_code);
        // The record's msg holds the rules as one string split on semicolons, and the list shows
        // one row per piece.
        String[] msg = u.getString("msg").split(";");
        assertEquals(msg.length, rows(rules));
        assertEquals(msg[1], row(rules, 1, R.id.invite_msg));

        invite.get().findViewById(R.id.bt_invite_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        // The first item of the share board must build a share carrying the record's invite url,
        // title, text and thumbnail.
        shadowOf(board).clickOnItem(0);
        ShareAction shared = ShareAction.getLastShared();
        assertNotNull(shared);
        assertEquals(u.getString("invicateurl"), shared.getWeb().getUrl());
        assertEquals(u.getString("codetitle"), shared.getWeb().getTitle());
        assertEquals(u.getString("codetext"), shared.getWeb().getDescription());
        assertEquals(u.getString("codeimg"), shared.getWeb().getThumb().getUrl());

        ActivityController<InviteDetialActivity> detail = open(invite, R.id.tv_ok);
        // 1 invited friend and 100 earned, from the code entered at the start.
        AppRun.idleUntil(() -> text(detail.get(), R.id.tv_detail_yaoqing).equals("1"));
        assertEquals("100", text(detail.get(), R.id.tv_detail_huode));
        PullToRefreshListView friends = (PullToRefreshListView) detail.get().findViewById(R.id.detial_invite_listview);
        AppRun.idleUntil(() -> rows(friends) == 1);
        assertEquals(AppRun.server.user(FRIEND).getString("nickname"), row(friends, 0, R.id.detial_name));
        // The friends tab asks 1003005 with type 1, and the rewards tab asks with type 2.
        assertEquals(1, AppRun.server.lastRequest("1003005").getInt("type"));
        detail.get().findViewById(R.id.rb_detial_rewards).performClick();
        PullToRefreshListView rewards = (PullToRefreshListView) detail.get().findViewById(R.id.detial_rewards_listview);
        AppRun.idleUntil(() -> rows(rewards) == 1);
        // The reward reads "+ 100 元", with spaces around the amount.
        assertEquals("+ 100 元", row(rewards, 0, R.id.detial_reward));
        assertEquals(2, AppRun.server.lastRequest("1003005").getInt("type"));
    }

    /**
     * Same as the ranking case: the held replies for both the friends list and the rewards list
     * land on a closed details screen and must not throw.
     */
    @Test
    public void leavingTheInviteDetailsWhileBothListsAreLoadingLetsTheirRepliesLandUnshown() throws Exception {
        ActivityController<MyInviteCodeActivity> invite = open(userCentre(AppRun.server.user(PHONE)), R.id.user_llwdyqm);
        invite.get().findViewById(R.id.tv_ok).performClick();
        AppRun.server.hold();
        ActivityController<InviteDetialActivity> c = AppRun.startController(AppRun.nextScreenIntent());
        c.get().findViewById(R.id.rb_detial_rewards).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.close(c);
        AppRun.server.release();
        AppRun.settle();
    }

    /**
     * An empty code is dropped before sending. A good code binds the inviter, pays the inviter
     * 100, and locks the form on this visit and on every later one.
     */
    @Test
    public void enteringAFriendsCodeRefusesAnEmptyOneAndLocksTheForm() throws Exception {
        JSONObject inviter = AppRun.server.user(PHONE);
        JSONObject me = AppRun.server.user(FRIEND);
        ActivityController<UserInfoActivity> centre = userCentre(me);
        ActivityController<FriendInviteActivity> form = open(centre, R.id.user_llsryqm);
        form.get().findViewById(R.id.bt_friend_commit).performClick();
        AppRun.settle();
        // The check uses lastRequest for 1001004, the same command the successful entry later
        // sends with dataflag 5.
        assertNull("an empty code is not sent", AppRun.server.lastRequest("1001004"));

        type(form.get(), R.id.et_friend_code, inviter.getString("code"));
        form.get().findViewById(R.id.bt_friend_commit).performClick();
        AppRun.idleUntil(() -> "邀请码填写成功".equals(toast()));
        assertEquals(5, AppRun.server.lastRequest("1001004").getInt("dataflag"));
        // The entry is stored in both records: the code on the friend's record as pcode, and 100
        // cash on the inviter's.
        assertEquals(inviter.getString("code"), me.getString("pcode"));
        assertEquals(100, inviter.getInt("cash"));
        assertEquals("已输入", text(form.get(), R.id.bt_friend_commit));
        assertFalse(form.get().findViewById(R.id.bt_friend_commit).isEnabled());
        form.get().findViewById(R.id.img_back).performClick();
        back(centre, form);

        // A fresh form shows the stored code with the button still disabled, so the lock comes
        // from saved data and not from the old screen.
        form = open(centre, R.id.user_llsryqm);
        assertEquals(inviter.getString("code"), text(form.get(), R.id.et_friend_code));
        assertFalse(form.get().findViewById(R.id.bt_friend_commit).isEnabled());
    }

    // ---- helpers ----

    /** The friend, logged in, enters the code on FriendInviteActivity. */
    private void enterCode(String phone, String code) throws Exception {
        // The friend's login is seeded and the form is started directly, without going through
        // home.
        seedLogin(AppRun.server.user(phone));
        FriendInviteActivity form = AppRun.start(new Intent(AppRun.app(), FriendInviteActivity.class));
        type(form, R.id.et_friend_code, code);
        form.findViewById(R.id.bt_friend_commit).performClick();
        // The wait ends when the friend's pcode is no longer empty, which means the server has
        // stored the code.
        AppRun.idleUntil(() -> !AppRun.server.user(phone).getString("pcode").isEmpty());
        // The form's own starts are cleared, so the test's later nextScreenIntent checks see only
        // what they cause.
        shadowOf(AppRun.app()).clearNextStartedActivities();
    }

    /** Answers the image picker ChangeHeadActivity opened with a small PNG file. */
    private static void pickPicture(ActivityController<ChangeHeadActivity> head) throws Exception {
        // The choose button must start the picker for a result with REQUEST_CODE_CHOOSE. Any other
        // code would be rejected by the check below.
        head.get().findViewById(R.id.bt_head_choose).performClick();
        ShadowActivity.IntentForResult request = shadowOf(head.get()).getNextStartedActivityForResult();
        assertEquals(ChangeHeadActivity.REQUEST_CODE_CHOOSE, request.requestCode);
        File file = new File(head.get().getCacheDir(), "head.png");
        // A 48×48 solid green PNG in the cache dir is enough for the upload, and the file's Uri is
        // handed back as the picked image.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The result arrives between stop and restart, in the same order a real return from the
        // picker takes.
        head.pause().stop();
        shadowOf(head.get()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        head.restart().resume();
    }

    private static CompoundButton toggle(Activity activity, int id) {
        return (CompoundButton) activity.findViewById(id);
    }

    /** Whether the Fresco view was last given this image address. */
    private static boolean shows(Activity activity, int id, String url) {
        // String.valueOf turns a null controller into the text "null", so a view never given an
        // image yields false rather than throwing.
        return String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) activity.findViewById(id)).getController())
                .contains(url);
    }
}
