/*
 * Lets the user fill two photo slots over a chosen frame and pass the result on. A slot button
 * records which slot is being filled, may ask for camera permission, then opens the image picker;
 * the picked URI goes to a square crop, and the cropped bitmap is decoded into that slot. Next
 * captures the crop container into ImageCache.bitmap and opens EditActivity under code 300; an OK
 * from there closes this screen with OK. Shared state lives in static ImageCache fields, so it
 * outlives this activity and is shown again by onCreate.
 */
package media.tool.couplephotosuit.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import adapter.FrameGridAdapter;
import media.tool.couplephotosuit.R;
import media.tool.couplephotosuit.splashexit.activity.SplashExitActivity;
import touch.ImageTouchListener;
import util.ImageCache;

public class AddPhotoActivity extends SplashExitActivity implements View.OnClickListener {
    ImageView backButton;
    ImageView nextButton;
    ImageView firstPhotoView;
    ImageView secondPhotoView;
    ImageView frameView;
    FrameLayout cropContainer;
    LinearLayout firstPhotoButton, secondPhotoButton;
    /**
     * Set only when the picked image needs read permission, then read back by
     * onRequestPermissionsResult under code 201; it stays set after use.
     */
    private Uri pendingUri;

    /**
     * Draws the view as it looks right now into a new ARGB_8888 bitmap of the same size. The view
     * must be laid out first, since a zero width or height makes createBitmap throw.
     */
    private Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Launches the cropper with a fixed 1:1 aspect ratio, so each slot receives a square image;
     * the cropper's result comes back through onActivityResult.
     */
    private void startCrop(Uri imageUri) {
        CropImage.ActivityBuilder cropRequest = CropImage.activity(imageUri);
        cropRequest.setAspectRatio(1, 1);
        cropRequest.start(this);
    }

    /**
     * Handles three results: the picker, the cropper, and code 300 from EditActivity. The picker
     * branch always returns, so one call acts on at most one of them.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the picker returns, a URI that needs the read permission is held in pendingUri
        // while read permission is requested. onRequestPermissionsResult resumes the crop under
        // code 201.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingUri = imageUri;
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 201);
                return;
            }
            startCrop(imageUri);
            return;
        }
        CropImageView.CropResult result;
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked, so the error branch below can
            // report result.getError().
            result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri uri = result.getUri();
                try {
                    // If decoding throws, the error is logged and shown, and neither the slot nor
                    // its view changes.
                    ImageCache.currentBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);

                    // selectingFirst was set by the slot button that began this pick, so the
                    // cropped image lands in the slot the user chose; currentBitmap also keeps
                    // this latest decode.
                    if (ImageCache.selectingFirst) {
                        ImageCache.firstBitmap = ImageCache.currentBitmap;
                        firstPhotoView.setImageBitmap(ImageCache.currentBitmap);
                    } else {
                        ImageCache.secondBitmap = ImageCache.currentBitmap;
                        secondPhotoView.setImageBitmap(ImageCache.currentBitmap);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, "Cannot load the cropped photo", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Dispatches on the clicked view's id. In the photo cases the break, taken only when no
     * explicit camera permission is needed, is the one path that reaches the picker call after the
     * switch; every other path returns.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_back: {
                onBackPressed();
                return;
            }
            case R.id.imageview_next: {
                // Freezes the crop container as currently drawn, including any photo positions
                // changed by touch, into one bitmap before the next screen opens.
                ImageCache.bitmap = this.captureView(cropContainer);
                startActivityForResult(new Intent(this, EditActivity.class), 300);
                return;
            }
            // Both photo buttons first choose the slot to fill. They then either request camera
            // permission with code 2011 (a grant opens the picker), or break out to open it below.
            case R.id.first_photo_btn: {
                ImageCache.selectingFirst = true;
                if (!CropImage.isExplicitCameraPermissionRequired(this)) {
                    break;
                }
                this.requestPermissions(new String[]{"android.permission.CAMERA"}, 2011);
                return;
            }
            case R.id.second_photo_btn: {
                ImageCache.selectingFirst = false;
                if (!CropImage.isExplicitCameraPermissionRequired(this)) {
                    break;
                }
                this.requestPermissions(new String[]{"android.permission.CAMERA"}, 2011);
                return;
            }
            default: {
                return;
            }
        }
        // Reached only through a break from a photo case, so selectingFirst is always set before
        // the picker opens.
        CropImage.startPickImageActivity(this);
    }

    /**
     * Builds a full-screen layout with no title; requestWindowFeature has to run before
     * setContentView or Android throws.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_add_photo);
        this.backButton = (ImageView) this.findViewById(R.id.imageview_back);
        this.nextButton = (ImageView) this.findViewById(R.id.imageview_next);
        this.firstPhotoView = (ImageView) this.findViewById(R.id.imageview_first);
        this.secondPhotoView = (ImageView) this.findViewById(R.id.imageview_second);
        this.frameView = (ImageView) this.findViewById(R.id.imageview_frame);
        this.cropContainer = (FrameLayout) this.findViewById(R.id.crop_container);
        this.firstPhotoButton = (LinearLayout) this.findViewById(R.id.first_photo_btn);
        this.secondPhotoButton = (LinearLayout) this.findViewById(R.id.second_photo_btn);
        // Shows bitmaps already stored in ImageCache, so coming back to this screen keeps earlier
        // choices; a null slot leaves its view empty.
        this.firstPhotoView.setImageBitmap(ImageCache.firstBitmap);
        this.secondPhotoView.setImageBitmap(ImageCache.secondBitmap);
        // The frame image is taken from FrameActivity.frames at FrameGridAdapter.selectedIndex, so
        // a frame must have been chosen before this screen opens.
        this.frameView.setImageResource(FrameActivity.frames.get(FrameGridAdapter.selectedIndex).getResourceId());
        // Each photo view gets its own ImageTouchListener instance rather than a shared one.
        this.firstPhotoView.setOnTouchListener(new ImageTouchListener());
        this.secondPhotoView.setOnTouchListener(new ImageTouchListener());
        this.firstPhotoButton.setOnClickListener(this);
        this.secondPhotoButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 201: a grant resumes the crop of the parked URI. A null URI, an empty result or a
        // denial only shows a toast. Code 2011: a camera grant opens the picker.
        if (requestCode == 201) {
            Uri uri = pendingUri;
            if (uri == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_SHORT).show();
                return;
            } else {
                startCrop(uri);
                return;
            }
        } else if (requestCode == 2011 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage.startPickImageActivity(this);
        }
    }
}
