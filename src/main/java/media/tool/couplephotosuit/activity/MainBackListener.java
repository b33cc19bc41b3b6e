/*
 * Forwards a click to MainActivity.onBackPressed, so the view acts like the back action.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

class MainBackListener implements View.OnClickListener {

    final MainActivity mainActivity;

    MainBackListener(MainActivity activity) {
        mainActivity = activity;
    }

    public void onClick(View view) {
        mainActivity.onBackPressed();
    }
}
