// Stand-in for the Chartboost ad SDK (an ad service is not rebuilt). A cache ends on a later turn
// of the main looper, as a network load would; a shown interstitial stays up until back closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static boolean started;
    private static String showing;

    public static void setActivityCallbacks(boolean enabled) {
        // The stand-in registers no callbacks of its own; the host forwards its lifecycle.
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * This stub ignores the level, whereas the Chartboost SDK uses it to set how much it logs.
     */
    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        started = true;
        delegate.didInitialize();
    }

    public static void cacheInterstitial(final String location) {
        if (!delegate.shouldRequestInterstitial(location)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    cached.add(location);
                    delegate.didCacheInterstitial(location);
                } else {
                    delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.SESSION_NOT_STARTED);
                }
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!cached.contains(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (!delegate.shouldDisplayInterstitial(location)) {
            return;
        }
        delegate.willDisplayInterstitial(location);
        cached.remove(location);
        showing = location;
        delegate.didDisplayInterstitial(location);
    }

    public static boolean onBackPressed() {
        if (showing == null) {
            return false;
        }
        String location = showing;
        showing = null;
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
        return true;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
