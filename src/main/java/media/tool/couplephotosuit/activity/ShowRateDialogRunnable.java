/*
 * Posted one second after ShareActivity's onCreate; copies the Rate_Dialog preference into
 * rateDialogShown and opens the rate dialog only while that value is false.
 */
package media.tool.couplephotosuit.activity;

import prefs.PrefUtils;

class ShowRateDialogRunnable implements Runnable {
    final ShareActivity activity;

    ShowRateDialogRunnable(ShareActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.rateDialogShown = PrefUtils.getBoolean(this.activity, "Rate_Dialog");
        if (!this.activity.rateDialogShown) {
            this.activity.showRateDialog();
        }
    }
}
