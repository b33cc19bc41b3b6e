/*
 * Click handler for the first star of the rate dialog: it starts the shared fade on the tapped
 * star, closes the dialog, saves Rate_Dialog as true and opens this app's store page.
 */
package media.tool.couplephotosuit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import prefs.PrefUtils;

class RateStar1Listener implements View.OnClickListener {
    final ShareActivity activity;
    final AlphaAnimation animation;
    final Dialog dialog;
    final ImageView view;

    RateStar1Listener(ShareActivity activity, ImageView imageView, AlphaAnimation alphaAnimation, Dialog dialog) {
        this.activity = activity;
        this.view = imageView;
        this.animation = alphaAnimation;
        this.dialog = dialog;
    }

    public void onClick(View arg0) {
        // The animation carries MarketAnimationListener, which also saves the flag and opens the
        // store page when the animation starts.
        this.view.startAnimation(this.animation);
        this.dialog.dismiss();
        // Saving before the launch attempt means the dialog is not offered again even when no
        // store app is present.
        PrefUtils.putBoolean(this.activity, "Rate_Dialog", true);
        Intent goMarket = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName()));
        try {
            this.activity.startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            // Without an app for market: URIs a long toast is shown; 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.activity.getApplicationContext(), "You don't have Google Play installed", 1).show();
        }
    }
}
