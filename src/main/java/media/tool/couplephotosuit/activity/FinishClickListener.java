/*
 * Click handler that finishes the creations screen, returning to whatever screen lies beneath it
 * in the back stack.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MyCreationActivity activity;

    FinishClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
