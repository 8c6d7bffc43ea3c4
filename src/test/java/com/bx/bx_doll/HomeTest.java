/*
 * Robolectric tests that drive the home screen through its real views and check what reaches them
 * from the AppRun server. Most tests set up the server first, log in through the login screen,
 * start the launcher activity, and then call AppRun.idleUntil to run the main looper until replies
 * have filled the views. The tests read which screen the app asked for next from the application
 * shadow's queue of started intents, skipping permission prompts. They find dialogs and toasts
 * through Robolectric's shadow lists. Pull-to-refresh and drags are built from raw MotionEvents,
 * and the version tests prepare shadow storage and package info so a download and its install
 * intent can be checked.
 */
package com.bx.bx_doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.bx_doll.activity.BollRoomActivity;
import com.bx.bx_doll.activity.LoginActivity;
import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.activity.MessageActivity;
import com.bx.bx_doll.activity.MyWebViewActivity;
import com.bx.bx_doll.activity.RoomDetailActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.adapter.BollPagerAdapter;
import com.bx.bx_doll.fragment.FourBollFragment;
import com.bx.bx_doll.fragment.MeltingDollFragment;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.widget.MyMarqueeView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.jpush.android.api.JPushInterface;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The home screen: tabs, the doll machines, the melt tab, the version check, the daily
 * sign-in, the message badge and navigation, and push messages; from the app's start with a saved
 * login, against the game server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HomeTest {
    /**
     * The same number logs in and looks up the account on the server, through AppRun.server.user,
     * so assertions on money or socketid read the account this login created.
     */
    private static final String PHONE = "13912345678";

    /**
     * The rule wraps every test. Tests change AppRun.server before login because the home screen
     * starts its requests as soon as it is launched.
     */
    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    /** Logs in by phone on the login screen, as a user does; the screen then asks for MainActivity. */
    private void login(String phone) throws Exception {
        // The login screen is started on its own, apart from the launcher, so the saved login
        // exists before launch() opens the home screen.
        LoginActivity login = AppRun.start(new Intent(AppRun.app(), LoginActivity.class));
        AppRun.loginByPhone(login, phone);
        // awaitStarted passes over permission prompts, so the first real screen the login asks for
        // has to be MainActivity.
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // A non-empty auth code shows the login was saved in MyApplication, which the later launch
        // depends on to skip the login screen.
        assertFalse(MyApplication.get(login).getLoginState().getAuthCode().isEmpty());
    }

    /** The app's start: the launcher's activity, kept in a controller so it can be paused and resumed. */
    private ActivityController<MainActivity> launch() throws Exception {
        // The intent is resolved from the manifest's launcher entry, just as the home launcher
        // would resolve it. launch() assumes it resolves to MainActivity.
        Intent intent = AppRun.app().getPackageManager().getLaunchIntentForPackage(AppRun.app().getPackageName());
        return AppRun.startController(intent);
    }

    /** The next screen the app asked for; the system's permission prompts are passed over. */
    private static Intent awaitStarted() throws Exception {
        // A one-element array lets the lambda hand its result out. Each poll takes intents off the
        // queue, so a screen that is read here cannot be seen again by a later call.
        final Intent[] started = new Intent[1];
        // idleUntil keeps running the looper until some non-permission intent has been queued.
        AppRun.idleUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /**
     * Returns null once the queue is empty. sameVersionOpensNothingAndAFailedDownloadSaysSo uses
     * this to show that no installer was started.
     */
    private static Intent nextStarted() {
        Intent intent;
        do {
            // Permission-request intents come off the queue one by one until a real screen, or
            // nothing, is left.
            intent = shadowOf(AppRun.app()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(AppRun.app()).getShownToasts()) {
            // The app's toasts use a custom view. A toast without R.id.txtToastContent would make
            // this line throw.
            texts.add(((TextView) toast.getView().findViewById(R.id.txtToastContent)).getText().toString());
        }
        return texts;
    }

    /**
     * Dismissed dialogs stay in ShadowDialog's list, so only one still showing counts. The dialog
     * is recognised by a view id inside it, and null means none is showing.
     */
    private static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Scrolls the content to its top or bottom end, then pulls it on from there as a finger does. */
    private static void pull(View view, boolean down) throws Exception {
        // settle first, so the view has been laid out and has a width for drag's x position.
        AppRun.settle();
        ScrollView content = ((PullToRefreshScrollView) view).getRefreshableView();
        // Pulling down needs the content at its top (0). Pulling up needs it at the bottom, and
        // ScrollView clamps the large value to its maximum scroll.
        content.scrollTo(0, down ? 0 : Integer.MAX_VALUE / 2);
        // The finger moves from 100 to 400 to pull down, or from 400 to 100 to pull up. The pull
        // only starts because the content is already at that end.
        drag(view, down ? 100 : 400, down ? 400 : 100);
    }

    /** A finger dragging from one height to another in the view, then letting go. */
    private static void drag(View view, float fromY, float toY) {
        // All events share the down time t. For 100 to 400, moves go to 175, 250, 325 and 400 at
        // t+10 through t+40, and the finger lifts at 400 at t+50.
        long t = SystemClock.uptimeMillis();
        // x is half the view's width, which is zero if the view has not been laid out yet.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static GridView grid(MainActivity main) {
        return (GridView) main.findViewById(R.id.fragment_doll_gridview);
    }

    @Test
    public void tabsAndPagesStayInStep() throws Exception {
        login(PHONE);
        MainActivity main = launch().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
        RadioButton boll = (RadioButton) main.findViewById(R.id.rb_boll);
        RadioButton scissors = (RadioButton) main.findViewById(R.id.rb_scissors);
        BollPagerAdapter adapter = (BollPagerAdapter) pager.getAdapter();
        // The adapter's order is fixed: page 0 holds the machines fragment and page 1 holds the
        // melt fragment.
        assertTrue(adapter.getItem(0) instanceof FourBollFragment);
        assertTrue(adapter.getItem(1) instanceof MeltingDollFragment);

        scissors.performClick();
        assertEquals(1, pager.getCurrentItem());
        boll.performClick();
        assertEquals(0, pager.getCurrentItem());

        // Moving the pager also clears the other radio, so only one tab shows as checked.
        pager.setCurrentItem(1);
        assertTrue(scissors.isChecked());
        assertFalse(boll.isChecked());
        pager.setCurrentItem(0);
        assertTrue(boll.isChecked());
    }

    @Test
    public void dollMachinesShowBannerMarqueeAndPagedGrid() throws Exception {
        // Seven types, 5 through 11, are added to the four the server already has
        // (aMachineTypeWithNoFreeMachineAndNoTotalShowsAsInPlay sees 5 after adding one), giving
        // 11. Page 1 holds 10 of them.
        for (int i = 5; i <= 11; i++) {
            AppRun.server.addDollType("新娃娃" + i);
        }
        login(PHONE);
        MainActivity main = launch().get();
        GridView grid = grid(main);
        // Both conditions are needed: the adapter count says the data arrived, and the child count
        // says the grid has laid out rows that getChildAt can read.
        AppRun.idleUntil(() -> grid.getAdapter().getCount() == 10 && grid.getChildCount() > 0);
        assertEquals("萌萌熊", ((TextView) grid.getChildAt(0).findViewById(R.id.grid_name)).getText().toString());
        assertEquals("3台", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_machine_total)).getText().toString());

        // the banner (type 1): its pages loop round the three banners, a dot each
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewpager_banner);
        // The banner's adapter is only set once the banner reply has arrived.
        AppRun.idleUntil(() -> banner.getAdapter() != null);
        // Three banners make five pages, one wrap page at each end. The pager starts on page 1,
        // the first real banner, and there is one dot per banner.
        assertEquals(5, banner.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ly_dots)).getChildCount());
        assertEquals(1, banner.getCurrentItem());
        View page = null;
        // ViewPager's child order need not match page order, so the page shown is the child whose
        // left edge equals the pager's scroll offset.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                page = banner.getChildAt(i);
            }
        }
        assertNotNull("the page shown", page);
        page.performClick();
        Intent web = awaitStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("新用户送100娃娃币", web.getStringExtra("title"));
        // The URL is built from the running server's port, so the test holds whichever port the
        // server got.
        assertEquals("http://127.0.0.1:" + AppRun.server.getPort() + "/files/banner1.html", web.getStringExtra("url"));

        // the marquee of recent wins
        ViewGroup marquee = (ViewGroup) main.findViewById(R.id.marqueeView);
        AppRun.idleUntil(() -> marquee.getChildCount() > 0);
        assertEquals(6, marquee.getChildCount());
        assertEquals("阿飞", ((TextView) marquee.getChildAt(0).findViewById(R.id.tv_marquee_name)).getText().toString());
        // Running the looper 3100 ms ahead moves the marquee one flip, from child 0 to child 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, ((MyMarqueeView) marquee).getDisplayedChild());

        // pull up adds page 2, pull down reloads page 1
        View scroll = main.findViewById(R.id.fragmentball_scroll);
        // Page 2 adds the 11th type, giving 11. A new type then goes in, a pull down reloads page
        // 1 only (back to 10), and the next pull up brings page 2 with two types, giving 12.
        pull(scroll, false);
        AppRun.idleUntil(() -> grid.getAdapter().getCount() == 11);
        AppRun.server.addDollType("新娃娃12");
        pull(scroll, true);
        AppRun.idleUntil(() -> grid.getAdapter().getCount() == 10);
        pull(scroll, false);
        AppRun.idleUntil(() -> grid.getAdapter().getCount() == 12);

        // a type with several rooms opens its room list; a type with one room, the room itself
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Cell 0 is the type with three machines, so it opens the room list with all three rooms.
        // Cell 2 has one machine and opens that room directly.
        grid.getChildAt(0).performClick();
        Intent rooms = awaitStarted();
        assertEquals(BollRoomActivity.class.getName(), rooms.getComponent().getClassName());
        assertEquals("萌萌熊", rooms.getStringExtra(BollRoomActivity.INTENT_DOLLNAME));
        assertEquals(3, ((List<?>) rooms.getSerializableExtra(BollRoomActivity.INTENT_ROOM_LIST)).size());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        grid.getChildAt(2).performClick();
        Intent room = awaitStarted();
        assertEquals(RoomDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("粉红兔1号机", room.getStringExtra("roomname"));
    }

    @Test
    public void aMachineTypeWithNoFreeMachineAndNoTotalShowsAsInPlay() throws Exception {
        // A blank total, together with no free machine, must show the in-play state text instead
        // of a count.
        AppRun.server.addDollType("新娃娃").put("total", "");
        login(PHONE);
        MainActivity main = launch().get();
        GridView grid = grid(main);
        // The added type lands in cell 4, after the four default types.
        AppRun.idleUntil(() -> grid.getAdapter().getCount() == 5 && grid.getChildCount() == 5);
        View row = grid.getChildAt(4);
        assertEquals("新娃娃", ((TextView) row.findViewById(R.id.grid_name)).getText().toString());
        assertEquals("游戏中", ((TextView) row.findViewById(R.id.boll_state)).getText().toString());
    }

    @Test
    public void anEmptyMachineListShowsTheNoDataView() throws Exception {
        // With no types, the no-data text is filled and shown, and the grid adapter stays empty.
        AppRun.server.removeDollTypes();
        login(PHONE);
        MainActivity main = launch().get();
        TextView noData = (TextView) main.findViewById(R.id.text_tip);
        // The wait is on the text itself, because it stays empty until the empty reply has been
        // handled.
        AppRun.idleUntil(() -> noData.getText().length() > 0);
        assertEquals(main.getString(R.string.activity_nodata), noData.getText().toString());
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(0, grid(main).getAdapter().getCount());
    }

    @Test
    public void meltTabShowsItsBannerAndPagedSeries() throws Exception {
        login(PHONE);
        MainActivity main = launch().get();
        main.findViewById(R.id.rb_scissors).performClick();
        ViewPager banner = (ViewPager) main.findViewById(R.id.banner_smelting);
        GridView series = (GridView) main.findViewById(R.id.lv_doll_smelt);
        // Two melt banners give four pages (one wrap page at each end) and two dots, the same
        // scheme as the machine banner.
        AppRun.idleUntil(() -> banner.getAdapter() != null && series.getAdapter().getCount() == 2 && series.getChildCount() == 2);
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.smelt_ly_dots)).getChildCount());
        assertEquals("梦幻系列", ((TextView) series.getChildAt(0).findViewById(R.id.series_name)).getText().toString());
        assertEquals("海洋系列", ((TextView) series.getChildAt(1).findViewById(R.id.series_name)).getText().toString());

        // page 2 is empty: nothing is added, and the no-data text waits behind the list
        pull(main.findViewById(R.id.scollview_doll_smel), false);
        TextView noData = (TextView) main.findViewById(R.id.text_tip_smelt);
        // Waiting for the text confirms the empty page-2 reply has been handled before the count
        // and visibility are checked.
        AppRun.idleUntil(() -> noData.getText().length() > 0);
        assertEquals(2, series.getAdapter().getCount());
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void leavingHomeWhileBothTabsAreLoadingLetsTheirRepliesLandUnshown() throws Exception {
        login(PHONE);
        // hold keeps replies back while both tabs send their first requests, and clicking the melt
        // tab starts that tab's loading.
        AppRun.server.hold();
        ActivityController<MainActivity> controller = launch();
        controller.get().findViewById(R.id.rb_scissors).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is closed before release, so every reply arrives after the views are gone.
        // The test passes as long as nothing throws while they land.
        AppRun.close(controller);
        AppRun.server.release();
        AppRun.settle();
        // These two checks prove both tabs had really sent their requests before the screen
        // closed.
        assertNotNull("the melt tab asked for its series", AppRun.server.lastRequest("1006003"));
        assertNotNull("the machine tab asked for its marquee", AppRun.server.lastRequest("1006001"));
    }

    @Test
    public void aNewVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A server version of 2.0 is what makes the update dialog appear. With the default
        // version, the next test sees no dialog.
        AppRun.server.setVersion("2.0");
        login(PHONE);
        MainActivity first = launch().get();
        AppRun.idleUntil(() -> shownDialogWith(R.id.tv_content_bugger) != null);
        Dialog update = shownDialogWith(R.id.tv_content_bugger);
        assertEquals("1. 修复已知问题\n2. 优化抓娃娃体验",
                ((TextView) update.findViewById(R.id.tv_content_bugger)).getText().toString());
        // Cancel only closes the dialog. The first screen is then finished and cleaned up so the
        // second launch starts fresh and asks again.
        update.findViewById(R.id.tv_cancel_bugger).performClick();
        assertFalse(update.isShowing());
        first.finish();
        AppRun.closeFinished();

        // the next start: confirm, grant the storage permission, download, install
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File apk = new File(Environment.getExternalStorageDirectory(), MainActivity.APKNMAE);
        // Android reads the package and its signature from the downloaded archive; here the host's
        // package manager is told what it would find: this app, signed as the installed one.
        PackageManager pm = AppRun.app().getPackageManager();
        // Any signature works here as long as the installed package and the archive carry the same
        // one.
        Signature signature = new Signature("0a0b0c");
        shadowOf(pm).getInternalMutablePackageInfo(AppRun.app().getPackageName()).signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = AppRun.app().getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);

        MainActivity main = launch().get();
        AppRun.idleUntil(() -> shownDialogWith(R.id.tv_ok_bugger) != null);
        update = shownDialogWith(R.id.tv_ok_bugger);
        update.findViewById(R.id.tv_ok_bugger).performClick();
        // The OK click asks for WRITE_EXTERNAL_STORAGE. Robolectric does not answer permission
        // requests, so the test grants the permission and delivers the result itself.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting closes the update dialog, and the latest dialog is then the download progress.
        assertFalse(update.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        ProgressBar bar = (ProgressBar) progress.findViewById(R.id.update_progress);
        assertNotNull("the dialog_updata progress", bar);

        // The download is complete once the install intent is queued: the bar is at 100, the
        // progress dialog is gone, and the file has bytes.
        Intent install = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The install intent carries the file URI together with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, bar.getProgress());
        assertFalse(progress.isShowing());
        assertTrue(Files.readAllBytes(apk.toPath()).length > 0);
    }

    @Test
    public void sameVersionOpensNothingAndAFailedDownloadSaysSo() throws Exception {
        // With the server's default version, no update dialog appears at all.
        login(PHONE);
        launch();
        AppRun.settle();
        assertNull(shownDialogWith(R.id.tv_content_bugger));

        AppRun.server.setVersion("2.0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = launch().get();
        AppRun.idleUntil(() -> shownDialogWith(R.id.tv_ok_bugger) != null);
        // The server stops after the dialog is shown but before OK, so the download itself fails.
        AppRun.stopServer();
        shownDialogWith(R.id.tv_ok_bugger).findViewById(R.id.tv_ok_bugger).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes on failure, a "下载失败" toast appears, and no installer is
        // queued.
        AppRun.idleUntil(() -> !progress.isShowing());
        assertTrue(toasts().toString(), toasts().contains("下载失败"));
        assertNull(nextStarted());
    }

    @Test
    public void anUnreadableVersionReplyOpensNothing() throws Exception {
        AppRun.server.setVersion("2.0");
        // The reply to request 1005008 is made unreadable. The request must still be sent, but no
        // dialog opens and the home screen stays open.
        AppRun.server.setUnreadable("1005008", true);
        login(PHONE);
        MainActivity main = launch().get();
        AppRun.settle();
        assertNotNull(AppRun.server.lastRequest("1005008"));
        assertNull(shownDialogWith(R.id.tv_content_bugger));
        assertFalse(main.isFinishing());
    }

    @Test
    public void dailySignInAddsTenCoinsAndItsButtonClosesIt() throws Exception {
        login(PHONE);
        MyApplication app = MyApplication.get(AppRun.app());
        launch();
        AppRun.idleUntil(() -> shownDialogWith(R.id.dialog_sign_sure) != null);
        AppRun.settle();
        Dialog sign = shownDialogWith(R.id.dialog_sign_sure);
        assertEquals("签到成功，获得10娃娃币", ((TextView) sign.findViewById(R.id.dialog_sign_content)).getText().toString());
        // The user starts with 100 coins, and signing in adds 10, giving 110. Both the saved login
        // money string and the server account must show 110.
        assertEquals(110.0, Double.parseDouble(app.getLoginState().getMoney()), 0);
        assertEquals(110, AppRun.server.user(PHONE).optInt("money"));
        sign.findViewById(R.id.dialog_sign_sure).performClick();
        assertFalse(sign.isShowing());
    }

    @Test
    public void eachSignInDialogClosesByItsOwnButton() throws Exception {
        AppRun.server.setVersion("2.0");
        login(PHONE);
        // the saved login still says signed in (type 1); today's profile can't be read at first
        AppRun.loginState().setType(1);
        AppRun.server.setUnreadable("1001002", true);
        ActivityController<MainActivity> home = launch();
        AppRun.idleUntil(() -> shownDialogWith(R.id.tv_ok_bugger) != null);
        // That sign-in dialog shows together with the update dialog waited for just before.
        Dialog overUpdate = shownDialogWith(R.id.dialog_sign_sure);
        assertNotNull("the sign-in shows over the update", overUpdate);

        // back on the home screen, today's profile brings the day's sign-in
        AppRun.server.setUnreadable("1001002", false);
        // Pausing and resuming fetches the profile again, and now that it can be read, today's
        // sign-in adds 10 coins (100 to 110) on the server.
        home.pause().resume();
        // The wait is on the server's money because it is the sign that the new sign-in reply has
        // been handled.
        AppRun.idleUntil(() -> AppRun.server.user(PHONE).optInt("money") == 110);
        AppRun.settle();
        List<Dialog> signIns = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.dialog_sign_sure) != null) {
                signIns.add(dialog);
            }
        }
        // Two sign-in dialogs are open: the one from launch and the one from the resume. Each must
        // close when its own button is clicked.
        assertEquals(2, signIns.size());
        for (Dialog sign : signIns) {
            sign.findViewById(R.id.dialog_sign_sure).performClick();
            assertFalse(sign.isShowing());
        }
    }

    @Test
    public void badgeFollowsUnreadMessagesAndTheTopButtonsNavigate() throws Exception {
        login(PHONE);
        ActivityController<MainActivity> controller = launch();
        MainActivity main = controller.get();
        BGABadgeImageView right = (BGABadgeImageView) main.findViewById(R.id.main_rignt);
        // The badge waits for the unread-messages reply, and the account starts with an unread
        // welcome message.
        AppRun.idleUntil(right::isShowBadge);

        main.findViewById(R.id.img_info).performClick();
        assertEquals(UserInfoActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // read the unread welcome message in the message centre, then come back: no dot
        right.performClick();
        Intent messages = awaitStarted();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // The home screen is paused while the message centre is in front, and resumed later so it
        // checks for unread messages again.
        controller.pause();
        MessageActivity centre = AppRun.start(messages);
        ListView list = ((PullToRefreshListView) centre.findViewById(R.id.system_listview)).getRefreshableView();
        // The list's header views come before the rows, so the first message is the child at index
        // getHeaderViewsCount().
        AppRun.idleUntil(() -> list.getChildCount() > list.getHeaderViewsCount());
        list.getChildAt(list.getHeaderViewsCount()).performClick();
        // Opening the message's detail screen is what marks it read. After home resumes, the badge
        // goes away.
        AppRun.start(awaitStarted());
        AppRun.settle();
        controller.resume();
        AppRun.idleUntil(() -> !right.isShowBadge());
    }

    @Test
    public void pushMessagesShowOnceWhileTheHomeScreenIsInFront() throws Exception {
        // from the start: the first home screen finishes on the way to the login screen, the login opens another
        AppRun.login(PHONE);
        // The push alias is "wawow_" followed by the account's socketid.
        assertEquals("wawow_" + AppRun.server.user(PHONE).optInt("socketid"), JPushInterface.getAlias());

        JPushInterface.deliverCustomMessage(AppRun.app(), "抓到啦", null);
        AppRun.idleUntil(() -> toasts().contains("message : 抓到啦\n"));
        AppRun.settle();
        // After the looper settles, the same message must still have produced exactly one toast.
        assertEquals(1, Collections.frequency(toasts(), "message : 抓到啦\n"));
        JPushInterface.deliverCustomMessage(AppRun.app(), "上新了", "{\"roomid\":\"101\"}");
        // With extras, the toast text adds an "extras : " line after the message line.
        AppRun.idleUntil(() -> toasts().contains("message : 上新了\nextras : {\"roomid\":\"101\"}\n"));
    }
}
