// Stand-in for the Vungle ad SDK (an ad service is not rebuilt): told when init has ended.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable e);
}
