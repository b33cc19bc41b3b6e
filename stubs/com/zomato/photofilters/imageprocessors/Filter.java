/*
 * The library's Filter is built empty and given sub-filters through addSubFilter, then run by
 * processFilter. It has no constructor that takes a matrix, and no apply method.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Stand-in for the photo filter library's filter, which is not served here (and whose native part
 * would not load on this host). It applies a 4x5 colour matrix, in the layout of
 * android.graphics.ColorMatrix, to every pixel of the bitmap it is given.
 */
public class Filter {
    private final float[] matrix;

    public Filter(float[] matrix) {
        this.matrix = matrix.clone();
    }

    /** Filters the bitmap in place (it must be mutable) and returns it. */
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = matrix;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float a = c >>> 24, r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            pixels[i] = clamp(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19]) << 24
                    | clamp(m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4]) << 16
                    | clamp(m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9]) << 8
                    | clamp(m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
