/*
 * Opens FrameActivity under request code 1000 only when both ImageCache slots hold a bitmap;
 * otherwise it shows a toast and stays.
 */
package media.tool.couplephotosuit.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import util.ImageCache;

class MainNextClickListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainNextClickListener(MainActivity activity) {
        mainActivity = activity;
    }

    public void onClick(View view) {
        if (ImageCache.firstBitmap == null || ImageCache.secondBitmap == null) {
            Toast.makeText(mainActivity, "Select both images.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result returns to MainActivity under code 1000.
        mainActivity.startActivityForResult(new Intent(mainActivity, FrameActivity.class), 1000);
    }
}
