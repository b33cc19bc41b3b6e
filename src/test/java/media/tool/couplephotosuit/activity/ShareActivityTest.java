package media.tool.couplephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import media.tool.couplephotosuit.R;
import prefs.PrefUtils;
import util.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * The request EditActivity made to open ShareActivity, captured again before each test.
     */
    private Intent shareIntent;

    /** Saves a picture through the editor, as Done does, and keeps the Share request it makes. */
    private static ShadowActivity.IntentForResult save(EditActivity editor) {
        // Any AsyncTask then runs its background step at once on the calling thread, so the idle
        // that follows delivers its result and the editor has started the next screen by the time
        // the request is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.imageview_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the editor started nothing for a result this is null, and the caller's read of
        // .intent fails.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    @Before
    public void saveAPicture() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, but every test here has
        // its own external storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Set before the editor is built; the editor saves it to the file whose path
        // ImageCache.outputPath then holds.
        ImageCache.bitmap = TestSupport.solid(80, 60, Color.MAGENTA);
        shareIntent = save(Robolectric.buildActivity(EditActivity.class).setup().get()).intent;
    }

    private ShareActivity open() {
        // Each call builds a new ShareActivity from the same saved request; the rating tests open
        // twice to see whether the stored preference holds the dialog back.
        return Robolectric.buildActivity(ShareActivity.class, shareIntent).setup().get();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running everything posted for that many
        // milliseconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void previewsTheSavedPictureAndSharesItsFileThroughTheProvider() {
        ShareActivity activity = open();
        File saved = new File(ImageCache.outputPath);
        assertTrue(saved.length() > 0);
        assertEquals(saved.getPath(), ((TextView) activity.findViewById(R.id.share_mStoragePath)).getText().toString());
        // assertSame requires the very bitmap object held in ImageCache, not a copy decoded from
        // the saved file.
        assertSame(ImageCache.bitmap, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_mClipImage)).getDrawable()).getBitmap());

        // The more button goes through a chooser, and the stream travels in the SEND intent the
        // chooser wraps.
        activity.findViewById(R.id.fb_app_more).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // A content URI under the app's provider authority; FileProvider maps the saved file
        // through its configured roots, which is why the root cache is cleared before each test.
        assertEquals("content", uri.getScheme());
        assertEquals("media.tool.couplephotosuit.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/" + saved.getName()));
    }

    @Test
    public void eachAppButtonSendsToItsAppOrSaysItIsMissing() {
        ShareActivity activity = open();
        // The three arrays line up by index: button, target package, and the app name used in the
        // toast.
        int[] buttons = {R.id.fb_app_whatsapp, R.id.fb_app_facebook, R.id.fb_app_instagram, R.id.fb_app_twitter};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.twitter.android"};
        String[] names = {"WhatsApp", "Facebook", "Instagram", "Twitter"};
        for (int i = 0; i < buttons.length; i++) {
            // By default Robolectric records a started activity without checking that anything
            // handles it, so every button appears to succeed.
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Intent.ACTION_SEND, sent.getAction());
        }
        // From here startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, and none of these packages is installed, so each button must show its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The toast text is matched exactly, wording included.
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theSplashHidesAfterTheAdErrorAndNoNativeAdShows() {
        ShareActivity activity = open();
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.share_nativeAdView).getVisibility());
        // Two seconds of looper time must be enough for the splash to close.
        idle(2000);
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
    }

    @Test
    public void backClosesEveryScreenOfTheChain() throws Exception {
        ImageCache.firstBitmap = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.poster_first_placeholder).performClick();
        // A small one-colour picture per slot is enough, since only the path through the screens
        // matters here.
        TestSupport.pickAndCrop(main, TestSupport.picture("a", 20, 20, Color.RED, Color.RED));
        main.findViewById(R.id.poster_second_placeholder).performClick();
        TestSupport.pickAndCrop(main, TestSupport.picture("b", 20, 20, Color.GREEN, Color.GREEN));
        main.findViewById(R.id.poster_second_pick_btn).performClick();
        // Robolectric does not launch started activities, so each screen is built by hand from the
        // intent its predecessor started for a result.
        ShadowActivity.IntentForResult toFrames = shadowOf(main).getNextStartedActivityForResult();
        FrameActivity frames = Robolectric.buildActivity(FrameActivity.class, toFrames.intent).setup().get();
        ((RecyclerView) frames.findViewById(R.id.frameGrid)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult toPhotos = shadowOf(frames).getNextStartedActivityForResult();
        AddPhotoActivity photos = Robolectric.buildActivity(AddPhotoActivity.class, toPhotos.intent).setup().get();
        photos.findViewById(R.id.imageview_next).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(photos).getNextStartedActivityForResult();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, toEdit.intent).setup().get();
        ShadowActivity.IntentForResult toShare = save(editor);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare.intent).setup().get();

        // Back on the share screen must start a cascade: each screen finishes with a result code
        // that makes the screen below it finish too.
        share.findViewById(R.id.btn_back).performClick();
        Activity[] chain = {share, editor, photos, frames, main};
        ShadowActivity.IntentForResult[] requests = {toShare, toEdit, toPhotos, toFrames};
        // Robolectric does not pass results between these separately built activities, so the test
        // hands each one back itself; chain[i+1] made requests[i] to start chain[i], and it
        // receives chain[i]'s result code under that request.
        for (int i = 0; i < requests.length; i++) {
            assertTrue(chain[i].isFinishing());
            shadowOf(chain[i + 1]).receiveResult(requests[i].intent, shadowOf(chain[i]).getResultCode(), null);
        }
        // Main can finish only after receiving FrameActivity's result, the last link.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aStarStoresTheRatingOpensTheStoreAndTheDialogComesNoMore() {
        ShareActivity activity = open();
        // This is still the dialog left over from the save, and it is unchanged half a second
        // later, so the rating dialog must appear between 500 and 1000 ms after opening.
        Dialog saving = ShadowDialog.getLatestDialog();
        idle(500);
        assertSame(saving, ShadowDialog.getLatestDialog());
        idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The third star must dismiss the dialog, store the Rate_Dialog preference and open the
        // store page.
        dialog.findViewById(R.id.dialog_rate_img_star3).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrefUtils.getBoolean(activity, "Rate_Dialog"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Activities are not checked yet, so the market start is simply recorded.
        assertEquals("market://details?id=media.tool.couplephotosuit", store.getDataString());

        // A new screen given a full second shows no new dialog, because the stored preference now
        // holds it back.
        open();
        idle(1000);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterWithoutAStoreSaysSoAndCloseOnlyDismisses() {
        open();
        idle(1000);
        Dialog first = ShadowDialog.getLatestDialog();
        // Close dismisses without storing the preference, which is why the next open shows a new
        // rating dialog.
        first.findViewById(R.id.dialog_rate_close_btn).performClick();
        assertFalse(first.isShowing());

        ShareActivity activity = open();
        idle(1000);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // From here nothing resolves the store intent, so its start fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        second.findViewById(R.id.dialog_rate_btn_later).performClick();
        assertFalse(second.isShowing());
        assertTrue(PrefUtils.getBoolean(activity, "Rate_Dialog"));
        // Later stores the preference too, and this toast comes from its store launch failing.
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
