/*
 * Shows the saved images found in the "Couple Photo Suit" folder of external storage as a
 * one-column list and acts on them. onCreate clears the static imagePaths, fills it through
 * loadImages, shows the empty layout when nothing was found, and gives the same list to
 * ImageGridAdapter. The adapter calls back through the ImageGridListener methods with a position;
 * share, wallpaper and preview read imagePaths at that position, while delete hands it to
 * DeleteConfirmListener, so the list and the adapter must stay in step.
 */
package media.tool.couplephotosuit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import adapters.ImageGridAdapter;
import media.tool.couplephotosuit.R;
import media.tool.couplephotosuit.splashexit.activity.SplashExitActivity;

public class MyCreationActivity extends SplashExitActivity implements ImageGridAdapter.ImageGridListener {

    ImageGridAdapter adapter;
    ImageView backButton;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    private TextView createLabel;

    /**
     * Public and static, so it outlives the activity; onCreate clears it before loading, otherwise
     * a second visit would list every file twice.
     */
    public static ArrayList<String> imagePaths;

    static {
        imagePaths = new ArrayList<>();
    }

    private void loadImages(File directory) {
        // listFiles returns null when the folder is missing or cannot be read; then the list stays
        // empty and only "Empty Folder" is printed.
        File[] allFiles = directory.listFiles();
        if (allFiles != null) {
            // The walk runs from the last array entry down, but the order it adds in does not
            // matter because the list is sorted afterwards.
            for (int i = allFiles.length - 1; i >= 0; i--) {

                String currentFilePath = allFiles[i].toString();
                File file = new File(currentFilePath);
                Log.d(file.length() + "", file.length() + "");
                // Files of 1024 bytes or less are only logged and skipped; nothing is removed from
                // disk here.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // The test is a substring check on the whole path, so a path is kept when
                    // ".jpg", ".png" or ".jpeg" appears anywhere in it.
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(currentFilePath);
                    }
                }
                System.out.println(currentFilePath);
            }
            // Sorting the full paths ascending and then reversing gives descending string order,
            // e.g. /d/b.jpg comes before /d/a.jpg.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
            return;
        }
        System.out.println("Empty Folder");
    }

    /**
     * Decodes the file at ARGB_8888, sets it as the system wallpaper, then suggests half the
     * screen size, e.g. 540x960 on a 1080x1920 display. Only IOException is caught: it is printed
     * and no toast appears.
     */
    private void applyWallpaper(String filePath) {
        WallpaperManager manager = WallpaperManager.getInstance(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            manager.setBitmap(BitmapFactory.decodeFile(filePath, options));
            manager.suggestDesiredDimensions(widthPixels / 2, heightPixels / 2);
            Toast.makeText(this, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void shareImage(int position) {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        share.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(share, "Share Image using"));
    }

    @Override
    public void setAsWallpaper(int position) {
        applyWallpaper(imagePaths.get(position));
    }

    @Override
    public void confirmDelete(final int position) {
        // Deletion is left to the YES listener, which receives the position; NO goes to
        // CancelDialogListener.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Are you sure you want delete this?");
        alert.setPositiveButton("YES", new  DeleteConfirmListener(this,position));
        alert.setNegativeButton("NO", new  CancelDialogListener(this));
        alert.show();
    }

    @Override
    public void previewImage(int position) {
        // Builds a fullscreen, untitled dialog with a transparent background and the exit
        // animation style, then shows the chosen image in it.
        final Dialog dialog = new Dialog(this);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.Splash_ExitDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.cancel();
        // The dialog background was made transparent above.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_imagepreview);
        ImageView imgSelectedImage = (ImageView) dialog.findViewById(R.id.dialog_imagepreview_mImageView);
        // Width and height are both the screen width in pixels, so the preview is square, e.g.
        // 1080x1080; the third argument is the layout weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels, 17.0f);
        imgSelectedImage.setLayoutParams(layoutParams);
        // The stored path is passed as the URI as it is, with no scheme added.
        imgSelectedImage.setImageURI(Uri.parse(imagePaths.get(position)));
        dialog.show();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and fullscreen requests must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        backButton = (ImageView) findViewById(R.id.myCreation_btn_back);
        backButton.setOnClickListener(new  FinishClickListener(this));
        emptyLayout = (LinearLayout) findViewById(R.id.myCreation_llEmpty);
        createLabel = (TextView) findViewById(R.id.myCreation_tVCreate);
        createLabel.setOnClickListener(new  HomeClickListener(this));

        // Clearing first keeps entries from an earlier visit out of the new list.
        imagePaths.clear();

        loadImages(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Couple Photo Suit"));

        // The empty layout shows only when no file passed the size and extension checks.
        emptyLayout.setVisibility(imagePaths.size() == 0 ? View.VISIBLE : View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.myCreation_mRecycler);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 lays the grid out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        adapter = new ImageGridAdapter(this, this, imagePaths);
        recyclerView.setAdapter(adapter);

    }

}
