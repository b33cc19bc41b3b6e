/*
 * Drives the photo-under-frame screen with two solid photos cached, red in the first slot and blue
 * in the second, under frame index 4. The tests check three things: Next writes a composition the
 * width of crop_container into ImageCache.bitmap and hands that same object to EditActivity; a
 * touch drag shifts a photo by the finger's travel; and each replace button routes its crop to its
 * own slot and leaves the other slot untouched.
 */
package media.tool.couplephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import media.tool.couplephotosuit.R;
import util.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class AddPhotoActivityTest {
    private AddPhotoActivity activity;

    @Before
    public void start() {
        ImageCache.firstBitmap = TestSupport.solid(50, 50, TestSupport.red());
        ImageCache.secondBitmap = TestSupport.solid(50, 50, Color.BLUE);
        // Frame index 4 here must match FrameActivity.frames.get(4) in the frame pixel check
        // below.
        activity = TestSupport.openFrame(4);
    }

    /**
     * Reads the bitmap an ImageView shows; the cast fails if the view holds anything other than a
     * BitmapDrawable.
     */
    private Bitmap shown(int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void nextCapturesBothPhotosUnderTheChosenFrameForTheEditor() {
        activity.findViewById(R.id.imageview_next).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(300, edit.requestCode);

        Bitmap composition = ImageCache.bitmap;
        View container = activity.findViewById(R.id.crop_container);
        assertEquals(container.getWidth(), composition.getWidth());
        // The composition must equal the frame resource's pixel at (2,2), so the frame is drawn
        // over the photos there.
        int frameColor = BitmapFactory.decodeResource(activity.getResources(),
                FrameActivity.frames.get(4).getResourceId()).getPixel(2, 2);
        assertEquals(frameColor, composition.getPixel(2, 2));
        int middle = composition.getHeight() / 2;
        // At mid-height the left quarter shows the first photo and the right quarter the second,
        // so the slots sit side by side; for a width of 400 these are x = 100 and x = 300.
        assertEquals(TestSupport.red(), composition.getPixel(composition.getWidth() / 4, middle));
        assertEquals(Color.BLUE, composition.getPixel(composition.getWidth() * 3 / 4, middle));

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit.intent).setup().get();
        // assertSame proves the editor displays the very bitmap held in ImageCache.bitmap, not a
        // copy.
        assertSame(composition, ((BitmapDrawable) editor.saturationView.getDrawable()).getBitmap());
    }

    @Test
    public void aDragMovesThePhoto() {
        View photo = activity.findViewById(R.id.imageview_first);
        long now = SystemClock.uptimeMillis();
        // Going down at (10,10) and moving to (40,25) is a drag of 30 by 15 pixels, which the
        // translation must match.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 25, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 40, 25, 0));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(15f, photo.getTranslationY(), 0.01f);
    }

    @Test
    public void eachReplaceButtonFillsItsOwnSlot() throws Exception {
        Bitmap oldFirst = ImageCache.firstBitmap;
        Bitmap oldSecond = ImageCache.secondBitmap;
        activity.findViewById(R.id.first_photo_btn).performClick();
        // The new picture is 30x20 with two colour halves; 20, its shorter edge, is the side the
        // crop is checked against.
        TestSupport.pickAndCrop(activity, TestSupport.picture("new_first", 30, 20, Color.GREEN, Color.YELLOW));
        TestSupport.assertHalves(shown(R.id.imageview_first), 20, Color.GREEN, Color.YELLOW);
        assertNotSame(oldFirst, ImageCache.firstBitmap);
        assertSame(ImageCache.firstBitmap, shown(R.id.imageview_first));
        // The second slot must still show the original bitmap object, so a first-slot crop does
        // not touch the other slot.
        assertSame(oldSecond, shown(R.id.imageview_second));

        Bitmap newFirst = ImageCache.firstBitmap;
        activity.findViewById(R.id.second_photo_btn).performClick();
        TestSupport.pickAndCrop(activity, TestSupport.picture("new_second", 20, 30, Color.YELLOW, Color.CYAN));
        TestSupport.assertHalves(shown(R.id.imageview_second), 20, Color.YELLOW, Color.CYAN);
        assertNotSame(oldSecond, ImageCache.secondBitmap);
        assertSame(ImageCache.secondBitmap, shown(R.id.imageview_second));
        assertSame(newFirst, shown(R.id.imageview_first));
    }
}
