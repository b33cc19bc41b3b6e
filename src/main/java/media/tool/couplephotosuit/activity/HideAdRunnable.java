/*
 * Delayed task from ShareAdListener that hides the share screen's splash layout, reaching the
 * activity through the listener.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

class HideAdRunnable implements Runnable {
    final ShareAdListener adListener;

    HideAdRunnable(ShareAdListener shareAdListener) {
        adListener = shareAdListener;
    }

    public void run() {
        adListener.activity.splashLayout.setVisibility(View.GONE);
    }
}
