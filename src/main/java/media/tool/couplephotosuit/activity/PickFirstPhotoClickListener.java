/*
 * A click handler for the first photo slot. It sets ImageCache.selectingFirst to true, so that the
 * image chosen later goes to the first slot. It then either asks for camera permission or opens
 * the CropImage picker at once.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;

import util.ImageCache;

class PickFirstPhotoClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    PickFirstPhotoClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    /**
     * Marks the first slot as the target. It then requests camera permission with code 2011, or
     * opens the picker at once.
     */
    public void onClick(View view) {
        // Set before any picker is opened, because the later result uses this flag to pick its
        // slot.
        ImageCache.selectingFirst = true;
        if (CropImage.isExplicitCameraPermissionRequired(mainActivity)) {
            // The permission result comes back to MainActivity under request code 2011; the picker
            // only opens here when permission is not needed.
            mainActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, 2011);
        } else {
            CropImage.startPickImageActivity(mainActivity);
        }

    }
}
