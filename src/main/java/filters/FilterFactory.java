/*
 * Builds sixteen photo filters, each from a 4x5 colour matrix of 20 floats in row order. Each row
 * gives an output channel (R, G, B, A) as weights of the input R, G, B and A plus a constant
 * offset. Some filters come from a ColorMatrix, either saturation alone or saturation combined
 * with a tone matrix, and are flattened with getArray. Others are written out directly or built by
 * tone(). The Context parameters are not read.
 */
package filters;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * The editor's sixteen filters, each a colour matrix: list positions 1 to 16.
 */
public class FilterFactory {

    private static Filter filter(ColorMatrix matrix) {
        // getArray yields the matrix's 20 values in the same row order that the direct arrays use.
        return new Filter(matrix.getArray());
    }

    private static Filter filter(float... rows) {
        return new Filter(rows);
    }

    /**
     * Saturation 0 gives greyscale, 1 leaves colours as they are, and values above 1 push colours
     * further from grey.
     */
    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    /** Scales the channels, then adds the same offset to each. */
    private static Filter tone(float red, float green, float blue, float offset) {
        // The diagonal layout maps each channel to itself; for example, red = red * R + offset,
        // and alpha passes through unchanged.
        return filter(red, 0, 0, 0, offset, 0, green, 0, 0, offset, 0, 0, blue, 0, offset, 0, 0, 0, 1, 0);
    }

    /** Black and white. */
    public static Filter createFirstFilter(Context context) {
        return filter(saturation(0f));
    }

    /** Sepia. */
    public static Filter createSecondFilter(Context context) {
        // Each output channel mixes all three inputs; a pure white input (255, 255, 255) gives a
        // red of about 345, a green of about 307 and a blue of about 239.
        return filter(0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Negative. */
    public static Filter createThirdFilter(Context context) {
        // Each channel becomes 255 minus itself, so 0 maps to 255 and 200 maps to 55.
        return tone(-1f, -1f, -1f, 255f);
    }

    /** Warm. */
    public static Filter createFourthFilter(Context context) {
        return tone(1.2f, 1.05f, 0.8f, 0f);
    }

    /** Cool. */
    public static Filter createFifthFilter(Context context) {
        return tone(0.8f, 1.0f, 1.25f, 0f);
    }

    /** High contrast. */
    public static Filter createSixthFilter(Context context) {
        // A scale of 1.6 with an offset of -76.8 keeps the mid-grey 128 fixed (204.8 - 76.8) and
        // spreads the other values away from it.
        return tone(1.6f, 1.6f, 1.6f, -76.8f);
    }

    /** Bright. */
    public static Filter createSeventhFilter(Context context) {
        // Adds 50 to every channel, so 100 becomes 150.
        return tone(1f, 1f, 1f, 50f);
    }

    /** Dark. */
    public static Filter createEighthFilter(Context context) {
        // Scales each channel to 60%, so 200 becomes 120.
        return tone(0.6f, 0.6f, 0.6f, 0f);
    }

    /** Faded colours. */
    public static Filter createNinthFilter(Context context) {
        return filter(saturation(0.4f));
    }

    /** Vivid colours. */
    public static Filter createTenthFilter(Context context) {
        return filter(saturation(1.8f));
    }

    /** Red tint. */
    public static Filter createEleventhFilter(Context context) {
        return tone(1.4f, 0.9f, 0.9f, 0f);
    }

    /** Green tint. */
    public static Filter createTwelfthFilter(Context context) {
        return tone(0.9f, 1.3f, 0.9f, 0f);
    }

    /** Blue tint. */
    public static Filter createThirteenthFilter(Context context) {
        return tone(0.9f, 0.9f, 1.4f, 0f);
    }

    /** Vintage: muted, warm and lifted. */
    public static Filter createFourteenthFilter(Context context) {
        // postConcat applies the tone matrix after the desaturation, so colours are muted first
        // and then tinted. The offsets of 30, 20 and 10 lift red most and blue least.
        ColorMatrix matrix = saturation(0.6f);
        matrix.postConcat(new ColorMatrix(new float[]{0.9f, 0, 0, 0, 30, 0, 0.85f, 0, 0, 20, 0, 0, 0.7f, 0, 10, 0, 0, 0, 1, 0}));
        return filter(matrix);
    }

    /** Swapped channels: red, green and blue take each other's places. */
    public static Filter createFifteenthFilter(Context context) {
        // Red takes the old blue, green takes the old red and blue takes the old green.
        return filter(0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Washed out: low contrast, lifted blacks. */
    public static Filter createSixteenthFilter(Context context) {
        // Maps 0 to 70 and 255 to 223, so the range shrinks and blacks turn grey.
        return tone(0.6f, 0.6f, 0.6f, 70f);
    }
}
