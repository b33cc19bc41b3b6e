package media.tool.couplephotosuit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import util.ImageCache;
import de.hdodenhof.circleimageview.CircleImageView;
import media.tool.couplephotosuit.R;

/**
 * Lets the user pick and crop two photos into the first and second circle slots. The bitmaps are
 * kept in ImageCache, so they are still there when the user comes back to this screen.
 */
public class MainActivity extends AppCompatActivity {
    CircleImageView firstCircleImage;
    CircleImageView secondCircleImage;
    ImageView backButton;
    ImageView firstPlaceholder;
    ImageView nextButton;
    ImageView secondPlaceholder;
    private Uri pendingUri;

    /**
     * Opens the cropper on the given image. Its result comes back to onActivityResult with request
     * code 203.
     */
    private void startCrop(Uri uri) {
        CropImage.ActivityBuilder builder = CropImage.activity(uri);
        builder.setAspectRatio(1, 1);
        builder.start(this);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 carries the picked image. -1 is RESULT_OK, so a cancelled pick does nothing.
        if (requestCode == 200 && resultCode == -1) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // When this check is true, the URI is held in pendingUri and read permission is
            // requested. Cropping then resumes in onRequestPermissionsResult under code 201.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                this.pendingUri = imageUri;
                String[] strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                requestPermissions(strArr, 201);
            } else {
                startCrop(imageUri);
            }
        } else if (requestCode == 203) {
            // The result is fetched before the OK check. An OK result is decoded; an error is shown.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == -1) {
                Uri resultUri = result.getUri();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                    ImageCache.currentBitmap = bitmap;
                    // selectingFirst alone decides which slot gets the crop, so it must be set
                    // before the picker opens. If decoding throws, neither the slot nor
                    // currentBitmap changes.
                    if (ImageCache.selectingFirst) {
                        ImageCache.firstBitmap = ImageCache.currentBitmap;
                        this.firstCircleImage.setImageBitmap(ImageCache.currentBitmap);
                        // 8 is GONE and 0 is VISIBLE, so the placeholder gives way to the filled
                        // circle.
                        this.firstPlaceholder.setVisibility(8);
                        this.firstCircleImage.setVisibility(0);
                    } else {
                        ImageCache.secondBitmap = ImageCache.currentBitmap;
                        this.secondCircleImage.setImageBitmap(ImageCache.currentBitmap);
                        this.secondPlaceholder.setVisibility(8);
                        this.secondCircleImage.setVisibility(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Cannot load the cropped photo", 0).show();
                }
            } else if (resultCode == 204) {
                Toast.makeText(this, "Cropping failed: " + result.getError().getMessage(), 0).show();
            }
        } else if (requestCode == 1000 && resultCode == -1) {
            // Passes RESULT_OK up and closes this screen as well.
            setResult(-1);
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        this.firstPlaceholder = (ImageView) findViewById(R.id.poster_first_placeholder);
        this.secondPlaceholder = (ImageView) findViewById(R.id.poster_second_placeholder);
        this.firstCircleImage = (CircleImageView) findViewById(R.id.poster_first_image);
        this.secondCircleImage = (CircleImageView) findViewById(R.id.poster_second_image);
        this.backButton = (ImageView) findViewById(R.id.poster_first_pick_btn);
        this.nextButton = (ImageView) findViewById(R.id.poster_second_pick_btn);
        // Both circles start hidden. onResume shows the circle of any slot with a cached bitmap,
        // and the placeholder of any slot without one.
        this.firstCircleImage.setVisibility(8);
        this.secondCircleImage.setVisibility(8);
        this.backButton.setOnClickListener(new  MainBackListener(this));
        this.firstPlaceholder.setOnClickListener(new  PickFirstPhotoClickListener(this));
        this.secondPlaceholder.setOnClickListener(new  PickSecondPhotoClickListener(this));
        this.nextButton.setOnClickListener(new  MainNextClickListener(this));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201) {
            Uri uri = this.pendingUri;
            // Crops only when a URI was parked and the first grant is 0 (PERMISSION_GRANTED). An
            // empty grant array counts as a denial. Toast duration 0 is LENGTH_SHORT.
            if (uri == null || grantResults.length <= 0 || grantResults[0] != 0) {
                Toast.makeText(this, "Cancelling, required permissions are not granted", 0).show();
            } else {
                startCrop(uri);
            }
        } else if (requestCode == 2011 && grantResults.length > 0 && grantResults[0] == 0) {
            // The camera permission asked for by a placeholder tap: once granted, the picker opens.
            CropImage.startPickImageActivity(this);
        }
    }

    protected void onResume() {
        super.onResume();
        // Re-syncs both slots with ImageCache on every resume. A cached bitmap shows in its circle;
        // a null cache entry puts that slot back to its placeholder.
        Bitmap bitmap = ImageCache.secondBitmap;
        if (bitmap != null) {
            this.secondCircleImage.setImageBitmap(bitmap);
            this.secondPlaceholder.setVisibility(8);
            this.secondCircleImage.setVisibility(0);
        } else {
            this.secondPlaceholder.setVisibility(0);
            this.secondCircleImage.setVisibility(8);
        }
        Bitmap bitmap2 = ImageCache.firstBitmap;
        if (bitmap2 != null) {
            this.firstCircleImage.setImageBitmap(bitmap2);
            this.firstPlaceholder.setVisibility(8);
            this.firstCircleImage.setVisibility(0);
            return;
        }
        this.firstPlaceholder.setVisibility(0);
        this.firstCircleImage.setVisibility(8);
    }
}
