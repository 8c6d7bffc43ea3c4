/*
 * Drives one cold start under Robolectric, with native graphics on a fixed 360×640 dp mdpi screen
 * so the saved picture always has the same size. The launcher activity must hand over to the login
 * screen and finish itself. The login state must hold no auth code.
 */
package com.bx.bx_doll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bx.bx_doll.activity.LoginActivity;
import com.bx.bx_doll.activity.MainActivity;
import com.bx.bx_doll.util.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher opens, the server doesn't know the user (no saved login), and the app
 * goes on to the login screen, whose picture is saved under target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartTest {

    /**
     * JUnit only applies a rule held in a public field, and AppRun.serverRule() gives each test
     * its own instance.
     */
    @Rule
    public final TestRule gameServer = AppRun.serverRule();

    @Test
    public void withoutLoginTheAppStartsOnTheLoginScreen() throws Exception {
        // The launcher is checked first, so the later login screen is known to come from its
        // hand-over and not from a direct start.
        Activity main = AppRun.launch();
        assertTrue(main instanceof MainActivity);
        LoginActivity login = AppRun.awaitNext();
        // The launcher must be finishing, so pressing back from login cannot return to it.
        assertTrue(main.isFinishing());
        assertEquals("", MyApplication.get(login).getLoginState().getAuthCode());
        // A positive length shows the screenshot call actually produced output for the "start"
        // name.
        assertTrue(AppRun.screenshot(login, "start").length() > 0);
    }
}
