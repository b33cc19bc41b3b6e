package com.facebook.ads;

/**
 * Stand-in for the ad SDK's listener: what becomes of an ad that was asked for.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
