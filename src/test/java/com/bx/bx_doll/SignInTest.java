/*
 * Drives the sign-in flows from the first screen under Robolectric, against the game server that
 * AppRun provides, and checks screens, dialogs, toasts and the stored login state. Each test
 * clicks real views, then idles the main looper through AppRun until a condition holds, so
 * asynchronous replies arrive before the assertions. The helpers near the end open the phone login
 * dialog, request and enter the server's code, scan shown dialogs, and drain the queue of started
 * activities. The SMS test also builds a raw delivery PDU by hand, so the app's receiver parses it
 * as it would a real one.
 */
package com.bx.bx_doll;

import static com.bx.bx_doll.AppRun.loginScreen;
import static com.bx.bx_doll.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bx.bx_doll.activity.LoginActivity;
import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.activity.SettingActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.dialog.CenterDialog;
import com.bx.bx_doll.dialog.DialogProgress;
import com.bx.bx_doll.dialog.ExitDialog;
import com.bx.bx_doll.dialog.LoginDialog;
import com.bx.bx_doll.util.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Phone and WeChat sign-in, the SMS code, the session and logout, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The one account every test signs in with; the tests compare it with the phone stored in the
     * login state and with the server's user record.
     */
    private static final String PHONE = "13800138000";

    /**
     * JUnit applies this rule around every test method, so all the server calls below run inside
     * it.
     */
    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    @Test
    public void phoneLoginSendsTheCodeCountsDownAndOpensHome() throws Exception {
        LoginActivity login = loginScreen();
        Dialog dialog = openPhoneLogin(login);
        text(dialog, R.id.et_phone).setText(PHONE);
        TextView getCode = (TextView) dialog.findViewById(R.id.tv_yanzhengma);
        getCode.performClick();
        // the count starts at 60s, or at 59s when a frame has passed between the start and its first tick
        AppRun.idleUntil(() -> getCode.getText().toString().matches("60s|59s"));
        // Reads the number actually shown, so the next check holds whether the count began at 60
        // or 59; for example "59s" gives 59, and one second later "58s" is expected.
        int shown = Integer.parseInt(getCode.getText().toString().replace("s", ""));
        assertFalse(getCode.isEnabled());
        // Advances the main looper's clock by one second, which should fire exactly one countdown
        // tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals((shown - 1) + "s", getCode.getText().toString());

        text(dialog, R.id.et_yanzhengma).setText(AppRun.server.lastCode(PHONE));
        dialog.findViewById(R.id.tv_login).performClick();
        // Taken straight after the click, before any idling, so the progress dialog must be shown
        // synchronously while the request is still in flight.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DialogProgress && progress.isShowing());
        MainActivity main = AppRun.awaitNext();
        assertFalse(progress.isShowing());
        assertTrue(login.isFinishing());
        assertEquals("登录成功", toast());
        // The session key stored on the device must be the one the server holds for this user.
        assertEquals(AppRun.server.user(PHONE).getString("authcode"), MyApplication.get(main).getLoginState().getAuthCode());
        assertEquals(PHONE, MyApplication.get(main).getLoginState().getPhone());
    }

    @Test
    public void phoneLoginRefusesMissingInputAndAWrongCode() throws Exception {
        LoginActivity login = loginScreen();
        Dialog dialog = openPhoneLogin(login);
        int dialogs = ShadowDialog.getShownDialogs().size();
        dialog.findViewById(R.id.tv_yanzhengma).performClick();
        assertEquals("请输入手机号", toast());
        dialog.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", toast());
        text(dialog, R.id.et_phone).setText("12345678901");
        dialog.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入正确的手机号", toast());
        text(dialog, R.id.et_phone).setText(PHONE);
        dialog.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", toast());
        assertEquals("no login under way", dialogs, ShadowDialog.getShownDialogs().size());
        AppRun.settle();
        // settle runs any pending work first, so a null here means the refused click really sent
        // no code request.
        assertNull(AppRun.server.lastCode(PHONE));

        dialog.findViewById(R.id.tv_yanzhengma).performClick();
        AppRun.idleUntil(() -> AppRun.server.lastCode(PHONE) != null);
        // Picks a code that is sure to differ from the real one: if the server sent "000000",
        // "111111" is typed instead.
        String wrong = AppRun.server.lastCode(PHONE).equals("000000") ? "111111" : "000000";
        text(dialog, R.id.et_yanzhengma).setText(wrong);
        dialog.findViewById(R.id.tv_login).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        AppRun.idleUntil(() -> !progress.isShowing());
        assertEquals("验证码错误", toast());
        assertFalse(login.isFinishing());
        assertNoScreenStarted();
        // An empty auth code here means no session was stored after the refused login.
        assertEquals("", MyApplication.get(login).getLoginState().getAuthCode());
    }

    @Test
    public void anUnreadableLoginReplyEndsTheLoadingAndAnEmptySocketidStillLogsIn() throws Exception {
        LoginActivity login = loginScreen();
        Dialog dialog = openPhoneLogin(login);
        askForCode(dialog);
        text(dialog, R.id.et_yanzhengma).setText(AppRun.server.lastCode(PHONE));
        // Makes the server's reply for "1001001" unreadable, so the login request fails while it
        // is being parsed and not at the server.
        AppRun.server.setUnreadable("1001001", true);
        dialog.findViewById(R.id.tv_login).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DialogProgress && progress.isShowing());
        // The loading dialog must still close after the parse failure, and the login screen stays
        // open.
        AppRun.idleUntil(() -> !progress.isShowing());
        assertFalse(login.isFinishing());

        // the reply read again, with no socketid: the login goes through
        AppRun.server.setUnreadable("1001001", false);
        // The user record now carries an empty socketid, which the login and profile replies both
        // return.
        AppRun.server.user(PHONE).put("socketid", "");
        dialog.findViewById(R.id.tv_login).performClick();
        MainActivity main = AppRun.awaitNext();
        assertEquals(AppRun.server.user(PHONE).getString("authcode"), MyApplication.get(main).getLoginState().getAuthCode());
        // the profile reply, with the same empty socketid, is read too: it brings the invitation link
        String invite = AppRun.server.user(PHONE).getString("invicateurl");
        // The profile reply arrives after MainActivity has started, so the test idles until the
        // link shows up in the login state.
        AppRun.idleUntil(() -> invite.equals(MyApplication.get(main).getLoginState().getInvicateurl()));
    }

    @Test
    public void smsCodeFillsTheCodeField() throws Exception {
        LoginActivity login = loginScreen();
        Dialog dialog = openPhoneLogin(login);
        askForCode(dialog);

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // Android delivers SMS as an array of raw PDUs under "pdus"; the body embeds the current
        // code in the way the app's receiver must pick it out.
        sms.putExtra("pdus", new Object[]{deliverPdu("10690000", "您的验证码是" + AppRun.server.lastCode(PHONE) + "，5分钟内有效")});
        // "3gpp" tells the platform to parse the PDU as GSM format, which matches what deliverPdu
        // builds.
        sms.putExtra("format", "3gpp");
        AppRun.app().sendBroadcast(sms);
        // Runs the broadcast receiver on the main looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppRun.server.lastCode(PHONE), text(dialog, R.id.et_yanzhengma).getText().toString());
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() throws Exception {
        LoginActivity login = loginScreen();
        // With no WeChat package installed, the click must only show a toast and start no screen.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("您还未安装微信客户端", toast());
        AppRun.settle();
        assertNoScreenStarted();

        // With WeChat present the app asks the sign-in service, whose stand-in can't reach WeChat: nobody signs in.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // Registers the package with the shadow package manager, so the app's installed check now
        // passes.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login).performClick();
        AppRun.settle();
        // An unchanged toast count shows that this click did not take the not-installed path
        // again.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNoScreenStarted();
        assertEquals("", MyApplication.get(login).getLoginState().getAuthCode());
    }

    @Test
    public void savedLoginOpensOnHome() throws Exception {
        login(loginScreen());
        // Drops the MainActivity intent left queued by login, so assertNoScreenStarted below sees
        // only what launch causes.
        shadowOf(AppRun.app()).clearNextStartedActivities();

        // A fresh start from the launcher must go straight to home, using the login saved by the
        // earlier sign-in.
        MainActivity main = (MainActivity) AppRun.launch();
        AppRun.idleUntil(() -> signInDialog() != null);
        TextView signIn = (TextView) signInDialog().findViewById(R.id.dialog_sign_content);
        // The sign-in dialog shows the content text held in the login state.
        assertEquals(MyApplication.get(main).getLoginState().getContent(), signIn.getText().toString());
        AppRun.settle();
        assertFalse(main.isFinishing());
        assertNoScreenStarted();
    }

    @Test
    public void notLoggedInReplyOpensLoginOnceAndClosesTheScreens() throws Exception {
        login(loginScreen());
        MainActivity main = AppRun.next();
        main.findViewById(R.id.img_info).performClick();
        UserInfoActivity userInfo = AppRun.awaitNext();
        AppRun.settle();

        // Changes the auth code on the server, so the next request made with the stored code gets
        // a not-logged-in reply.
        AppRun.server.user(PHONE).put("authcode", "elsewhere");
        userInfo.findViewById(R.id.img_back).performClick();
        MainActivity home = AppRun.awaitNext();
        // Home starts when the user goes back, its request is refused, and then the login screen
        // follows.
        LoginActivity login = AppRun.awaitNext();
        AppRun.settle();
        // Draining the queue after settle proves that no second login screen was started, even
        // though more than one screen saw the refused session.
        assertNoScreenStarted(); // the login screen opens once
        assertTrue(main.isFinishing() && userInfo.isFinishing() && home.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals("", MyApplication.get(login).getLoginState().getAuthCode());
    }

    @Test
    public void logoutAsksFirstThenOpensTheLoginScreen() throws Exception {
        login(loginScreen());
        MainActivity main = AppRun.next();
        main.findViewById(R.id.img_info).performClick();
        UserInfoActivity userInfo = AppRun.awaitNext();
        userInfo.findViewById(R.id.user_llshezhi).performClick();
        SettingActivity setting = AppRun.awaitNext();
        // Saved so the cancel path can be shown to leave the session untouched.
        String authCode = MyApplication.get(setting).getLoginState().getAuthCode();

        setting.findViewById(R.id.bt_setting_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        exit.findViewById(R.id.tv_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(setting.isFinishing());
        assertEquals(authCode, MyApplication.get(setting).getLoginState().getAuthCode());

        setting.findViewById(R.id.bt_setting_exit).performClick();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tv_exit_ok).performClick();
        assertFalse(exit.isShowing());
        assertTrue(setting.isFinishing());
        assertEquals("", MyApplication.get(setting).getLoginState().getAuthCode());
        // Confirming the exit clears the auth code and then starts the login screen as the next
        // activity.
        assertTrue(AppRun.next() instanceof LoginActivity);
    }

    /**
     * Clicks the phone login button and returns the dialog that it shows; the test fails at once
     * if that is not a showing LoginDialog.
     */
    private static Dialog openPhoneLogin(LoginActivity login) {
        login.findViewById(R.id.btn_login_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoginDialog && dialog.isShowing());
        return dialog;
    }

    /** Logs in with PHONE through the phone login dialog; MainActivity is then asked for. */
    /** Types the phone and asks for a code; waits until the server has sent it. */
    private static void askForCode(Dialog dialog) throws Exception {
        text(dialog, R.id.et_phone).setText(PHONE);
        dialog.findViewById(R.id.tv_yanzhengma).performClick();
        AppRun.idleUntil(() -> AppRun.server.lastCode(PHONE) != null);
    }

    /**
     * Runs a full phone login and waits until the login screen finishes; the MainActivity intent
     * it causes stays queued for the caller to take or clear.
     */
    private void login(LoginActivity login) throws Exception {
        Dialog dialog = openPhoneLogin(login);
        askForCode(dialog);
        text(dialog, R.id.et_yanzhengma).setText(AppRun.server.lastCode(PHONE));
        dialog.findViewById(R.id.tv_login).performClick();
        AppRun.idleUntil(login::isFinishing);
    }

    /** The home screen's daily sign-in dialog, once shown (the list's loading dialog may show after it). */
    private static Dialog signInDialog() {
        // Scans every shown dialog rather than the latest one, because another dialog may be shown
        // after the sign-in dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CenterDialog && dialog.isShowing() && dialog.findViewById(R.id.dialog_sign_content) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** No further screen was asked for (permission requests aside). */
    private static void assertNoScreenStarted() {
        // Takes every queued started intent; intents with no component, such as permission
        // requests, pass, while any intent naming a screen fails the test. The queue is left empty
        // afterwards.
        Intent intent;
        while ((intent = shadowOf(AppRun.app()).getNextStartedActivity()) != null) {
            assertNull("no screen started", intent.getComponent());
        }
    }

    /**
     * Casts without a check, so the id must belong to an EditText inside this dialog.
     */
    private static EditText text(Dialog dialog, int id) {
        return (EditText) dialog.findViewById(id);
    }

    /** A GSM SMS-DELIVER PDU (as the radio hands it to Android) carrying the text in UCS-2. */
    private static byte[] deliverPdu(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no SMSC address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // The sender's length counts digits, not bytes; "10690000" gives 8.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte, so an odd count is padded with F; for example "123"
        // becomes "123F".
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with its nibbles swapped: "10" becomes 0x01 and "69" becomes
            // 0x96, and padded "3F" becomes 0xF3.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00); // protocol identifier
        pdu.write(0x08); // UCS-2
        // These seven bytes are written as they stand into the slot that follows the data coding
        // byte.
        byte[] stamp = {0x52, 0x50, 0x10, 0x21, 0x43, 0x00, 0x23};
        pdu.write(stamp, 0, stamp.length);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The length is given in bytes of UTF-16BE text, two per character, and write(int) keeps
        // only the low eight bits, so the body must stay small enough for the count to fit in one
        // byte.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }
}
