/*
 * Test harness that drives the app under Robolectric against a local GameServer. serverRule starts
 * the server before each test; after it, the rule waits for HTTP traffic to settle, destroys every
 * screen the test opened and checks that none is still subscribed to BaseGrabEntity pushes. The
 * server address goes in the bx.server system property, which startServer, serverUnreachable and
 * serverReachable rewrite. Screens are tracked in opened: startController adds each one and close
 * removes it, while next, awaitNext and open start the screen the app asked for and then destroy
 * the ones that finished. idleUntil and settle pump the main looper, where replies arrive.
 */
package com.bx.bx_doll;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bx.bx_doll.activity.LoginActivity;
import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.activity.UserInfoActivity;
import com.bx.bx_doll.agora.BaseGrabEntity;
import com.bx.bx_doll.entity.LoginStateEntity;
import com.bx.bx_doll.util.MyApplication;
import com.bx.bx_doll.util.MyBxHttp;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as a user does: the stand-in game server behind it, screens started as the app starts them. */
public final class AppRun {
    /**
     * Set by startServer and cleared by stopServer; serverReachable and loginByPhone need it set.
     */
    public static GameServer server;
    /** The screens the test started and has not destroyed, in order. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppRun() {
    }

    /** Starts the game server's stand-in on a free port and points the app at it. */
    public static GameServer startServer() {
        // The address is built from getPort, not from the 0 passed in.
        server = GameServer.start(0);
        System.setProperty("bx.server", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        // Cleared even when no server ran, so a test that called serverUnreachable leaves no
        // address behind.
        System.clearProperty("bx.server");
    }

    /** Points the app at a port of this machine where nothing listens: the game server can't be reached. */
    public static void serverUnreachable() throws Exception {
        // Binding to port 0 gets a free port from the system; closing it at once frees that port,
        // so connections to it are refused unless something else takes it meanwhile.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        System.setProperty("bx.server", "http://127.0.0.1:" + closed.getLocalPort());
    }

    /** Points the app at the stand-in again. */
    public static void serverReachable() {
        // server must still be running, so startServer or serverRule has to come first.
        System.setProperty("bx.server", "http://127.0.0.1:" + server.getPort());
    }

    /** The game server's stand-in around each test: {@code @Rule public final TestRule gameServer = AppRun.serverRule();}. */
    public static TestRule serverRule() {
        return new ExternalResource() {
            @Override
            protected void before() {
                startServer();
            }

            @Override
            protected void after() {
                // settle comes first so replies in flight land before the screens they target are
                // destroyed.
                try {
                    settle();
                    closeAll();
                    // Every screen that subscribed to BaseGrabEntity must unregister once
                    // destroyed; the test fails otherwise.
                    assertFalse("a screen is left subscribed to the game server's pushes",
                            EventBus.getDefault().hasSubscriberForEvent(BaseGrabEntity.class));
                } catch (Exception e) {
                    // Checked exceptions from settle are wrapped because after() cannot throw
                    // them.
                    throw new AssertionError(e);
                } finally {
                    // Inside finally, so a failing test or check still resets the list and the
                    // server for the next test.
                    opened.clear();
                    stopServer();
                }
            }
        };
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (HTTP replies land on it), for at most 30 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline; the condition is checked after every idle, and the 20 ms sleep
        // gives the HTTP threads time to work.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Idles the main looper until the app's HTTP client has had nothing to send for three looks in a row, so that
     * the replies in flight have landed (a screen that loads twice on opening, say, before a pull).
     */
    public static void settle() throws Exception {
        // executor is a private field of MyBxHttp read by reflection, and the cast expects a
        // ThreadPoolExecutor; renaming the field breaks every test that settles.
        Field field = MyBxHttp.class.getDeclaredField("executor");
        field.setAccessible(true);
        ThreadPoolExecutor http = (ThreadPoolExecutor) field.get(MyBxHttp.getBXhttp());
        for (int quiet = 0; quiet < 3; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // Any busy look resets the count to 0, so a reply whose handler sends a new request
            // keeps the loop going until that request is answered too.
            quiet = http.getActiveCount() == 0 && http.getQueue().isEmpty() ? quiet + 1 : 0;
            Thread.sleep(20);
        }
        // One more idle runs what arrived during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the manifest names as launcher, as Android starts the app. */
    public static Activity launch() throws Exception {
        // Resolved from the manifest, so the test follows any change of launcher activity.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        return start(intent);
    }

    /** Starts an activity from the intent a screen sent. */
    public static <T extends Activity> T start(Intent intent) throws Exception {
        return AppRun.<T>startController(intent).get();
    }

    /** Starts an activity from the intent a screen sent, in the controller that moves it through its lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startController(Intent intent) throws Exception {
        // The intent must name a component; nextScreenIntent returns only such intents.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is fully shown
        // when returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** Destroys the screen, as Android does once it has finished or the test is over. */
    public static void close(ActivityController<?> controller) {
        // remove returns false for a controller already closed or never started here, so closing
        // twice does nothing the second time.
        if (opened.remove(controller)) {
            controller.close();
        }
    }

    /** Destroys the screens that have finished (Android does once the next one shows), once their replies in flight have landed. */
    public static void closeFinished() throws Exception {
        settle();
        // Iterates over a copy because close removes from opened.
        for (ActivityController<?> c : new ArrayList<>(opened)) {
            if (c.get().isFinishing()) {
                close(c);
            }
        }
    }

    /** Destroys every screen the test started, the newest first, so none stays subscribed for the next test. */
    public static void closeAll() throws Exception {
        // Reversed so that later screens, started from earlier ones, are destroyed first, the way
        // a back stack unwinds.
        List<ActivityController<?>> all = new ArrayList<>(opened);
        Collections.reverse(all);
        for (ActivityController<?> c : all) {
            close(c);
        }
        // Runs what destroying the screens posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app asked to start, started as Android would (the screens that finished are destroyed); fails when there is none. */
    public static <T extends Activity> T next() throws Exception {
        return AppRun.<T>nextController().get();
    }

    /** The next screen the app asked to start, started as Android would, in its controller; fails when there is none. */
    public static <T extends Activity> ActivityController<T> nextController() throws Exception {
        Intent intent = nextScreenIntent();
        assertNotNull("a screen was started", intent);
        ActivityController<T> next = startController(intent);
        // The finished screens are destroyed only after the next one is up, and the settle in
        // closeFinished also lets the new screen's first requests return.
        closeFinished();
        return next;
    }

    /** The next started intent that names a screen of the app, passing over permission requests; null when none. */
    public static Intent nextScreenIntent() {
        Intent intent;
        do {
            // Intents naming no component are taken from the queue and dropped; each call consumes
            // what it reads, so a skipped intent is gone for later calls.
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the app to ask for the next screen (permission requests passed over); its intent. */
    public static Intent awaitNextIntent() throws Exception {
        final Intent[] started = new Intent[1];
        // The lambda stores what it found in the array's slot, since it cannot assign to a local
        // variable.
        idleUntil(() -> (started[0] = nextScreenIntent()) != null);
        return started[0];
    }

    /** Waits for the app to ask for the next screen, then starts it; the screens that finished are destroyed. */
    public static <T extends Activity> T awaitNext() throws Exception {
        T next = start(awaitNextIntent());
        closeFinished();
        return next;
    }

    /** Clicks the view; the screen it opens comes to the front and the one behind stops. */
    public static <T extends Activity> ActivityController<T> open(ActivityController<?> from, View view) throws Exception {
        // The click must start an activity; nextController fails otherwise.
        view.performClick();
        ActivityController<T> next = nextController();
        // A screen that finished on the click was already destroyed by nextController; only a live
        // one is moved to stopped, like a screen left behind.
        if (!from.get().isDestroyed()) {
            from.pause().stop();
        }
        return next;
    }

    public static <T extends Activity> ActivityController<T> open(ActivityController<?> from, int id) throws Exception {
        // id must be in the layout of from; otherwise findViewById gives null and the click fails.
        return open(from, from.get().findViewById(id));
    }

    /** The screen has finished: its result goes to the one behind, which comes back. */
    public static void back(ActivityController<?> to, ActivityController<?> from) throws Exception {
        // from must have called finish.
        assertTrue(from.get().isFinishing());
        close(from);
        ShadowActivity child = shadowOf(from.get());
        // A result goes back only when from set one with an intent; a result code set without data
        // is not delivered.
        if (child.getResultIntent() != null) {
            shadowOf(to.get()).receiveResult(from.get().getIntent(), child.getResultCode(), child.getResultIntent());
        }
        // to was stopped by open, so it is restarted and resumed, then the looper runs what that
        // posted.
        to.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- logging in ----

    /** The login screen, reached as the app reaches it at its start with no saved login. */
    public static LoginActivity loginScreen() throws Exception {
        // The launcher screen stays open; awaitNext waits for the screen it asks for and starts
        // it.
        launch();
        return awaitNext();
    }

    /** On the login screen: the phone login, filled with the phone and the code the stand-in sent, then its login button. */
    public static void loginByPhone(LoginActivity login, String phone) throws Exception {
        login.findViewById(R.id.btn_login_phone).performClick();
        // The phone login opens as a dialog, found as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_phone)).setText(phone);
        dialog.findViewById(R.id.tv_yanzhengma).performClick();
        // Waits until the server has issued a code for this phone, then types that code, so the
        // test never needs to know it beforehand.
        idleUntil(() -> server.lastCode(phone) != null);
        ((EditText) dialog.findViewById(R.id.et_yanzhengma)).setText(server.lastCode(phone));
        dialog.findViewById(R.id.tv_login).performClick();
    }

    /** Logs in by phone from the app's start with no saved login; returns the home screen the login opens. */
    public static MainActivity login(String phone) throws Exception {
        loginByPhone(loginScreen(), phone);
        return awaitNext();
    }

    public static LoginStateEntity loginState() {
        return MyApplication.get(app()).getLoginState();
    }

    /** Saves the login of the server's user the way LoginActivity saves its 1001001 reply (no SMS code as phonecode). */
    public static void seedLogin(JSONObject u) throws Exception {
        // Writes into the app's own LoginStateEntity; getString throws JSONException when u lacks
        // a key.
        LoginStateEntity s = loginState();
        s.setAuthCode(u.getString("authcode"));
        s.setPhone(u.getString("phone"));
        s.setHeadimg(u.getString("headimg"));
        s.setCode(u.getString("code"));
        s.setPcode(u.getString("pcode"));
        s.setAccount(u.getString("account"));
        s.setNickname(u.getString("nickname"));
        s.setMoney(u.getString("money"));
        s.setPhonecode("");
        // socketid is stored as systemid.
        s.setSystemid(u.getString("socketid"));
        s.setType(0);
        s.setContent(u.getString("content"));
        s.setAccessToken(u.getString("accesstoken"));
    }

    /** From the start with a saved login: home, then its img_info opens the user centre. */
    public static ActivityController<UserInfoActivity> userCentre(JSONObject u) throws Exception {
        seedLogin(u);
        MainActivity main = (MainActivity) launch();
        // Waits until home has loaded its sort data (getSort not empty), so the click comes after
        // the screen has its data.
        idleUntil(() -> !loginState().getSort().isEmpty());
        main.findViewById(R.id.img_info).performClick();
        return nextController();
    }

    // ---- what the screen shows, and typing ----

    public static String text(Activity activity, int id) {
        // Fails when id is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the latest toast in the app's own toast view (ui_toast); null when none was shown. */
    public static String toast() {
        // A toast whose view has no txtToastContent fails here; anyToast handles both kinds.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtToastContent)).getText().toString();
    }

    /** The text of the latest toast: the app's own toast view, or a plain one (Toast.makeText); null when none was shown. */
    public static String anyToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView t = (TextView) toast.getView().findViewById(R.id.txtToastContent);
            if (t != null) {
                return t.getText().toString();
            }
        }
        // Falls back to the text Robolectric recorded for Toast.makeText.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- pull-to-refresh lists ----

    /** Scrolls a list to its top (or bottom), drags the content down (or up) from there and lets go. */
    public static void pull(PullToRefreshBase<?> view, boolean down) throws Exception {
        // Settles first so the list has its rows before it is scrolled.
        settle();
        View inner = view.getRefreshableView();
        // the list is laid out in the next frame, then scrolled to its end a screen at a time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Only ListViews are scrolled, at most 20 screen heights; other refreshable views are
        // dragged from where they are.
        for (int i = 0; inner instanceof ListView && i < 20; i++) {
            ((ListView) inner).scrollListBy(down ? -inner.getHeight() : inner.getHeight());
        }
        // The drag starts 10% from the top for a pull down, or 90% for a pull up, and moves 16% of
        // the height per step over five steps: 80% in all, for example from 100 to 900 px on a
        // 1000 px view.
        float x = view.getWidth() / 2f, from = view.getHeight() * (down ? 0.1f : 0.9f);
        float step = view.getHeight() * (down ? 0.16f : -0.16f);
        long t = SystemClock.uptimeMillis();
        // Event times are built on uptimeMillis, the clock that MotionEvent times use.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, from + 5 * step, 0));
    }

    public static int rows(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        // Header views come first in the adapter's positions, so they are subtracted here and
        // skipped by rowView's index.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The list's row i, as its adapter makes it for the screen. */
    public static View rowView(PullToRefreshListView view, int i) {
        ListView list = view.getRefreshableView();
        // getView with no recycled view makes a new row, so this works for rows off screen too; it
        // is not the view on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    public static String row(PullToRefreshListView view, int i, int id) {
        return ((TextView) rowView(view, i).findViewById(id)).getText().toString();
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        return screenshot(activity.getWindow().getDecorView().getRootView(), name);
    }

    /** Draws a window's root view (a dialog's, say) into a PNG file. */
    public static File screenshot(View root, String name) throws Exception {
        // The root must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; an existing file of that name is overwritten.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
