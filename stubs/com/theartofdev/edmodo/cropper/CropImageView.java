/*
 * Unlike the library's CropResult, this one carries only a URI and an error, with no bitmap, crop
 * rectangle or rotation.
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for the image cropping library's view; only its result type is used here.
 */
public class CropImageView {

    /** A crop's outcome: the cropped picture's URI, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped picture. */
        public Uri getUri() {
            return uri;
        }

        /** The error, when the crop failed. */
        public Exception getError() {
            return error;
        }
    }
}
