/*
 * Click handler that opens MainActivity and then finishes the creations screen, so going back from
 * the main screen does not return here.
 */
package media.tool.couplephotosuit.activity;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final MyCreationActivity activity;

    HomeClickListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
