/*
 * Forwards a click on its view to the frame activity's back handling, so the view acts like the
 * system back key.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final FrameActivity activity;

    BackPressClickListener(FrameActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
