/*
 * Handles interstitial ad events for FrameActivity: a loaded ad hides adContainer and is shown,
 * while an error is logged and HideNestedOverlayRunnable is posted to run after 2000 ms. Other
 * callbacks do nothing.
 */
package media.tool.couplephotosuit.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FrameInterstitialListener implements InterstitialAdListener {

    final FrameActivity frameActivity;

    FrameInterstitialListener(FrameActivity activity) {
        frameActivity = activity;
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onError(Ad ad, AdError error) {
        Log.e("hik", "onError:n " + error.getErrorCode() + " " + error.getErrorMessage());
        (new Handler()).postDelayed(new HideNestedOverlayRunnable(this), 2000L);
    }

    public void onAdLoaded(Ad ad) {
        // Both checks are needed before show, which expects a loaded ad.
        if (frameActivity.interstitialAd != null && frameActivity.interstitialAd.isAdLoaded()) {
            frameActivity.adContainer.setVisibility(View.GONE);
            frameActivity.interstitialAd.show();
        }

    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }
}
