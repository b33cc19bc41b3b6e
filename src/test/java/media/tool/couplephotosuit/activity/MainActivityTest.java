/*
 * Covers the two-photo start screen. Each placeholder opens a picker whose picture is cropped to a
 * square and shown in its own circle. The circles follow ImageCache on every resume, and an
 * unreadable picture waits for the storage read permission. The button with id
 * poster_second_pick_btn opens FrameActivity only once both photos are set.
 */
package media.tool.couplephotosuit.activity;

import media.tool.couplephotosuit.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import util.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Both slots start empty, since values left by earlier tests would otherwise show in the
        // circles.
        ImageCache.firstBitmap = null;
        ImageCache.secondBitmap = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Bitmap circle(int id) {
        ImageView view = activity.findViewById(id);
        // Fails unless the circle is VISIBLE, so a slot counts as filled only when it is shown.
        assertEquals(View.VISIBLE, view.getVisibility());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void eachPlaceholderFillsItsOwnCircleWithASquareCrop() throws Exception {
        activity.findViewById(R.id.poster_first_placeholder).performClick();
        // A 90x30 picture split red and green; the crop is a square of side 30, its shorter edge,
        // still split into the two colours.
        TestSupport.pickAndCrop(activity, TestSupport.picture("wide", 90, 30, TestSupport.red(), Color.GREEN));
        Bitmap shownFirst = circle(R.id.poster_first_image);
        TestSupport.assertHalves(shownFirst, 30, TestSupport.red(), Color.GREEN);

        activity.findViewById(R.id.poster_second_placeholder).performClick();
        TestSupport.pickAndCrop(activity, TestSupport.picture("tall", 40, 100, Color.BLUE, Color.YELLOW));
        TestSupport.assertHalves(circle(R.id.poster_second_image), 40, Color.BLUE, Color.YELLOW);
        // Cropping into the second slot leaves the first circle on the same bitmap object, and the
        // second circle shows exactly the cached second bitmap.
        assertSame(shownFirst, circle(R.id.poster_first_image));
        assertSame(ImageCache.secondBitmap, circle(R.id.poster_second_image));
        assertNotSame(shownFirst, ImageCache.secondBitmap);
        assertEquals(View.GONE, activity.findViewById(R.id.poster_second_placeholder).getVisibility());
    }

    @Test
    public void resumingShowsEachSlotAsCachedAndBackLeaves() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.poster_second_placeholder).performClick();
        TestSupport.pickAndCrop(activity, TestSupport.picture("gone", 20, 20, Color.CYAN, Color.CYAN));
        // recreate builds a new instance, and the second circle is filled again from
        // ImageCache.secondBitmap.
        activity = controller.recreate().get();
        assertSame(ImageCache.secondBitmap, circle(R.id.poster_second_image));
        assertEquals(View.GONE, activity.findViewById(R.id.poster_second_placeholder).getVisibility());

        ImageCache.secondBitmap = null;
        // After the cache is cleared, a pause and resume must put the placeholder back, so the
        // screen rereads ImageCache on resume, not only on create.
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.poster_second_placeholder).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.poster_second_image).getVisibility());

        activity.findViewById(R.id.poster_first_pick_btn).performClick();
        // The button with id poster_first_pick_btn finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnreadablePictureWaitsForTheReadPermission() throws Exception {
        activity.findViewById(R.id.poster_first_placeholder).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.parse("file:///nowhere/missing.png")));
        // The failure both requests the permission and starts another activity for a result, each
        // with code 201.
        assertEquals(201, shadow.getLastRequestedPermission().requestCode);
        assertEquals(201, shadow.getNextStartedActivityForResult().requestCode);

        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // A denial shows a toast and starts nothing; onRequestPermissionsResult is called
        // directly, as the system would after its dialog.
        activity.onRequestPermissionsResult(201, read, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Cancelling, required permissions are not granted", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());

        activity.onRequestPermissionsResult(201, read, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant starts an activity for a result with code 203.
        assertEquals(203, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void nextNeedsBothPhotosThenOpensTheFrames() throws Exception {
        activity.findViewById(R.id.poster_first_placeholder).performClick();
        TestSupport.pickAndCrop(activity, TestSupport.picture("one", 20, 20, Color.GREEN, Color.GREEN));
        activity.findViewById(R.id.poster_second_pick_btn).performClick();
        // With only the first photo set, the button refuses with a toast and starts nothing.
        assertEquals("Select both images.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        activity.findViewById(R.id.poster_second_placeholder).performClick();
        TestSupport.pickAndCrop(activity, TestSupport.picture("two", 20, 20, Color.YELLOW, Color.YELLOW));
        activity.findViewById(R.id.poster_second_pick_btn).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // Once both photos are set, it starts FrameActivity for a result with code 1000.
        assertEquals(1000, next.requestCode);
        assertEquals(FrameActivity.class.getName(), next.intent.getComponent().getClassName());
    }
}
