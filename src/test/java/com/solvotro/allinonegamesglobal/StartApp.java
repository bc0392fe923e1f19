package com.solvotro.allinonegamesglobal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would: mvn -q test -Dtest=StartApp. Prints the Android log, where the
 * scripts sent to GateNativeBridge show under the tag Cocos2dxJSBridge.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
