/*
 * Drives MyCreationActivity in Robolectric against the Couple Photo Suit folder in external
 * storage, which the activity lists as saved creations. Every test starts with two decoy files
 * there that must never be listed. openWithPictures adds two real JPEGs, whose timestamp names fix
 * their order, and then builds the activity. The tests read its static imagePaths and its
 * RecyclerView rows. Share, wallpaper, delete and preview are each checked through the Robolectric
 * shadow of the intent, wallpaper manager or dialog they produce.
 */
package media.tool.couplephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import media.tool.couplephotosuit.R;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    private File folder;
    private File earlier;
    private File later;

    /**
     * A positive size writes that many zero bytes, which no decoder reads as a picture; zero or
     * less writes a real 120 by 90 JPEG at full quality.
     */
    private File write(String name, int size) throws Exception {
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (size > 0) {
                out.write(new byte[size]);
            } else {
                Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
                for (int x = 0; x < 120; x++) {
                    for (int y = 0; y < 90; y++) {
                        // Every pixel gets its own colour, which keeps the JPEG large;
                        // openWithPictures checks that it passes 1024 bytes. Multiplication binds
                        // before the shifts, and x*2 and y*2 stay below 256, so each channel fits
                        // its byte: for x 10 and y 5 the pixel is red 20, green 10, blue 50.
                        picture.setPixel(x, y, 0xff000000 | (x * 2 << 16) | (y * 2 << 8) | (x * y % 256));
                    }
                }
                picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        return file;
    }

    @Before
    public void files() throws Exception {
        folder = new File(Environment.getExternalStorageDirectory(), "Couple Photo Suit");
        folder.mkdirs();
        // small.jpg has a picture name but only 500 bytes, and notes.txt passes the size but not
        // the extension; the first test's expected list shows the activity leaves both out.
        write("small.jpg", 500);
        write("notes.txt", 4000);
    }

    private MyCreationActivity openWithPictures() throws Exception {
        earlier = write("20260101_090000.jpeg", 0);
        later = write("20260102_090000.jpg", 0);
        // Guards the size rule: a generated JPEG of 1024 bytes or less would be dropped like
        // small.jpg, and the listing test would then fail for the wrong reason.
        assertTrue(earlier.length() > 1024);
        // setup() runs the activity through create, start, resume and visible, so the list is
        // filled and its rows are laid out before any test reads them.
        return Robolectric.buildActivity(MyCreationActivity.class).setup().get();
    }

    private static View row(MyCreationActivity activity, int position, int id) {
        // getChildAt counts attached child views, not adapter positions; with only two rows both
        // are on screen, so the two agree.
        return ((RecyclerView) activity.findViewById(R.id.myCreation_mRecycler)).getChildAt(position).findViewById(id);
    }

    @Test
    public void listsThePicturesOverAKilobyteLaterNameFirst() throws Exception {
        MyCreationActivity activity = openWithPictures();
        // The later timestamp name comes first, and neither decoy appears.
        assertEquals(Arrays.asList(later.getPath(), earlier.getPath()), MyCreationActivity.imagePaths);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.myCreation_mRecycler)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.myCreation_llEmpty).getVisibility());
        ImageView first = (ImageView) row(activity, 0, R.id.item_image);
        // A width of 120 shows the row holds the decoded picture at its own size.
        assertEquals(120, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withNothingToShowCreateOpensThePhotoPicker() {
        // No pictures are written here, so only the decoys exist and the list must stay empty.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myCreation_llEmpty).getVisibility());
        activity.findViewById(R.id.myCreation_tVCreate).performClick();
        // Create hands off to MainActivity and closes this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsThatFile() throws Exception {
        MyCreationActivity activity = openWithPictures();
        // Rows follow imagePaths, so row 1 is the earlier file.
        row(activity, 1, R.id.item_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is a plain file URI of that file, not a content URI.
        assertEquals(Uri.fromFile(earlier), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void wallpaperSetsThatPicture() throws Exception {
        MyCreationActivity activity = openWithPictures();
        // Row 0 is the later picture; the shadow wallpaper manager keeps the bitmap it was given,
        // and 120 by 90 shows it was set at the picture's own size.
        row(activity, 0, R.id.item_wallpaper).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(120, wallpaper.getWidth());
        assertEquals(90, wallpaper.getHeight());
    }

    @Test
    public void deleteAsksFirstAndTheLastDeletionShowsTheEmptyState() throws Exception {
        MyCreationActivity activity = openWithPictures();
        row(activity, 0, R.id.item_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // An alert button closes its dialog through a message on the main looper, so the looper
        // must idle before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(later.exists());
        assertEquals(2, MyCreationActivity.imagePaths.size());

        // Each pass deletes row 0: once the later file is gone the earlier one moves up to row 0,
        // which is why the array lists them in that order.
        for (File file : new File[]{later, earlier}) {
            row(activity, 0, R.id.item_delete).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(file.exists());
        }
        assertTrue(MyCreationActivity.imagePaths.isEmpty());
        // Removing the last picture must bring the empty state back without the screen being
        // reopened.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myCreation_llEmpty).getVisibility());
    }

    @Test
    public void aTapPreviewsThePictureAndBackCloses() throws Exception {
        MyCreationActivity activity = openWithPictures();
        // The image in row 1 belongs to the earlier file.
        row(activity, 1, R.id.item_image).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        ImageView image = preview.findViewById(R.id.dialog_imagepreview_mImageView);
        // An intrinsic width of 120 shows the preview holds the full-size picture.
        assertEquals(120, image.getDrawable().getIntrinsicWidth());

        activity.findViewById(R.id.myCreation_btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
