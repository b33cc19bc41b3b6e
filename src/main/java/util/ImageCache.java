/*
 * Plain static slots with no locking or lifecycle: one screen writes a bitmap or flag and the next
 * screen reads it, so each value stays until some code overwrites it or sets it to null.
 */
package util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Hands the photos and the finished picture from one screen to the next. Every field is static,
 * so it lives as long as the process.
 */
public class ImageCache {
    /** The photo in the first circle, and the first photo under the frame. */
    public static Bitmap firstBitmap;
    /** The photo in the second circle, and the second photo under the frame. */
    public static Bitmap secondBitmap;
    /** The last cropped photo. */
    public static Bitmap currentBitmap;
    /** The composition that EditActivity shows, then the picture it saved. */
    public static Bitmap bitmap;
    /** Which slot the next crop fills. */
    public static boolean selectingFirst;
    /** The saved picture, for ShareActivity. */
    public static File outputFile;
    public static String outputPath;
}
