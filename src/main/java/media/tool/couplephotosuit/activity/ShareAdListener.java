/*
 * Interstitial listener for the share screen. A loaded ad hides the splash layout and is shown at
 * once, while a load error logs the code and message and hides the splash two seconds later
 * through HideAdRunnable.
 */
package media.tool.couplephotosuit.activity;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class ShareAdListener implements InterstitialAdListener {
    final ShareActivity activity;

    ShareAdListener(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void onAdLoaded(Ad ad) {
        // The field must be set and the ad must report loaded before the splash is hidden and the
        // ad is shown.
        if (activity.interstitialAd != null && this.activity.interstitialAd.isAdLoaded()) {
            this.activity.splashLayout.setVisibility(View.GONE);
            this.activity.interstitialAd.show();
        }
    }

    public void onError(Ad ad, AdError adError) {
        Log.e("hik", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
        new Handler().postDelayed(new HideAdRunnable(this), 2000);
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
