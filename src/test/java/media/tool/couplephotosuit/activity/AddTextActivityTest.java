/*
 * Tests the text screen the way EditActivity opens it. The editor is built over a white 100x100
 * composition, and its text toggle starts AddTextActivity for a result; that intent builds the
 * screen under test. Results are fed back by hand through the editor's shadow, so the editor's own
 * result handling runs, and its views list shows whether a text image was added.
 */
package media.tool.couplephotosuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import media.tool.couplephotosuit.R;
import util.ImageCache;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {
    private EditActivity editor;
    private ShadowActivity.IntentForResult request;
    private AddTextActivity activity;

    @Before
    public void start() {
        ImageCache.bitmap = TestSupport.solid(100, 100, Color.WHITE);
        editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        editor.findViewById(R.id.textToggle).performClick();
        request = shadowOf(editor).getNextStartedActivityForResult();
        // Keeping request lets returnToEditor replay the result against the same intent the editor
        // started.
        assertEquals(111, request.requestCode);
        activity = Robolectric.buildActivity(AddTextActivity.class, request.intent).setup().get();
    }

    private static void choose(GridView grid, int position) {
        // performItemClick needs a view, so getView with no convertView builds a fresh cell; the
        // position also serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private void returnToEditor() {
        ShadowActivity shadow = shadowOf(activity);
        shadowOf(editor).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        // Idling the main looper runs any work the editor posted while handling the result before
        // the assertions read its state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aConfirmedStyledTextArrivesInTheEditorFadedAndDoubled() {
        activity.textInput.setText("Hello");
        Typeface before = activity.textInput.getTypeface();
        choose(activity.fontGrid, 1);
        assertNotSame(before, activity.textInput.getTypeface());
        choose(activity.colorGrid, 2);
        // The colour grid picks from strokeColors, so position 2 must become the text colour.
        assertEquals(activity.strokeColors[2], activity.textInput.getCurrentTextColor());
        choose(activity.styleGrid, 3);
        activity.findViewById(R.id.btn_italic).performClick();
        // The italic button turns on a black shadow and swaps the shadow icon to its on image;
        // pixel (16,16) compares the two images.
        assertEquals(Color.BLACK, activity.textInput.getShadowColor());
        Bitmap icon = ((BitmapDrawable) activity.shadowIcon.getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_shadow_on).getPixel(16, 16),
                icon.getPixel(16, 16));
        activity.alphaSeekBar.setProgress(128);
        int width = activity.textInput.getWidth();
        int height = activity.textInput.getHeight();

        activity.findViewById(R.id.confirm_text).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Confirm stores the seek bar's 128 in the static TextStyle.alpha, and the faded corner
        // checked below reflects that value.
        assertEquals(128, TextStyle.alpha);
        returnToEditor();

        assertEquals(1, editor.views.size());
        // The text bitmap is twice the input's laid-out size in each direction, e.g. a 200x60 view
        // gives 400x120.
        assertEquals(2 * width, TextStyle.bitmap.getWidth());
        assertEquals(2 * height, TextStyle.bitmap.getHeight());
        int corner = TextStyle.bitmap.getPixel(1, 1);
        // The corner at (1,1) is expected to carry strokeColors[3], chosen by style position 3,
        // faded to alpha 128; the tolerances of 2 and 3 absorb rounding.
        assertEquals(128, Color.alpha(corner), 2);
        int background = activity.strokeColors[3];
        assertEquals(Color.red(background), Color.red(corner), 3);
        assertEquals(Color.blue(background), Color.blue(corner), 3);
    }

    @Test
    public void anEmptyTextKeepsTheScreenOpenWithAnError() {
        activity.findViewById(R.id.confirm_text).performClick();
        assertFalse(activity.isFinishing());
        // Confirming with no text sets an error on the input and leaves the screen open, so no
        // result is returned.
        assertEquals("Please Enter Something !!", activity.textInput.getError().toString());
    }

    @Test
    public void closeCancelsAndAddsNothing() {
        activity.textInput.setText("Bye");
        activity.findViewById(R.id.close_text).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        returnToEditor();
        assertEquals(0, editor.views.size());
    }

    @Test
    public void eachPanelButtonShowsItsOwnPanelAlone() {
        View[] panels = {activity.colorPanel, activity.strokePanel, activity.shadowPanel, activity.sizePanel};
        int[] buttons = {R.id.align_center, R.id.btn_bold, R.id.btn_underline, R.id.left_tab_menu};
        // shows[i] indexes panels: align_center opens strokePanel, btn_bold opens shadowPanel,
        // btn_underline opens sizePanel and left_tab_menu opens colorPanel, so the button ids do
        // not name the panels they open.
        int[] shows = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            for (int p = 0; p < panels.length; p++) {
                // Every other panel must be GONE, not INVISIBLE, after each click.
                assertEquals(p == shows[i] ? View.VISIBLE : View.GONE, panels[p].getVisibility());
            }
        }
    }
}
