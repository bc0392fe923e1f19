// Stand-in for the Chartboost ad SDK (an ad service is not rebuilt): told of each interstitial step.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate {
    boolean shouldRequestInterstitial(String location);

    boolean shouldDisplayInterstitial(String location);

    void didCacheInterstitial(String location);

    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

    void willDisplayInterstitial(String location);

    void didDismissInterstitial(String location);

    void didCloseInterstitial(String location);

    void didClickInterstitial(String location);

    void didDisplayInterstitial(String location);

    void didFailToRecordClick(String uri, CBError.CBClickError error);

    void didInitialize();
}
