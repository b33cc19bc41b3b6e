/*
 * Shared helpers for the activity tests. They write small PNG pictures to the app's files folder,
 * play the user's part at the picker and crop steps, and check what a screen shows. pickAndCrop
 * answers both the picker and the CropImage stub's crop screen for an activity that has just asked
 * for a picture, so it must be called right after the tap that opens the picker.
 */
package media.tool.couplephotosuit.activity;

import media.tool.couplephotosuit.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Pictures for the tests, and the picker and crop steps as the host would run them. */
final class TestSupport {
    /** A PNG picture whose left half has one colour and right half another. */
    static Uri picture(String name, int width, int height, int left, int right) throws Exception {
        Bitmap bitmap = solid(width, height, left);
        // The right half starts at width/2, so with width 20 columns 10 to 19 get the right
        // colour, and an odd width gives its extra column to the right.
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, right);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so assertHalves can compare exact colours.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the open picker (200) with the URI, then runs the crop the activity asks for (203). */
    static void pickAndCrop(Activity activity, Uri uri) {
        ShadowActivity shadow = shadowOf(activity);
        // The picker must be the next activity started for a result, under code 200; the
        // activity's answer to the picked URI must then be the crop request, under 203.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // create() alone is enough, because the stub crops in onCreate and sets its result before
        // returning.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        Intent result = shadowOf(cropper).getResultIntent();
        // The crop's result, success or the 204 error, goes back unchanged under the crop request.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), result);
    }

    /** Checks a shown square crop of a picture(): its size, left half and right half. */
    static void assertHalves(Bitmap shown, int size, int left, int right) {
        assertEquals(size, shown.getWidth());
        assertEquals(size, shown.getHeight());
        // Samples one pixel in from each edge on the middle row; for size 20 that is (1,10) and
        // (18,10).
        assertEquals(left, shown.getPixel(1, size / 2));
        assertEquals(right, shown.getPixel(size - 2, size / 2));
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Taps the frame at the position in FrameActivity's grid and opens the screen it asks for. */
    static AddPhotoActivity openFrame(int position) {
        FrameActivity frames = Robolectric.buildActivity(FrameActivity.class).setup().get();
        ((RecyclerView) frames.findViewById(R.id.frameGrid)).getChildAt(position).performClick();
        // If tapping the frame started nothing for a result, this read fails.
        Intent next = shadowOf(frames).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddPhotoActivity.class, next).setup().get();
    }

    static int red() {
        // A red distinct from Color.RED, which is 255, 0, 0.
        return Color.rgb(200, 30, 30);
    }
}
