package media.tool.couplephotosuit.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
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
        // Code 200 carries the picked image. A cancelled pick does nothing.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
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
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is fetched before the OK check. An OK result is decoded; an error is shown.
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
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
                        // The placeholder gives way to the filled circle.
                        this.firstPlaceholder.setVisibility(View.GONE);
                        this.firstCircleImage.setVisibility(View.VISIBLE);
                    } else {
                        ImageCache.secondBitmap = ImageCache.currentBitmap;
                        this.secondCircleImage.setImageBitmap(ImageCache.currentBitmap);
                        this.secondPlaceholder.setVisibility(View.GONE);
                        this.secondCircleImage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Cannot load the cropped photo", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Passes RESULT_OK up and closes this screen as well.
            setResult(RESULT_OK);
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
        this.firstCircleImage.setVisibility(View.GONE);
        this.secondCircleImage.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new  MainBackListener(this));
        this.firstPlaceholder.setOnClickListener(new  PickFirstPhotoClickListener(this));
        this.secondPlaceholder.setOnClickListener(new  PickSecondPhotoClickListener(this));
        this.nextButton.setOnClickListener(new  MainNextClickListener(this));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 201) {
            Uri uri = this.pendingUri;
            // Crops only when a URI was parked and the first grant is PERMISSION_GRANTED. An
            // empty grant array counts as a denial.
            if (uri == null || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_SHORT).show();
            } else {
                startCrop(uri);
            }
        } else if (requestCode == 2011 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
            this.secondPlaceholder.setVisibility(View.GONE);
            this.secondCircleImage.setVisibility(View.VISIBLE);
        } else {
            this.secondPlaceholder.setVisibility(View.VISIBLE);
            this.secondCircleImage.setVisibility(View.GONE);
        }
        Bitmap bitmap2 = ImageCache.firstBitmap;
        if (bitmap2 != null) {
            this.firstCircleImage.setImageBitmap(bitmap2);
            this.firstPlaceholder.setVisibility(View.GONE);
            this.firstCircleImage.setVisibility(View.VISIBLE);
            return;
        }
        this.firstPlaceholder.setVisibility(View.VISIBLE);
        this.firstCircleImage.setVisibility(View.GONE);
    }
}
