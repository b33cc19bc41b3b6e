package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The ad service can't be reached from here, so this stand-in answers every load on the main
 * looper with a no-fill error. Only a test may set testFill, to make loads report an ad loaded.
 */
public abstract class StandInAd implements Ad {
    public static boolean testFill;

    AdListener listener;
    boolean loaded;

    /**
     * Nothing is requested over the network here, unlike the SDK.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                } else if (testFill) {
                    loaded = true;
                    listener.onAdLoaded(StandInAd.this);
                } else {
                    listener.onError(StandInAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /** Releases the ad: its listener is dropped, and a load still under way reports nothing. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
