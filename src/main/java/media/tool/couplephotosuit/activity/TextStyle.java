/*
 * Static fields that carry the confirmed text from AddTextActivity to EditActivity, plus a helper
 * that loads the title typeface.
 */
package media.tool.couplephotosuit.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

/**
 * Hands the confirmed text from AddTextActivity to EditActivity: the rendered text and the
 * opacity chosen on the seek bar (0..255).
 */
public class TextStyle {
    /**
     * Null until the text screen stores a rendered bitmap; it stays set across screens because it
     * is static.
     */
    public static Bitmap bitmap;
    /**
     * Starts fully opaque at 255 and is overwritten from the seek bar.
     */
    public static int alpha = 255;

    /** The typeface of the text screen's title. */
    public static Typeface getTypeface(Context context) {
        // Loads the asset again on every call, so callers get a new Typeface each time.
        return Typeface.createFromAsset(context.getAssets(), "font/DejaVuSerifCondensed-Bold.ttf");
    }
}
