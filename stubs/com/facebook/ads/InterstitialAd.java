package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad (see StandInAd). A loaded ad can be shown once.
 */
public class InterstitialAd extends StandInAd {
    /**
     * Both arguments are ignored here; the SDK uses the placement ID to choose the ad it requests.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
        return true;
    }
}
