/*
 * A base AppCompatActivity that can fill a NativeAdLayout. loadNativeAd hides the layout, starts
 * an asynchronous ad request keyed by a string resource, and shows the layout only when the
 * ad-loaded callback fires.
 */
package media.tool.couplephotosuit.splashexit.activity;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import media.tool.couplephotosuit.R;

/**
 * Base of the screens that can show a native ad.
 */
public class SplashExitActivity extends AppCompatActivity {

    /**
     * Asks for a native ad for the layout. The layout stays out of sight unless an ad loads.
     */
    public void loadNativeAd(Context context, final NativeAdLayout layout) {
        // Hidden first so an empty ad area never shows while loading or after a failure.
        layout.setVisibility(View.GONE);
        // The placement id comes from the FACE_BOOK_INTER_KEY string resource.
        NativeAd nativeAd = new NativeAd(context, context.getString(R.string.FACE_BOOK_INTER_KEY));
        nativeAd.setAdListener(new AdListener() {
            // Errors leave the layout GONE, as set above.
            public void onError(Ad ad, AdError error) {
            }

            public void onAdLoaded(Ad ad) {
                layout.setVisibility(View.VISIBLE);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading runs asynchronously; the listener above does all later work.
        nativeAd.loadAd();
    }
}
