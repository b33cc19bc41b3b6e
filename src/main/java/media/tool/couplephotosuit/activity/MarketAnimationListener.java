/*
 * Animation listener that, as soon as the animation starts, records the Rate_Dialog flag and opens
 * this app's store page; the repeat and end callbacks do nothing.
 */
package media.tool.couplephotosuit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.Animation;
import android.widget.Toast;

import prefs.PrefUtils;

class MarketAnimationListener implements Animation.AnimationListener {
    final ShareActivity activity;

    MarketAnimationListener(ShareActivity activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation arg0) {
        // The flag is saved before the launch attempt, so ShowRateDialogRunnable skips the dialog
        // later even if no store app can be opened.
        PrefUtils.putBoolean(this.activity, "Rate_Dialog", true);
        Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent goMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            this.activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles market: URIs the launch throws and a long toast is shown
            // instead; 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity.getApplicationContext(), "You don't have Google Play installed", 1).show();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }
}
