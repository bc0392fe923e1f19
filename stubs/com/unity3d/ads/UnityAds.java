// Stand-in for the Unity Ads SDK (an ad service is not rebuilt). An ad loads on a later turn of the
// main looper, as a network load would; showing it plays it to the end and loads the next one.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final String PLACEMENT = "default";
    private static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        load();
    }

    private static void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onUnityAdsReady(PLACEMENT);
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        if (!ready) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No ad is ready");
            return;
        }
        ready = false;
        listener.onUnityAdsStart(PLACEMENT);
        listener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED);
        load();
    }
}
