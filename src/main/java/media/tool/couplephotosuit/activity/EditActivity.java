/*
 * Editing screen that lays sticker and text overlays over the picture held in ImageCache.bitmap,
 * then flattens the canvas and saves it as a JPEG. onCreate wires the five toolbar buttons and the
 * frame and sticker strips, and shows the source picture in the saturation view. Each overlay is a
 * new EditableImageView added to editContainer and recorded in views; setCurrentView switches edit
 * mode off on the previous overlay before switching it on for the new one. Saving runs through
 * SaveImageTask, which captures canvasLayout on the UI thread, trims and writes in the background,
 * then starts ShareActivity; an OK result from there closes this screen too.
 */
package media.tool.couplephotosuit.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.zomato.photofilters.imageprocessors.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import adapter.FrameAdapter;
import adapter.StickerAdapter;
import media.tool.couplephotosuit.activity.EditCallbacks.ClearSelectionListener;
import media.tool.couplephotosuit.R;
import media.tool.couplephotosuit.view.EditableImageView;
import media.tool.couplephotosuit.view.HorizontalListView;
import media.tool.couplephotosuit.view.SaturationView;
import model.FrameItem;
import util.EaseInterpolator;
import util.ImageCache;
import media.tool.couplephotosuit.activity.TextStyle;

/**
 * The activity is its own click handler; onCreate registers it on the back, done, frame, sticker
 * and text buttons.
 */
public class EditActivity extends AppCompatActivity
        implements View.OnClickListener
{
    ArrayList<FrameItem> frameItems;
    FrameAdapter frameAdapter;
    SaturationView saturationView;
    CardView cardView;
    FrameLayout editContainer;
    /**
     * Overlay currently in edit; null until the first sticker or text overlay is added.
     */
    EditableImageView currentView;
    /**
     * Region captured when saving; its current size is also given to editContainer whenever an
     * overlay is added.
     */
    FrameLayout canvasLayout;
    /**
     * Picture read from ImageCache.bitmap in onCreate and shown in saturationView.
     */
    Bitmap sourceBitmap;
    Bitmap workingBitmap;
    Filter filter;
    ImageView backButton;
    ImageView doneButton;
    LinearLayout frameToggle;
    LinearLayout stickerToggle;
    HorizontalListView frameList;
    /**
     * Drawable resource ids for the sticker strip, filled by loadStickers; the strip shows them in
     * list order.
     */
    ArrayList<Integer> stickerIds = new ArrayList();
    StickerAdapter stickerAdapter;
    HorizontalListView stickerList;
    LinearLayout textButton;
    boolean showOriginal = false;
    /**
     * Every overlay added by addSticker or by a returned text bitmap, in the order added.
     */
    ArrayList<View> views = new ArrayList();
    int selectedIndex;
    /**
     * Called before saving and before opening the text screen.
     */
    ClearSelectionListener selectionClearer;

    public EditActivity()
    {
        // Built before onCreate, so it holds this activity but no views yet.
        selectionClearer = new ClearEditSelectionListener(this);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, so the view must already be
     * laid out; a zero width or height makes createBitmap throw.
     */
    private Bitmap captureView(View view)
    {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void setCurrentView(EditableImageView editableimageview)
    {
        if(currentView != null)
            currentView.setInEdit(false);
        currentView = editableimageview;
        editableimageview.setInEdit(true);
    }

    /**
     * Writes a quality-100 JPEG into the "Couple Photo Suit" folder under external storage. The
     * name follows the yyyyMMdd_HHmmss pattern plus ".jpeg", which is 20 characters. Two saves in
     * the same second get the same name, so the second overwrites the first. Returns whether the
     * picture was written; a failed write leaves no file behind.
     */
    private boolean saveBitmap(Bitmap bitmap)
    {
        File storageRoot = Environment.getExternalStorageDirectory();
        File imagesFolder = new File((new StringBuilder()).append(storageRoot.getAbsolutePath()).append("/Couple Photo Suit").toString());
        // If the folder cannot be made, opening the stream below fails and the method returns
        // false.
        imagesFolder.mkdirs();
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date now = new Date();
        String fileName = (new StringBuilder()).append(s.format(now)).append(".jpeg").toString();
        // Set in ImageCache before writing, so it names the target file even when the write then
        // fails.
        ImageCache.outputFile = new File(imagesFolder, fileName);
        String savedImageURI = (new StringBuilder()).append("file://").append(storageRoot.getAbsolutePath()).append("/Couple Photo Suit").append("/").append(fileName).toString();
        ImageCache.outputPath = (new StringBuilder()).append(storageRoot.getAbsolutePath()).append("/Couple Photo Suit").append("/").append(fileName).toString();
        Log.d("cache uri=", savedImageURI);
        // A failure while writing is printed, and the caller gets false.
        try (FileOutputStream fos = new FileOutputStream(ImageCache.outputFile)) {
            // A false result from compress skips the return and falls through to the delete below.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageCache.outputFile.delete();
        return false;
    }

    /**
     * Adds the drawable with resource id i as a new overlay. editContainer is first resized to
     * canvasLayout's current size, so the overlay covers the same area that is captured on save.
     * StickerEditCallback receives this overlay's edit events, and the new overlay becomes the one
     * in edit.
     */
    final void addSticker(int i)
    {
        EditableImageView editableimageview;
        FrameLayout.LayoutParams layoutparams;
        editableimageview = new EditableImageView(this);
        editableimageview.setImageResource(i);
        editableimageview.setOperationListener(new StickerEditCallback(this,editableimageview));
        layoutparams = new FrameLayout.LayoutParams(canvasLayout.getWidth(), canvasLayout.getHeight());
        editContainer.setLayoutParams(layoutparams);
        editContainer.addView(editableimageview);
        views.add(editableimageview);
        setCurrentView(editableimageview);

    }

    /**
     * An AsyncTask runs only once, so every save makes a new task; the empty argument array is not
     * read by doInBackground.
     */
    private void startSave()
    {
        SaveImageTask loadImageTask = new SaveImageTask();
        loadImageTask.execute(new String[0]);
    }

    /**
     * Clearing first keeps a repeat call from duplicating entries; the 30 ids below go to the
     * strip in this order.
     */
    private void loadStickers()
    {
        stickerIds.clear();

        stickerIds.add(2131230990);
        stickerIds.add(2131231001);
        stickerIds.add(2131231012);
        stickerIds.add(2131231014);
        stickerIds.add(2131231015);
        stickerIds.add(2131231016);
        stickerIds.add(2131231017);
        stickerIds.add(2131231018);
        stickerIds.add(2131231019);
        stickerIds.add(2131230991);
        stickerIds.add(2131230992);
        stickerIds.add(2131230993);
        stickerIds.add(2131230994);
        stickerIds.add(2131230995);
        stickerIds.add(2131230996);
        stickerIds.add(2131230997);
        stickerIds.add(2131230998);
        stickerIds.add(2131230999);
        stickerIds.add(2131231000);
        stickerIds.add(2131231002);
        stickerIds.add(2131231003);
        stickerIds.add(2131231004);
        stickerIds.add(2131231005);
        stickerIds.add(2131231006);
        stickerIds.add(2131231007);
        stickerIds.add(2131231008);
        stickerIds.add(2131231009);
        stickerIds.add(2131231010);
        stickerIds.add(2131231011);
        stickerIds.add(2131231013);

    }

    /**
     * Builds 17 FrameItem entries, all with the same resource id, hands them to the frame strip
     * through FrameAdapter, and sends taps to FilterItemClickListener.
     */
    private void loadFrames()
    {
        frameList = (HorizontalListView)findViewById(R.id.list_frame);

        frameItems = new ArrayList<>();
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));
        frameItems.add(new FrameItem(2131230878));

        frameAdapter = new FrameAdapter(this,frameItems);

        cardView =(CardView) findViewById(R.id.card_view_frame);

        frameList.setAdapter(frameAdapter);
        frameList.setOnItemClickListener(new FilterItemClickListener(this));
    }

    // Crops away fully transparent borders; returns null when no pixel is visible.
    Bitmap trimTransparent(Bitmap bitmap)
    {
        // Minima start past the far edge and maxima at -1, so the first visible pixel moves all
        // four; if none is found the check below fails and null is returned.
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();

        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++)
        {
            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                // Shifts out the alpha byte of the ARGB int; any alpha above 0 counts as visible,
                // however faint.
                if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0)
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }

        Bitmap bmp = null;
        // For example, visible pixels only in columns 3 to 7 and rows 2 to 4 give a 5 by 3 crop
        // whose corner is at (3, 2).
        if ((maxX >= minX) && (maxY >= minY))
            bmp = Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);

        return bmp;
    }

    /**
     * Loads the native image processing library once, when the class is first initialised, before
     * any instance exists.
     */
    static
    {
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Captures the canvas and shows a progress dialog on the UI thread, then trims and saves in the
     * background. A saved picture opens ShareActivity with request code 300; a failure only shows
     * a toast.
     */
    private class SaveImageTask extends AsyncTask<String, String, String>
    {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        ProgressDialog progressDialog;

        /**
         * The dialog is dismissed before either outcome. Request code 300 is what onActivityResult
         * checks to close this screen when ShareActivity returns RESULT_OK.
         */
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            progressDialog.dismiss();
            if (s == null) {
                Toast.makeText(EditActivity.this, "The picture could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            startActivityForResult(new Intent(EditActivity.this , ShareActivity.class),300);

        }

        protected void onPreExecute()
        {
            super.onPreExecute();
            // View drawing belongs on the UI thread, so the capture happens here; the bitmap
            // reaches doInBackground through ImageCache.bitmap.
            ImageCache.bitmap = captureView(canvasLayout);
            progressDialog = new ProgressDialog(EditActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            publishProgress("Sleeping..."); // Calls onProgressUpdate()
            // A canvas with no visible pixel yields null here. The write in saveBitmap then fails
            // inside its try, and null tells onPostExecute that nothing was saved.
            ImageCache.bitmap = trimTransparent(ImageCache.bitmap);
            return saveBitmap(ImageCache.bitmap) ? ImageCache.outputPath : null;
        }


    }

    /**
     * Scales each pixel's alpha by alpha/255: DST_IN keeps the destination weighted by the painted
     * colour's alpha byte, so alpha 128 leaves an opaque pixel about half transparent. Only the
     * low 8 bits count, so 256 acts as 0. An immutable input is copied first; a mutable input is
     * changed in place and returned.
     */
    public Bitmap applyAlpha(Bitmap sourceImg, int alpha)
    {
        if (!sourceImg.isMutable())
            sourceImg = sourceImg.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(sourceImg);
        canvas.drawColor((alpha&0xFF)<<24, PorterDuff.Mode.DST_IN);
        return sourceImg;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the AddTextActivity request. The text bitmap is faded, then doubled without
        // filtering (200x50 becomes 400x100), then added as the selected overlay.
        if(requestCode == 111 && resultCode == RESULT_OK)
        {
            // TextStyle.bitmap is replaced by the faded copy, then by the doubled one, so the
            // shared field holds the final overlay afterwards.
            TextStyle.bitmap = applyAlpha(TextStyle.bitmap,TextStyle.alpha);
            TextStyle.bitmap = Bitmap.createScaledBitmap(TextStyle.bitmap, TextStyle.bitmap.getWidth() * 2, TextStyle.bitmap.getHeight() * 2, false);
            EditableImageView editableimageview;
            FrameLayout.LayoutParams layoutparams;
            editableimageview = new EditableImageView(this);
            editableimageview.setBitmap(TextStyle.bitmap);
            editableimageview.setOperationListener(new StickerEditCallback(this,editableimageview));
            layoutparams = new FrameLayout.LayoutParams(canvasLayout.getWidth(), canvasLayout.getHeight());
            editContainer.setLayoutParams(layoutparams);
            editContainer.addView(editableimageview);
            views.add(editableimageview);
            setCurrentView(editableimageview);
        }
        else
        {
            // 300 is the ShareActivity request started by SaveImageTask; RESULT_OK is passed on to
            // whichever screen started this one, and this screen closes.
            if(requestCode == 300 && resultCode == RESULT_OK)
            {
                setResult(RESULT_OK);
                finish();

            }
        }
    }

    /**
     * Dispatches by view id; ids other than the five registered buttons fall through with no
     * effect.
     */
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.imageview_back:
                onBackPressed();
                break;

            // Selection is cleared and both panels are hidden before saving starts.
            case R.id.imageview_done:
                selectionClearer.clearEditing();
                frameList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                startSave();
                break;
            case R.id.frameToggle:
                // Frame toggle while the frame strip is hidden: if the sticker strip is open, it
                // plays the slide animation and SwitchToPanelYAnimationListener receives that
                // animation's events; otherwise the frame strip is made visible and slid in
                // straight away.
                if(frameList.getVisibility() == View.GONE)
                {
                    if(stickerList.getVisibility() == View.VISIBLE)
                    {
                        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_panel);
                        stickerList.startAnimation(animation2);
                        animation2.setInterpolator(new EaseInterpolator());
                        animation2.setAnimationListener(new SwitchToPanelYAnimationListener(this));
                    }
                    else
                    {
                        frameList.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(this,R.anim.slide_panel);
                        frameList.startAnimation(animation);

                    }
                }
                else
                {
                    // Frame strip already open: the slide animation plays on it and
                    // HidePanelYAnimationListener receives the animation events.
                    Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slide_panel);
                    frameList.startAnimation(animation1);
                    animation1.setInterpolator(new EaseInterpolator());
                    animation1.setAnimationListener(new HidePanelYAnimationListener(this));
                }
                break;

            case R.id.stickerToggle:
                // Mirror of the frame toggle with the two strips swapped, using the Z animation
                // listeners.
                if(stickerList.getVisibility() == View.GONE)
                {
                    if(frameList.getVisibility() == View.VISIBLE)
                    {
                        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.slide_panel);
                        frameList.startAnimation(animation4);
                        animation4.setInterpolator(new EaseInterpolator());
                        animation4.setAnimationListener(new SwitchToPanelZAnimationListener(this));
                    }
                    else
                    {
                        stickerList.setVisibility(View.VISIBLE);
                        Animation animation3 =  AnimationUtils.loadAnimation(this,R.anim.slide_panel);
                        stickerList.startAnimation(animation3);
                    }
                }
                else
                {
                    Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.slide_panel);
                    stickerList.startAnimation(animation2);
                    animation2.setInterpolator(new EaseInterpolator());
                    animation2.setAnimationListener(new HidePanelZAnimationListener(this));
                }
                break;
            case R.id.textToggle:
                // Selection is cleared and both strips are hidden before AddTextActivity opens;
                // its result comes back under request code 111.
                selectionClearer.clearEditing();
                frameList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, AddTextActivity.class),111);
                break;
        }

    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        backButton = (ImageView)findViewById(R.id.imageview_back);
        doneButton = (ImageView)findViewById(R.id.imageview_done);
        saturationView = (SaturationView)findViewById(R.id.saturation_view);
        cardView = (CardView)findViewById(R.id.card_view_frame);
        frameToggle = (LinearLayout)findViewById(R.id.frameToggle);
        stickerToggle = (LinearLayout)findViewById(R.id.stickerToggle);
        textButton = (LinearLayout)findViewById(R.id.textToggle);
        frameList = (HorizontalListView)findViewById(R.id.list_frame);
        stickerList = (HorizontalListView)findViewById(R.id.list_sticker);
        editContainer = (FrameLayout)findViewById(R.id.frame_edit);
        canvasLayout = (FrameLayout)findViewById(R.id.editCanvas);
        // Taps on the bare canvas go to RemoveSelectedClickListener.
        canvasLayout.setOnClickListener(new RemoveSelectedClickListener(this));

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        frameToggle.setOnClickListener(this);
        stickerToggle.setOnClickListener(this);
        textButton.setOnClickListener(this);

        // loadFrames looks up frameList and cardView again and sets the frame strip's adapter and
        // tap handler.
        loadFrames();

        // ImageCache.bitmap must already hold the picture to edit when this screen opens;
        // SaveImageTask later overwrites the same field with the saved result.
        sourceBitmap = ImageCache.bitmap;
        saturationView.setImageBitmap(sourceBitmap);

        loadStickers();

        // The adapter is given the list filled just above.
        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(this));

    }
}
