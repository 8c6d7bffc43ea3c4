/*
 * Robolectric tests of the melting flow, driven through the real screens and checked against the
 * AppRun server. Most tests put dolls on the account with addDoll and call openSeries, which logs
 * in, opens the melt tab and taps the first series. openSeries keeps that screen's controller so
 * comeBack can take it through the lifecycle as if returning from another screen. The next screen
 * comes from AppRun.awaitNext or awaitNextIntent. Texts are read by walking the visible view tree
 * after a short looper run. setUp gives the phone an accelerometer for the shake on the result
 * screen, and ShadowGifViewUtils lets GIF views load on the host.
 */
package com.bx.bx_doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.activity.MyWebViewActivity;
import com.bx.bx_doll.activity.meltAcitivty.GifActivity;
import com.bx.bx_doll.activity.meltAcitivty.MeltingDollActivity;
import com.bx.bx_doll.activity.meltAcitivty.MeltingSeriesActivity;
import com.bx.bx_doll.activity.meltAcitivty.MeltingTankActivity;
import com.bx.bx_doll.util.MyApplication;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Melting dolls: from the melt tab of the home screen to a series, a melt, the shake
 * result, the melting tank and the series' web page, against the game server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeltTest.ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class MeltTest {
    /**
     * This number's account gets the dolls, money and melts that each test puts on the server.
     */
    private static final String PHONE = "13800000008";
    /**
     * Set by openSeries and used by comeBack. It is null in tests that never open a series.
     */
    private ActivityController<MeltingSeriesActivity> seriesScreen;

    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    @Before
    public void setUp() {
        // the phone's accelerometer
        SensorManager sensors = (SensorManager) AppRun.app().getSystemService(Context.SENSOR_SERVICE);
        // Without this sensor, shake's getDefaultSensor call would return null.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void aSeriesShowsItsCardsDollsAndRecordsAndOpensTheTank() throws Exception {
        AppRun.server.addDoll(PHONE, "皮卡丘", "待发货");
        MeltingSeriesActivity series = openSeries();
        // The first series is opened with id 1 in its intent.
        assertEquals(1, series.getIntent().getIntExtra("id", 0));
        assertEquals("梦幻系列", series.tvTitle.getText().toString());
        AppRun.idleUntil(() -> shown(series, R.id.tv_series_name).size() == 3);
        assertTrue(shown(series, R.id.tv_series_name).containsAll(Arrays.asList("水晶独角兽", "星空熊", "月亮兔")));
        assertEquals(Collections.singletonList("皮卡丘"), shown(series, R.id.smelting_name));

        // After the melt, the result screen opens. Coming back restarts the series screen, which
        // reloads and shows the new record.
        meltFirstDoll(series);
        AppRun.awaitNext();
        comeBack(series);
        AppRun.idleUntil(() -> shown(series, R.id.melt_record_content).size() == 1);
        assertEquals("用 皮卡丘 熔炼出 水晶独角兽", shown(series, R.id.melt_record_content).get(0));

        // tvOk is the button that opens the melting tank.
        assertEquals(View.VISIBLE, series.tvOk.getVisibility());
        assertEquals("熔炼柜", series.tvOk.getText().toString());
        series.tvOk.performClick();
        assertTrue(AppRun.awaitNext() instanceof MeltingTankActivity);
    }

    @Test
    public void meltingADollSendsItAndOpensTheResult() throws Exception {
        AppRun.server.addDoll(PHONE, "皮卡丘", "待发货");
        MeltingSeriesActivity series = openSeries();
        JSONObject user = AppRun.server.user(PHONE);
        // user is the server's live account object, so reading it again later shows what the melt
        // took.
        int coins = user.getInt("money");
        meltFirstDoll(series);
        GifActivity gif = AppRun.awaitNext();
        assertEquals("水晶独角兽", gif.getIntent().getStringExtra("smeltName"));
        // The fee is 30. If the user had 100 coins, the server holds 70 and the saved login holds
        // the string "70.0".
        assertEquals(coins - 30, user.getInt("money"));
        assertEquals(String.valueOf(coins - 30.0), MyApplication.get(gif).getLoginState().getMoney());

        // a melt that fails: the result screen says so, nothing is taken
        AppRun.server.addDoll(PHONE, "小黄鸭", "待发货");
        // Melting is switched off for the next melt. The result screen shows "熔炼失败", and no coins
        // are taken.
        AppRun.server.setMelting(false);
        comeBack(series);
        AppRun.idleUntil(() -> shown(series, R.id.smelting_name).contains("小黄鸭"));
        meltFirstDoll(series);
        gif = AppRun.awaitNext();
        assertEquals("熔炼失败", gif.getIntent().getStringExtra("smeltName"));
        assertEquals(coins - 30, user.getInt("money"));
        gif.findViewById(R.id.gif_yao).performClick();
        // A tap, then 2100 ms of looper time, shows the failure dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertTrue(result.findViewById(R.id.dialog_yaofailded_sure) != null);
    }

    @Test
    public void aMeltTheServerRefusesShowsItsMessage() throws Exception {
        JSONObject doll = AppRun.server.addDoll(PHONE, "皮卡丘", "待发货");
        MeltingSeriesActivity series = openSeries();
        // coins spent elsewhere since the list came
        AppRun.server.user(PHONE).put("money", 10);
        meltFirstDoll(series);
        AppRun.idleUntil(() -> "余额不足".equals(AppRun.toast()));
        assertEquals(null, AppRun.nextScreenIntent());

        // the doll went away since the list came
        AppRun.server.user(PHONE).put("money", 100);
        // The doll's state is no longer the one the melt list shows, so the server refuses the
        // melt with its own message.
        doll.put("state", "已发出");
        meltFirstDoll(series);
        AppRun.idleUntil(() -> "该娃娃不能熔炼".equals(AppRun.toast()));
        assertEquals(null, AppRun.nextScreenIntent());
    }

    @Test
    public void aShakeShowsTheResultOnceAlsoAfterComingBack() throws Exception {
        AppRun.server.addDoll(PHONE, "皮卡丘", "待发货");
        meltFirstDoll(openSeries());
        Intent intent = AppRun.awaitNextIntent();
        ActivityController<GifActivity> controller = AppRun.startController(intent);
        // a permission request (or a system dialog) pauses the screen, then it comes back
        controller.pause().resume();
        GifActivity gif = controller.get();
        shake(gif);
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals("水晶独角兽", ((TextView) result.findViewById(R.id.tv_smeltsuccess_name)).getText().toString());
        assertEquals(1, Collections.frequency(ShadowDialog.getShownDialogs(), result));
    }

    @Test
    public void aSecondTapShowsTheResultOnceAndLeavingBeforeItShowsShowsNone() throws Exception {
        AppRun.server.addDoll(PHONE, "皮卡丘", "待发货");
        meltFirstDoll(openSeries());
        Intent intent = AppRun.awaitNextIntent();
        ActivityController<GifActivity> controller = AppRun.startController(intent);
        GifActivity gif = controller.get();
        // a second tap while the result is still to come
        gif.findViewById(R.id.gif_yao).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        gif.findViewById(R.id.gif_yao).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(1, Collections.frequency(ShadowDialog.getShownDialogs(), result));
        result.findViewById(R.id.dialog_yaosuc_sure).performClick();
        assertTrue(gif.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, Collections.frequency(ShadowDialog.getShownDialogs(), result));
        AppRun.close(controller);

        // a tap, then the back key before the result shows: the closed screen shows nothing
        ActivityController<GifActivity> again = AppRun.startController(intent);
        // The count before the tap is saved, so the check only covers dialogs from this screen.
        int shown = ShadowDialog.getShownDialogs().size();
        again.get().findViewById(R.id.gif_yao).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Back is pressed 500 ms after the tap. Even after 2100 ms more, the closed screen adds no
        // dialog.
        again.get().onBackPressed();
        assertTrue(again.get().isFinishing());
        AppRun.close(again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theMeltingListReloadsWhenPulledDownOrUp() throws Exception {
        // Three dolls load first. A new doll plus a pull down gives 4, and another plus a pull up
        // gives 5, each after the refresh finishes.
        for (String name : new String[]{"皮卡丘", "小黄鸭", "萌萌熊"}) {
            AppRun.server.addDoll(PHONE, name, "待发货");
        }
        AppRun.login(PHONE);
        MeltingDollActivity melting = AppRun.start(new Intent(AppRun.app(), MeltingDollActivity.class));
        PullToRefreshListView list = (PullToRefreshListView) melting.findViewById(R.id.lv_doll_smelting);
        AppRun.idleUntil(() -> AppRun.rows(list) == 3);

        AppRun.server.addDoll(PHONE, "粉红兔", "待发货");
        AppRun.pull(list, true);
        AppRun.idleUntil(() -> AppRun.rows(list) == 4 && !list.isRefreshing());
        AppRun.server.addDoll(PHONE, "星空熊", "待发货");
        AppRun.pull(list, false);
        AppRun.idleUntil(() -> AppRun.rows(list) == 5 && !list.isRefreshing());
    }

    @Test
    public void theTankShowsTheMeltedDollsAndTheRecords() throws Exception {
        AppRun.server.addDoll(PHONE, "皮卡丘", "待发货");
        MeltingSeriesActivity series = openSeries();
        meltFirstDoll(series);
        AppRun.awaitNext();
        series.tvOk.performClick();
        MeltingTankActivity tank = AppRun.awaitNext();
        // The tank's fragments are read in manager order: tab 0 lists melted dolls and tab 1 lists
        // records.
        List<Fragment> tabs = tank.getSupportFragmentManager().getFragments();
        AppRun.idleUntil(() -> shownIn(tabs.get(0).getView(), R.id.acquire_name).size() == 1);
        assertEquals("水晶独角兽", shownIn(tabs.get(0).getView(), R.id.acquire_name).get(0));

        // The record tab shows the doll used up in the melt, while the first tab shows what it
        // made.
        tank.findViewById(R.id.rb_integral_disbursement).performClick();
        assertEquals(1, ((ViewPager) tank.findViewById(R.id.viewpager_integral)).getCurrentItem());
        AppRun.idleUntil(() -> shownIn(tabs.get(1).getView(), R.id.acquire_name).size() == 1);
        assertEquals("皮卡丘", shownIn(tabs.get(1).getView(), R.id.acquire_name).get(0));
    }

    @Test
    public void theTankShowsItsPagesOnceOnReturnAndLetsRepliesLandAfterItCloses() throws Exception {
        // Eleven melts give a first page of 10 rows, and a pull up adds the 11th. Both tabs are
        // checked this way.
        for (int i = 0; i < 11; i++) {
            AppRun.server.addMelt(PHONE, "皮卡丘");
        }
        // The login is put in place directly, without the login screen.
        AppRun.seedLogin(AppRun.server.user(PHONE));
        ActivityController<MeltingTankActivity> c = AppRun.startController(new Intent(AppRun.app(), MeltingTankActivity.class));
        MeltingTankActivity tank = c.get();
        List<Fragment> tabs = tank.getSupportFragmentManager().getFragments();
        PullToRefreshListView melted = (PullToRefreshListView) tabs.get(0).getView().findViewById(R.id.integral_acqure_listview);
        AppRun.idleUntil(() -> AppRun.rows(melted) == 10);
        AppRun.pull(melted, false);
        AppRun.idleUntil(() -> AppRun.rows(melted) == 11);
        tank.findViewById(R.id.rb_integral_disbursement).performClick();
        PullToRefreshListView records = (PullToRefreshListView) tabs.get(1).getView().findViewById(R.id.integral_acqure_listview);
        AppRun.idleUntil(() -> AppRun.rows(records) == 10);
        AppRun.pull(records, false);
        AppRun.idleUntil(() -> AppRun.rows(records) == 11);

        // back from a screen it opened: both tabs reload from page 1, each once
        c.pause().stop();
        c.restart().resume();
        AppRun.settle();
        assertEquals(10, AppRun.rows(melted));
        assertEquals(10, AppRun.rows(records));

        // back again, then gone while both tabs are still loading
        c.pause().stop();
        // Replies are held while the tabs reload, the screen closes, and then the replies land.
        // The test passes as long as that throws nothing.
        AppRun.server.hold();
        c.restart().resume();
        AppRun.close(c);
        AppRun.server.release();
        AppRun.settle();
    }

    @Test
    public void theHelpPictureOpensTheSeriesPage() throws Exception {
        MeltingSeriesActivity series = openSeries();
        AppRun.settle();
        series.findViewById(R.id.img_melt_shuoming).performClick();
        MyWebViewActivity web = AppRun.awaitNext();
        // The web screen is titled with the series name and loads melt.html from the server.
        assertEquals("梦幻系列", web.tvTitle.getText().toString());
        String page = "http://127.0.0.1:" + AppRun.server.getPort() + "/files/melt.html";
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview_my)).getLastLoadedUrl());
    }

    // ---- the user's way there ----

    /** Logs in, opens the melt tab and taps the first series. */
    private MeltingSeriesActivity openSeries() throws Exception {
        MainActivity main = AppRun.login(PHONE);
        main.findViewById(R.id.rb_scissors).performClick();
        // The melt tab is clicked and the wait lasts until series names have been laid out.
        AppRun.idleUntil(() -> !shown(main, R.id.series_name).isEmpty());
        ((View) rows(main, R.id.series_name).get(0).getParent()).performClick();
        Intent intent = AppRun.awaitNextIntent();
        seriesScreen = AppRun.startController(intent);
        MeltingSeriesActivity series = seriesScreen.get();
        // openSeries returns once either the doll list or the no-data view is visible, so it also
        // works when the account has no dolls.
        AppRun.idleUntil(() -> !shown(series, R.id.smelting_name).isEmpty()
                || series.findViewById(R.id.ll_system_nodata).getVisibility() == View.VISIBLE);
        return series;
    }

    /** The series screen comes back to the front (from the result screen). */
    private void comeBack(MeltingSeriesActivity series) {
        // The full lifecycle, pause through resume, is what the screen goes through when another
        // screen over it closes, and it makes the lists load again.
        seriesScreen.pause().stop().restart().start().resume();
    }

    /** Taps "melt" on the first doll and confirms the fee. */
    private void meltFirstDoll(MeltingSeriesActivity series) throws Exception {
        rows(series, R.id.smelting_bt).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each melt costs 30, as shown in the confirm dialog. Sure closes the dialog before the
        // request is sent.
        assertEquals("30", ((TextView) dialog.findViewById(R.id.tv_smelt_money)).getText().toString());
        dialog.findViewById(R.id.dialog_smelt_sure).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Shakes the phone once, and waits for what the screen shows two seconds later. */
    private void shake(Activity activity) throws Exception {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{20f, 9.8f, 0f}).build();
        // One reading above gravity is sent to every registered listener, which is the one shake.
        shadowOf(sensors).sendSensorEventToListeners(event);
        // Thread.sleep moves real time and not the looper clock, so this loop runs the main looper
        // while about 1.4 s of real time passes. The 2100 ms idle that follows covers the two
        // seconds of looper time.
        for (int i = 0; i < 70; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    /** The views with this id the screen now shows, after a layout pass. */
    private static List<View> rows(Activity activity, int id) {
        // Only the activity's own window is walked, so views inside dialogs are not found here.
        View root = activity.getWindow().getDecorView();
        // A 20 ms run of the looper lets any pending layout finish, so rows just added are in the
        // tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static List<String> shown(Activity activity, int id) {
        return shownIn(activity.getWindow().getDecorView(), id);
    }

    /**
     * Every view found is cast to TextView, so the id must name text views.
     */
    private static List<String> shownIn(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        List<String> texts = new ArrayList<>();
        for (View v : found) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private static void collect(View view, int id, List<View> found) {
        // A view that is GONE or INVISIBLE is skipped along with all its children, so hidden rows
        // and views inside hidden containers are never counted.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        // Depth-first order matches the layout order, so get(0) is the first visible match on
        // screen.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    /**
     * The GIF library decodes in native code built for Android only (libpl_droidsonroids_gif.so), which
     * this host can't load (GifInfoHandle's static init fails). Here GifImageView shows its resource as a
     * still image, as it does with any resource it doesn't decode.
     */
    @Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
    public static class ShadowGifViewUtils {
        @Implementation
        protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
            return false;
        }
    }
}
