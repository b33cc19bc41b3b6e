/*
 * Checks the frame picker. It shows a three-column grid of 58 thumbnails in list order. Its ad
 * overlay hides at once when an ad loads, or two seconds after the load fails. A tapped frame
 * records its index and starts AddPhotoActivity, whose OK result closes the picker too.
 */
package media.tool.couplephotosuit.activity;

import media.tool.couplephotosuit.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.StandInAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import adapter.FrameGridAdapter;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
    @After
    public void noFill() {
        // testFill is static, so it is reset after every test; the overlay timing test needs the
        // load to fail.
        StandInAd.testFill = false;
    }

    private static int thumbnailColor(int position) {
        // Pixel (1,1) of each thumbnail resource is compared with the same pixel of the bitmap a
        // cell shows.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                FrameActivity.frames.get(position).getThumbnailId()).getPixel(1, 1);
    }

    @Test
    public void showsTheFramesInThreeColumnsInTheirOrder() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.frameGrid);
        assertEquals(58, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // getChildAt counts laid-out children, not adapter positions, so these checks hold only
        // while the first rows are on screen.
        for (int i = 0; i < 6; i++) {
            ImageView cell = (ImageView) grid.getChildAt(i);
            assertEquals(thumbnailColor(i), ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(1, 1));
        }
        // Cells 0 and 2 share a top and cell 3 starts lower, so the third column ends the first
        // row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(2).getTop());
    }

    @Test
    public void theOverlayHidesTwoSecondsAfterTheAdError() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.frame_ad);
        // At 1900 ms the overlay is still up; by 2100 ms the delayed hide after the failed load
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aLoadedAdHidesTheOverlayAndIsShown() {
        StandInAd.testFill = true;
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.frame_ad).getVisibility());
        // A loaded ad is shown at once, and showing it leaves isAdLoaded false.
        assertFalse("shown, so used up", activity.interstitialAd.isAdLoaded());
    }

    @Test
    public void backLeavesTheScreen() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        activity.findViewById(R.id.imageview_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTappedFrameOpensThePhotosAndAnOkResultClosesTheScreen() {
        FrameActivity activity = Robolectric.buildActivity(FrameActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.frameGrid);
        grid.getChildAt(4).performClick();
        // The tapped cell's position lands in the static selectedIndex.
        assertEquals(4, FrameGridAdapter.selectedIndex);
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2000, next.requestCode);
        assertEquals(AddPhotoActivity.class.getName(), next.intent.getComponent().getClassName());

        // An OK result fed back from AddPhotoActivity makes the picker finish with OK as well.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
