/*
 * Frame picker screen that shows a three-column grid of frames, each entry pairing two drawable
 * ids, with an ad overlay and a full-screen interstitial. onCreate shows the overlay, schedules
 * HideOverlayRunnable to run five seconds later, starts loading the interstitial, then refills the
 * static frames list and binds it to the grid through FrameGridAdapter. A result with request code
 * 2000 and RESULT_OK is passed on and closes this screen, and onDestroy releases the interstitial.
 */
package media.tool.couplephotosuit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import adapter.FrameGridAdapter;
import media.tool.couplephotosuit.R;
import model.FrameEntry;

public class FrameActivity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity and is shared by every instance; each onCreate clears
     * and refills it with 58 entries.
     */
    public static List<FrameEntry> frames = new ArrayList();
    RecyclerView recyclerView;
    FrameGridAdapter adapter;
    ImageView backButton;
    InterstitialAd interstitialAd;
    RelativeLayout adContainer;

    /**
     * Clearing first keeps a recreated screen from doubling the list; the order here is the grid
     * order. It returns the same static list, not a copy.
     */
    private List<FrameEntry> createFrames()
    {
        frames.clear();

        frames.add(new FrameEntry(2131230881,2131231022));
        frames.add(new FrameEntry(2131230892,2131231033));
        frames.add(new FrameEntry(2131230903,2131231044));
        frames.add(new FrameEntry(2131230913,2131231054));
        frames.add(new FrameEntry(2131230923,2131231064));
        frames.add(new FrameEntry(2131230932,2131231073));
        frames.add(new FrameEntry(2131230937,2131231078));
        frames.add(new FrameEntry(2131230933,2131231074));
        frames.add(new FrameEntry(2131230934,2131231075));
        frames.add(new FrameEntry(2131230935,2131231076));
        frames.add(new FrameEntry(2131230936,2131231077));
        frames.add(new FrameEntry(2131230939,2131231080));
        frames.add(new FrameEntry(2131230882,2131231023));
        frames.add(new FrameEntry(2131230883,2131231024));
        frames.add(new FrameEntry(2131230885,2131231026));
        frames.add(new FrameEntry(2131230886,2131231027));
        frames.add(new FrameEntry(2131230888,2131231029));
        frames.add(new FrameEntry(2131230889,2131231030));
        frames.add(new FrameEntry(2131230891,2131231032));
        frames.add(new FrameEntry(2131230894,2131231035));
        frames.add(new FrameEntry(2131230895,2131231036));
        frames.add(new FrameEntry(2131230896,2131231037));
        frames.add(new FrameEntry(2131230897,2131231038));
        frames.add(new FrameEntry(2131230898,2131231039));
        frames.add(new FrameEntry(2131230899,2131231040));
        frames.add(new FrameEntry(2131230900,2131231041));
        frames.add(new FrameEntry(2131230901,2131231042));
        frames.add(new FrameEntry(2131230902,2131231043));
        frames.add(new FrameEntry(2131230904,2131231045));
        frames.add(new FrameEntry(2131230905,2131231046));
        frames.add(new FrameEntry(2131230906,2131231047));
        frames.add(new FrameEntry(2131230907,2131231048));
        frames.add(new FrameEntry(2131230908,2131231049));
        frames.add(new FrameEntry(2131230909,2131231050));
        frames.add(new FrameEntry(2131230910,2131231051));
        frames.add(new FrameEntry(2131230914,2131231055));
        frames.add(new FrameEntry(2131230911,2131231052));
        frames.add(new FrameEntry(2131230912,2131231053));
        frames.add(new FrameEntry(2131230915,2131231056));
        frames.add(new FrameEntry(2131230916,2131231057));
        frames.add(new FrameEntry(2131230917,2131231058));
        frames.add(new FrameEntry(2131230918,2131231059));
        frames.add(new FrameEntry(2131230919,2131231060));
        frames.add(new FrameEntry(2131230920,2131231061));
        frames.add(new FrameEntry(2131230921,2131231062));
        frames.add(new FrameEntry(2131230922,2131231063));
        frames.add(new FrameEntry(2131230924,2131231065));
        frames.add(new FrameEntry(2131230925,2131231066));
        frames.add(new FrameEntry(2131230926,2131231067));
        frames.add(new FrameEntry(2131230938,2131231079));
        frames.add(new FrameEntry(2131230927,2131231068));
        frames.add(new FrameEntry(2131230928,2131231069));
        frames.add(new FrameEntry(2131230929,2131231070));
        frames.add(new FrameEntry(2131230930,2131231071));
        frames.add(new FrameEntry(2131230884,2131231025));
        frames.add(new FrameEntry(2131230931,2131231072));
        frames.add(new FrameEntry(2131230890,2131231031));
        frames.add(new FrameEntry(2131230893,2131231034));

        return frames;
    }

    /**
     * The placement id comes from the FACE_BOOK_INTER_KEY string resource.
     * FrameInterstitialListener receives the load and error events, and loadAd returns at once
     * while loading carries on.
     */
    private void loadInterstitialAd()
    {
        interstitialAd = new InterstitialAd(this, getString(R.string.FACE_BOOK_INTER_KEY));
        interstitialAd.setAdListener(new FrameInterstitialListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Only request 2000 with RESULT_OK is handled: the OK is passed to the caller and this screen
     * finishes. Any other result leaves it open.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2000 && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_frame);
        adContainer = (RelativeLayout)findViewById(R.id.frame_ad);
        // The overlay is shown at start; HideOverlayRunnable is posted to run 5000 ms later on the
        // main thread's looper.
        adContainer.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new HideOverlayRunnable(this), 5000L);
        loadInterstitialAd();
        LinearLayout topLayout = (LinearLayout)findViewById(R.id.top_panel);
        recyclerView = (RecyclerView)findViewById(R.id.frameGrid);
        // createFrames returns the same static list, so this assignment keeps the shared
        // reference.
        frames = createFrames();
        backButton = (ImageView)findViewById(R.id.imageview_back);
        backButton.setOnClickListener(new BackPressClickListener(this));
        adapter = new FrameGridAdapter(this,frames);
        // Three columns per row; the application context serves only the layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getApplicationContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

    }

    /**
     * The interstitial is destroyed before the superclass call; onCreate always sets the field
     * through loadInterstitialAd.
     */
    protected void onDestroy()
    {
        interstitialAd.destroy();
        super.onDestroy();
    }

}
