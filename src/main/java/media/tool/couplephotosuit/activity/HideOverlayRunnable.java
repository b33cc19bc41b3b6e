/*
 * Hides the frame activity's ad container when run; it changes a view, so it must run on the UI
 * thread.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

class HideOverlayRunnable implements Runnable {
    final FrameActivity activity;

    HideOverlayRunnable(FrameActivity frameActivity) {
        this.activity = frameActivity;
    }

    @Override
    public void run() {
        this.activity.adContainer.setVisibility(View.GONE);
    }
}
