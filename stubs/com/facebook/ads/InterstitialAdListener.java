package com.facebook.ads;

/**
 * Stand-in for the ad SDK's listener of full-screen ads.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
