/*
 * Sets up the text editing screen. onCreate inflates the layout, then bindViews finds each view,
 * attaches the click, item and seekbar listeners, loads the color arrays and the font file list,
 * fills the three grids, and hides three of the four option panels. Font names sit in a static
 * field shared by every instance. renderView and hideKeyboard are static helpers that take any
 * view or activity.
 */
package media.tool.couplephotosuit.activity;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import adapter.ColorSwatchAdapter;
import adapter.FontAdapter;
import media.tool.couplephotosuit.R;
import media.tool.couplephotosuit.activity.TextStyle;

/**
 * Text editing screen. It wires the input box, the font, color and style grids, the alpha seekbar
 * and the buttons that toggle the option panels.
 */
public class AddTextActivity extends AppCompatActivity {

    /**
     * Static, so values set by one instance remain for later ones; each loadFonts call replaces
     * fontNames with a fresh listing.
     */
    public static boolean fontsLoaded = false;
    public static String[] fontNames;

    /**
     * Both arrays are filled by loadColors; they stay null until then, and both grids built in
     * this class read strokeColors.
     */
    public int[] fillColors;
    public int[] strokeColors;

    int selectedIndex;

    boolean pendingChange;

    LinearLayout colorPanelButton;
    LinearLayout strokePanelButton;
    LinearLayout shadowButton;
    LinearLayout shadowPanelButton;
    LinearLayout sizePanelButton;
    LinearLayout inputBox;

    LinearLayout colorPanel;
    LinearLayout strokePanel;
    LinearLayout shadowPanel;
    LinearLayout sizePanel;

    boolean shadowEnabled = true;
    float scaleFactor = 1.0f;

    GridView fontGrid;
    GridView colorGrid;
    GridView styleGrid;
    SeekBar alphaSeekBar;

    EditText textInput;
    ImageView shadowIcon;

    private ImageView closeButton;
    private ImageView confirmButton;
    private TextView titleView;

    /**
     * Paints the background drawable and then the view into a new ARGB_8888 bitmap of the view's
     * size; with no background the canvas gets a transparent fill first. The view needs a non-zero
     * size, or createBitmap throws.
     */
    public static Bitmap renderView(View v) {
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable backgroundDrawable = v.getBackground();
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Hides the keyboard using the focused view's window token; when nothing has focus a new View
     * is used, so getWindowToken is still called on a non-null object.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void bindViews() {

        closeButton = findViewById(R.id.close_text);
        closeButton.setOnClickListener(new ClearTextClickListener(this));
        titleView = (TextView) findViewById(R.id.text_title);
        titleView.setTypeface(TextStyle.getTypeface(this));
        confirmButton = findViewById(R.id.confirm_text);
        confirmButton.setOnClickListener(new ConfirmTextClickListener(this));

        inputBox = findViewById(R.id.text_input_box_main);
        inputBox.setOnClickListener(new ShowKeyboardClickListener(this));

        textInput = findViewById(R.id.text_input);

        colorPanelButton = findViewById(R.id.left_tab_menu);
        strokePanelButton = findViewById(R.id.align_center);
        shadowButton = findViewById(R.id.btn_italic);
        shadowIcon = findViewById(R.id.label_icon);
        shadowPanelButton = findViewById(R.id.btn_bold);
        sizePanelButton = findViewById(R.id.btn_underline);

        colorPanel = findViewById(R.id.adapter_text_color);
        strokePanel = findViewById(R.id.adapter_text_style);
        shadowPanel = findViewById(R.id.add_text_shadow_panel);
        sizePanel = findViewById(R.id.adapter_text_size);

        fontGrid = findViewById(R.id.adapter_text_align);
        colorGrid = findViewById(R.id.adapter_text_bg);
        styleGrid = findViewById(R.id.add_text_style);
        alphaSeekBar = findViewById(R.id.seekbar_add_text_size);
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        // Order matters: loadColors must fill strokeColors before setupColorGrid and
        // setupStyleGrid pass it to their adapters, or they would get null.
        this.loadColors();
        this.setupColorGrid();
        this.loadFonts();
        this.setupStyleGrid();

        // Three panels are hidden here while colorPanel keeps the visibility set in the layout, so
        // the color options are the ones shown first.
        strokePanel.setVisibility(View.GONE);
        shadowPanel.setVisibility(View.GONE);
        sizePanel.setVisibility(View.GONE);

        colorPanelButton.setOnClickListener(new ShowColorPanelClickListener(this));
        strokePanelButton.setOnClickListener(new ShowStrokePanelClickListener(this));
        shadowPanelButton.setOnClickListener(new ShowShadowPanelClickListener(this));
        shadowButton.setOnClickListener(new ToggleShadowClickListener(this));
        sizePanelButton.setOnClickListener(new ShowSizePanelClickListener(this));
    }

    /**
     * Uses the same strokeColors swatches as setupColorGrid, so the two grids show the same colors
     * and differ only in their item listener.
     */
    private void setupStyleGrid() {
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(this, strokeColors);
        styleGrid.setAdapter(adapter);
        styleGrid.setOnItemClickListener(new BackgroundColorItemClickListener(this));
    }

    /**
     * Lists the asset folder font and prefixes each entry with that folder, so an entry a.ttf
     * becomes font/a.ttf. If listing throws, fontNames keeps whatever it held before, and the grid
     * and its listener are set up only when it is non-null.
     */
    private void loadFonts() {
        try {
            AddTextActivity.fontNames = this.getAssets().list("font");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (AddTextActivity.fontNames != null) {
            for (int i = 0; i < AddTextActivity.fontNames.length; ++i) {
                AddTextActivity.fontNames[i] = "font" +  '/' + AddTextActivity.fontNames[i];
            }
            FontAdapter adapter = new FontAdapter(this, AddTextActivity.fontNames);
            fontGrid.setAdapter(adapter);
            fontGrid.setOnItemClickListener(new FontItemClickListener(this));
        }
    }

    private void setupColorGrid() {
        ColorSwatchAdapter adapter = new ColorSwatchAdapter(this, strokeColors);
        colorGrid.setAdapter(adapter);
        colorGrid.setOnItemClickListener(new TextColorItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_add_text);
        bindViews();
    }

    /**
     * Copies each resource array into an int array of the same length; getColor yields 0 for an
     * entry that holds no color. Each TypedArray is recycled right after its loop and must not be
     * read again.
     */
    public void loadColors() {
        TypedArray arr = this.getApplication().getResources().obtainTypedArray(R.array.fill_colors);
        this.fillColors = new int[arr.length()];
        for (int i = 0; i < arr.length(); i++) {
            this.fillColors[i] = arr.getColor(i, 0);
        }
        arr.recycle();
        arr = this.getApplication().getResources().obtainTypedArray(R.array.stroke_colors);
        this.strokeColors = new int[arr.length()];
        for (int i = 0; i < arr.length(); i++) {
            this.strokeColors[i] = arr.getColor(i, 0);
        }
        arr.recycle();
    }
}
