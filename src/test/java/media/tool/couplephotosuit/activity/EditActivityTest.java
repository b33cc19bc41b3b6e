/*
 * Exercises the editor over a 100x100 composition split into a red left half and a blue right
 * half, so one pixel per half shows what a filter did. Timed behaviour is driven by idling the
 * paused main looper for set spans, touches go through canvasLayout, and saving runs its AsyncTask
 * inline once the executor is overridden. The tests cover delayed filters, sliding panels, sticker
 * selection and deletion, saving a trimmed JPEG, and the trimTransparent and applyAlpha helpers.
 */
package media.tool.couplephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import media.tool.couplephotosuit.R;
import media.tool.couplephotosuit.view.EditableImageView;
import util.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * Assumed side in pixels of a sticker image inside its overlay; both marked and the delete tap
     * place the image's top-left corner from this value.
     */
    private static final int STICKER = 160;
    private EditActivity activity;

    @Before
    public void start() {
        Bitmap composition = TestSupport.solid(100, 100, TestSupport.red());
        // Columns 50 to 99 become blue, so (10,10) samples the red half and (90,10) the blue half.
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                composition.setPixel(x, y, Color.rgb(40, 90, 220));
            }
        }
        ImageCache.bitmap = composition;
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // The paused looper runs only the tasks due within the span, which lets a test stop just
        // before a delayed post fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View item(int listId, Activity activity, int position) {
        // Assumes the list's first child contains the cells; position indexes that inner group.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(listId)).getChildAt(0)).getChildAt(position);
    }

    private Bitmap shown() {
        return ((BitmapDrawable) activity.saturationView.getDrawable()).getBitmap();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.canvasLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // idle(0) runs whatever the tap posted for immediate execution before the assertions look.
        idle(0);
    }

    /** Whether the overlay draws its delete mark, moved by dx, dy from the centre. */
    private boolean marked(View sticker, int dx, int dy) {
        // Draws the sticker view into a fresh bitmap so the overlay's painted marks can be read
        // back.
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new android.graphics.Canvas(drawn));
        // x is sampled 8 pixels left of the centred image's left edge and y on its top edge, both
        // shifted by dx and dy; e.g. a 400-wide view with dx 0 gives x = (400 - 160) / 2 - 8 =
        // 112.
        return drawn.getPixel((sticker.getWidth() - STICKER) / 2 + dx - 8, (sticker.getHeight() - STICKER) / 2 + dy)
                == Color.parseColor("#D32F2F");
    }

    @Test
    public void eachFilterShowsItsOwnPicture3sLaterAndZeroTheOriginal() {
        Bitmap source = ImageCache.bitmap;
        activity.findViewById(R.id.frameToggle).performClick();
        Set<String> outputs = new HashSet<>();
        // Positions 1 to 16 are filters and 0 restores the original; each filter keeps the source
        // on screen at 2900 ms and swaps it at 3000 ms, when the card view goes.
        for (int position = 1; position <= 16; position++) {
            item(R.id.list_frame, activity, position).performClick();
            assertEquals(View.VISIBLE, activity.cardView.getVisibility());
            idle(2900);
            assertSame(source, shown());
            idle(100);
            assertEquals(View.GONE, activity.cardView.getVisibility());
            Bitmap filtered = shown();
            // A filter's output is keyed by one pixel from each half; 16 distinct keys mean no two
            // filters give the same result on this picture.
            outputs.add(filtered.getPixel(10, 10) + "/" + filtered.getPixel(90, 10));
            item(R.id.list_frame, activity, 0).performClick();
            idle(3000);
            assertSame(source, shown());
        }
        assertEquals(16, outputs.size());
        assertFalse(outputs.contains(TestSupport.red() + "/" + Color.rgb(40, 90, 220)));
        // The source's red at (10,10) is unchanged, so none of the sixteen filters painted over
        // the original's pixels there.
        assertEquals(TestSupport.red(), source.getPixel(10, 10));
    }

    @Test
    public void thePanelsSlideInAndOutOneAtATime() {
        View frames = activity.findViewById(R.id.list_frame);
        View stickers = activity.findViewById(R.id.list_sticker);
        activity.findViewById(R.id.frameToggle).performClick();
        assertEquals(View.VISIBLE, frames.getVisibility());
        idle(1000);
        activity.findViewById(R.id.frameToggle).performClick();
        // The panel stays VISIBLE while it slides out and turns GONE only once the slide ends
        // within the next second.
        assertEquals(View.VISIBLE, frames.getVisibility());
        idle(1000);
        assertEquals(View.GONE, frames.getVisibility());

        activity.findViewById(R.id.frameToggle).performClick();
        idle(1000);
        // Opening the sticker panel while the frames panel is open closes the frames, leaving only
        // the stickers shown.
        activity.findViewById(R.id.stickerToggle).performClick();
        idle(1000);
        assertEquals(View.GONE, frames.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
    }

    @Test
    public void stickersAreAddedSelectedMovedRaisedDeletedAndDeselected() {
        item(R.id.list_sticker, activity, 0).performClick();
        item(R.id.list_sticker, activity, 1).performClick();
        idle(0);
        EditableImageView first = (EditableImageView) activity.views.get(0);
        EditableImageView second = (EditableImageView) activity.views.get(1);
        assertEquals(2, activity.editContainer.getChildCount());
        assertSame(second, activity.currentView);
        assertTrue(marked(second, 0, 0));
        assertFalse(marked(first, 0, 0));

        float cx = activity.canvasLayout.getWidth() / 2f;
        float cy = activity.canvasLayout.getHeight() / 2f;
        // Both stickers sit at the centre, so a drag starting there moves the selected second
        // sticker by 100, 100.
        touch(MotionEvent.ACTION_DOWN, cx, cy);
        touch(MotionEvent.ACTION_MOVE, cx + 100, cy + 100);
        touch(MotionEvent.ACTION_UP, cx + 100, cy + 100);
        assertTrue(marked(second, 100, 100));

        // (cx-40, cy-40) lies inside the first sticker but not inside the moved second one, so the
        // tap selects the first and moves it to the end of views.
        tap(cx - 40, cy - 40);
        assertSame(first, activity.currentView);
        assertSame(first, activity.views.get(1));
        assertTrue(marked(first, 0, 0));
        assertFalse(marked(second, 100, 100));

        // The tap lands at the selected sticker's top-left corner, where its delete mark sits, and
        // removes that sticker from both views and editContainer.
        tap(cx - STICKER / 2f, cy - STICKER / 2f);
        assertEquals(1, activity.views.size());
        assertEquals(1, activity.editContainer.getChildCount());
        assertSame(second, activity.editContainer.getChildAt(0));

        tap(cx + 100, cy + 100);
        assertTrue(marked(second, 100, 100));
        tap(5, 5);
        assertFalse(marked(second, 100, 100));
    }

    @Test
    public void doneSavesTheTrimmedCanvasAsJpegAndOpensShare() {
        item(R.id.list_sticker, activity, 0).performClick();
        idle(0);
        // Runs the save task's background work on the calling thread, so the idle(0) below
        // finishes it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.imageview_done).performClick();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait...", shadowOf(wait).getMessage());
        // Before saving, the selection mark is cleared and the sticker panel hidden, so the saved
        // picture holds neither.
        assertFalse(marked(activity.currentView, 0, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.list_sticker).getVisibility());
        idle(0);

        File saved = new File(Environment.getExternalStorageDirectory(), "Couple Photo Suit/" + ImageCache.outputFile.getName());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The composition fills a square on the smaller canvas side, and trimming keeps only
        // visible pixels, so both sides equal that side within one pixel.
        int side = Math.min(activity.canvasLayout.getWidth(), activity.canvasLayout.getHeight());
        assertEquals(side, picture.getWidth(), 1);
        assertEquals(side, picture.getHeight(), 1);
        // JPEG compression shifts colours, hence assertNear's tolerance of 12 per channel.
        assertNear(TestSupport.red(), picture.getPixel(3, 3));
        // Pixel (80,80) is the middle of the 160-pixel sticker image, which sits at the picture's
        // centre.
        int sticker = BitmapFactory.decodeResource(activity.getResources(), activity.stickerIds.get(0)).getPixel(80, 80);
        assertNear(sticker, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(300, share.requestCode);
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        // An OK result from the share screen is passed on, so the editor closes with OK too.
        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void doneWithNothingVisibleSavesNothingAndStays() {
        // A fully transparent composition with no stickers leaves trimTransparent nothing to keep.
        ImageCache.bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity.findViewById(R.id.imageview_done).performClick();
        idle(0);

        assertEquals("The picture could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(ImageCache.outputFile.exists());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(activity.isFinishing());
    }

    private static void assertNear(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void trimTransparentKeepsTheVisiblePartOrGivesNull() {
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        assertNull(activity.trimTransparent(bitmap));
        bitmap.setPixel(3, 2, Color.RED);
        // Any alpha above zero counts as visible, even 1, so the bounds run from (3,2) to (7,4): 5
        // wide and 3 high, with the red pixel at the new origin.
        bitmap.setPixel(7, 4, Color.argb(1, 0, 0, 0));
        Bitmap trimmed = activity.trimTransparent(bitmap);
        assertEquals(5, trimmed.getWidth());
        assertEquals(3, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }

    @Test
    public void applyAlphaScalesOpacityAndCopiesAnImmutableBitmap() {
        Bitmap opaque = TestSupport.solid(4, 4, Color.RED);
        // A mutable bitmap is faded in place and returned as it is; alpha 128 on an opaque pixel
        // gives about 128.
        assertSame(opaque, activity.applyAlpha(opaque, 128));
        assertEquals(128, Color.alpha(opaque.getPixel(1, 1)), 1);

        // copy with false gives an immutable bitmap, which applyAlpha copies before fading, so the
        // original stays opaque.
        Bitmap fixed = TestSupport.solid(4, 4, Color.RED).copy(Bitmap.Config.ARGB_8888, false);
        Bitmap faded = activity.applyAlpha(fixed, 0);
        assertNotSame(fixed, faded);
        assertEquals(0, Color.alpha(faded.getPixel(1, 1)));
        assertEquals(255, Color.alpha(fixed.getPixel(1, 1)));
    }
}
