package com.bx.bx_doll;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as a user does: the stand-in game server behind it, screens started as the app starts them. */
public final class AppRun {
    public static GameServer server;

    private AppRun() {
    }

    /** Starts the game server's stand-in on a free port and points the app at it. */
    public static GameServer startServer() {
        server = GameServer.start(0);
        System.setProperty("bx.server", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("bx.server");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (HTTP replies land on it), for at most 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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

    /** Idles the main looper for a while, so that replies in flight land. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Starts the activity the manifest names as launcher, as Android starts the app. */
    public static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("the manifest names a launcher", intent);
        return start(intent);
    }

    /** Starts an activity from the intent a screen sent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    /** The next screen the app asked to start, started as Android would; fails when there is none. */
    public static <T extends Activity> T next() throws Exception {
        Intent intent = nextScreenIntent();
        assertNotNull("a screen was started", intent);
        return start(intent);
    }

    /** The next started intent that names a screen of the app, passing over permission requests. */
    private static Intent nextScreenIntent() {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits for the app to ask for the next screen, then starts it. */
    public static <T extends Activity> T awaitNext() throws Exception {
        final Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = nextScreenIntent()) != null);
        return start(started[0]);
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
