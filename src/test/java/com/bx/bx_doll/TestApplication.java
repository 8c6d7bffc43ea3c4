/*
 * Subclasses the app's own application so SoLoader.setInTestMode() runs first; the order matters,
 * because super.onCreate() is where the app's startup begins.
 */
package com.bx.bx_doll;

import com.bx.bx_doll.util.MyApplication;
import com.facebook.soloader.SoLoader;

/** The app's own application, with Fresco's native loader in test mode (Robolectric has no native library dir). */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
