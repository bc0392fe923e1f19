// Stand-in for the Vungle ad SDK (an ad service is not rebuilt): told of loads and plays.
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdEnd(String placementReferenceId, boolean wasSuccessFulView, boolean wasCallToActionClicked);

    void onAdStart(String placementReferenceId);

    void onUnableToPlayAd(String placementReferenceId, String reason);

    void onAdAvailabilityUpdate(String placementReferenceId, boolean isAdAvailable);
}
