/*
 * Task that hides the share screen's splash layout when run, holding the activity directly.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

class HideViewRunnable implements Runnable {

    final ShareActivity activity;

    HideViewRunnable(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    public void run() {
        this.activity.splashLayout.setVisibility(View.GONE);
    }
}
