/*
 * Test-only replacement for the static getBitmap, so that the pick and crop flows in tests see the
 * real pixels of the pictures the tests supply.
 */
package host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host setup for Robolectric: its own shadow of MediaStore.Images.Media answers getBitmap with a
 * blank bitmap whatever the URI holds. This one decodes what the resolver opens for the URI, as a
 * phone does. robolectric.properties registers it for every run.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The try-with-resources closes the stream even if decoding fails; decodeStream gives null
        // for data it cannot read, and a missing file makes openInputStream throw an IOException.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
