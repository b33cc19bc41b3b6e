/*
 * Final screen after an image is saved: shows the ImageCache bitmap and its storage path, and
 * sends the saved file to a chosen app. onCreate shows a splash layout and posts HideViewRunnable
 * for 5 seconds later, loads an interstitial and a native ad, copies ImageCache.outputPath into
 * imagePath, builds the views, and one second later posts ShowRateDialogRunnable, which opens the
 * rate dialog unless the Rate_Dialog preference is already set. Every button, back included, goes
 * through the single onClick, which builds the share intent and URI before it checks which view
 * was tapped. Both back paths finish with RESULT_OK.
 */
package media.tool.couplephotosuit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

import util.ImageCache;
import media.tool.couplephotosuit.R;
import media.tool.couplephotosuit.splashexit.activity.SplashExitActivity;

public class ShareActivity extends SplashExitActivity implements View.OnClickListener{

    private ImageView backButton;
    private ImageView previewImage;
    /**
     * Stays empty until onCreate copies ImageCache.outputPath in. That copy must happen before
     * initViews and before any share.
     */
    private String imagePath = "";
    private FloatingActionButton twitterButton;
    private FloatingActionButton instagramButton;
    private FloatingActionButton facebookButton;
    private FloatingActionButton whatsappButton;
    private FloatingActionButton moreShareButton;
    private TextView pathText;
    RelativeLayout splashLayout;
    Uri shareUri;
    InterstitialAd interstitialAd;
    /**
     * Written by ShowRateDialogRunnable from the Rate_Dialog preference; when true the rate dialog
     * is not opened.
     */
    boolean rateDialogShown = false;

    private void initViews() {
        this.backButton = (ImageView) findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(this);
        this.previewImage = (ImageView) findViewById(R.id.share_mClipImage);
        // The preview shows ImageCache.bitmap while sharing uses outputPath or outputFile, so
        // these must hold the same picture for the preview to match what is sent.
        previewImage.setImageBitmap(ImageCache.bitmap);
        this.pathText = (TextView) findViewById(R.id.share_mStoragePath);
        // Shows the saved file's path, so this runs after onCreate copies ImageCache.outputPath.
        this.pathText.setText(this.imagePath);
        this.whatsappButton = (FloatingActionButton) findViewById(R.id.fb_app_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = (FloatingActionButton) findViewById(R.id.fb_app_facebook);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton = (FloatingActionButton) findViewById(R.id.fb_app_twitter);
        this.twitterButton.setOnClickListener(this);
        this.instagramButton = (FloatingActionButton) findViewById(R.id.fb_app_instagram);
        this.instagramButton.setOnClickListener(this);
        this.moreShareButton = (FloatingActionButton) findViewById(R.id.fb_app_more);
        this.moreShareButton.setOnClickListener(this);
        return;
    }

    /**
     * Builds a translucent, non-cancelable dialog, so the back key cannot close it; it closes only
     * through a star, the close button (DismissDialogListener) or the later button
     * (RateDialogListener). Each star gets its own listener, all sharing one animation and this
     * dialog.
     */
    final void showRateDialog() {
        final Dialog dialog = new  Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate_us);
        dialog.setCancelable(false);
        ImageView mRateNow = (ImageView) dialog.findViewById(R.id.dialog_rate_close_btn);
        final ImageView rateStar1 = (ImageView) dialog.findViewById(R.id.dialog_rate_img_star1);
        final ImageView rateStar2 = (ImageView) dialog.findViewById(R.id.dialog_rate_img_star2);
        final ImageView rateStar3 = (ImageView) dialog.findViewById(R.id.dialog_rate_img_star3);
        final ImageView rateStar4 = (ImageView) dialog.findViewById(R.id.dialog_rate_img_star4);
        final ImageView rateStar5 = (ImageView) dialog.findViewById(R.id.dialog_rate_img_star5);
        // One animation object serves all five stars; its MarketAnimationListener also saves
        // Rate_Dialog and opens the store page when the animation starts.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 10.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setAnimationListener(new MarketAnimationListener(this));
        rateStar1.setOnClickListener(new RateStar1Listener(this, rateStar1, alphaAnimation, dialog));
        rateStar2.setOnClickListener(new RateStar2Listener(this, rateStar2, alphaAnimation, dialog));
        rateStar3.setOnClickListener(new RateStar3Listener(this, rateStar3, alphaAnimation, dialog));
        rateStar4.setOnClickListener(new RateStar4Listener(this, rateStar4, alphaAnimation, dialog));
        rateStar5.setOnClickListener(new RateStar5Listener(this, rateStar5, alphaAnimation, dialog));
        mRateNow.setOnClickListener(new DismissDialogListener(this, dialog));
        ((ImageView) dialog.findViewById(R.id.dialog_rate_btn_later)).setOnClickListener(new RateDialogListener(this, dialog));
        dialog.show();
    }

    private void loadInterstitialAd() {
        // The ad unit id comes from the FACE_BOOK_INTER_KEY string resource, and ShareAdListener
        // receives the ad's callbacks.
        this.interstitialAd = new InterstitialAd(this, getString(R.string.FACE_BOOK_INTER_KEY));
        this.interstitialAd.setAdListener(new ShareAdListener(this));
        this.interstitialAd.loadAd();
        return;
    }

    protected void onDestroy() {
        // interstitialAd is created only in onCreate through loadInterstitialAd, which must have
        // run before this destroy.
        this.interstitialAd.destroy();
        super.onDestroy();
    }

    public void onBackPressed() {
        // A caller that started this screen for a result receives RESULT_OK on every exit by back,
        // including the back button routed through onClick.
        setResult(RESULT_OK);
        finish();
    }

    public void onClick(View v) {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        // Every share carries the app name and a store link for this package as its text.
        share.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getPackageName());
        try {


            // From M up, a FileProvider content URI built from imagePath is shared, and the
            // authority string must match the provider declared in the manifest. Below M,
            // ImageCache.outputFile is shared instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shareUri = FileProvider.getUriForFile(
                        ShareActivity.this,
                        "media.tool.couplephotosuit.provider",
                        new File(imagePath));
            } else {
                shareUri = Uri.fromFile(ImageCache.outputFile);
            }

        } catch (Exception e) {
            // Without a URI there is nothing to share: only the back button goes on.
            if (v.getId() != R.id.btn_back) {
                Toast.makeText(this, "The picture can't be shared", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // After a failed URI build only back gets here, and for it shareUri may be null or an
        // older URI; back never reads it.
        share.putExtra("android.intent.extra.STREAM", shareUri);
        Toast toast;
        // The intent is fully built before this point, so even back pays for the URI work first.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            case R.id.fb_app_facebook:
                try {
                    // setPackage limits the intent to one app; if it is not installed
                    // startActivity throws ActivityNotFoundException, which ends in the toast
                    // below.
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                    return;
                } catch (Exception e) {
                    toast = Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
            case R.id.fb_app_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    try {
                        startActivity(share);
                        return;
                    } catch (Exception e2) {
                        toast = Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                } catch (Exception e3) {
                    toast = Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
            case R.id.fb_app_more:
                startActivity(Intent.createChooser(share, "Share Image using"));
                return;
            case R.id.fb_app_twitter:
                try {
                    share.setPackage("com.twitter.android");
                    try {
                        startActivity(share);
                        return;
                    } catch (Exception e4) {
                        toast = Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG);
                        toast.show();
                        return;
                    }
                } catch (Exception e5) {
                    toast = Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
            case R.id.fb_app_whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                    return;
                } catch (Exception e6) {
                    toast = Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG);
                    toast.show();
                    return;
                }
            // Any other view id does nothing after the URI work.
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        this.splashLayout = (RelativeLayout) findViewById(R.id.share_rlt_spalsh);
        this.splashLayout.setVisibility(View.VISIBLE);
        // The splash layout is shown first and HideViewRunnable runs after 5000 ms.
        new Handler().postDelayed(new HideViewRunnable(this), 5000);
        loadInterstitialAd();
        loadNativeAd(this,(NativeAdLayout) findViewById(R.id.share_nativeAdView));
        this.imagePath = ImageCache.outputPath;
        initViews();

        // 1000 ms after creation the rate check runs, after initViews has built the screen.
        new Handler().postDelayed(new ShowRateDialogRunnable(this), 1000);
    }

}
