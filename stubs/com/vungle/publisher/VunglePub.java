// Stand-in for the Vungle ad SDK (an ad service is not rebuilt). Init and loads end on a later turn
// of the main looper, as a network call would; a loaded placement plays once, to its end.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();

    private final List<VungleAdEventListener> listeners = new ArrayList<>();
    private final Set<String> placements = new HashSet<>();
    private final Set<String> playable = new HashSet<>();
    private boolean initialized;

    public static VunglePub getInstance() {
        return instance;
    }

    /**
     * appId is ignored and init always reports success, whereas the Vungle SDK can call onFailure.
     */
    public void init(Context context, String appId, String[] placementIds, final VungleInitListener listener) {
        placements.addAll(Arrays.asList(placementIds));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                listener.onSuccess();
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void loadAd(final String placement) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean available = placements.contains(placement);
                if (available) {
                    playable.add(placement);
                }
                for (VungleAdEventListener listener : new ArrayList<>(listeners)) {
                    listener.onAdAvailabilityUpdate(placement, available);
                }
            }
        });
    }

    public boolean isAdPlayable(String placement) {
        return playable.contains(placement);
    }

    /**
     * config is ignored, and the ad ends at once on the caller's thread as a full view with no
     * click, whereas the Vungle SDK plays a real ad first.
     */
    public void playAd(String placement, Object config) {
        List<VungleAdEventListener> current = new ArrayList<>(listeners);
        if (!playable.remove(placement)) {
            for (VungleAdEventListener listener : current) {
                listener.onUnableToPlayAd(placement, "No ad loaded for " + placement);
            }
            return;
        }
        for (VungleAdEventListener listener : current) {
            listener.onAdStart(placement);
        }
        for (VungleAdEventListener listener : current) {
            listener.onAdEnd(placement, true, false);
        }
    }

    public void clearAndSetEventListeners(VungleAdEventListener... newListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(newListeners));
    }

    public void removeEventListeners(VungleAdEventListener... oldListeners) {
        listeners.removeAll(Arrays.asList(oldListeners));
    }

    public void onPause() {
        // No ad plays in the background here, so there is nothing to hold.
    }

    public void onResume() {
    }
}
