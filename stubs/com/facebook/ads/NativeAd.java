package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's native ad (see StandInAd).
 */
public class NativeAd extends StandInAd {
    /**
     * Arguments are ignored here, unlike the SDK, which loads by placement ID.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
