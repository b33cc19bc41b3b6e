/*
 * Hides the frame activity's ad container, reached through the listener's frameActivity field; it
 * touches a view, so it must run on the UI thread.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

class HideNestedOverlayRunnable implements Runnable {
    final FrameInterstitialListener holder;

    HideNestedOverlayRunnable(FrameInterstitialListener frameInterstitialListener) {
        this.holder = frameInterstitialListener;
    }

    @Override
    public void run() {
        this.holder.frameActivity.adContainer.setVisibility(View.GONE);
    }
}
