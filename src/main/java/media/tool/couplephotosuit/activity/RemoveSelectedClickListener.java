package media.tool.couplephotosuit.activity;

import android.view.View;

/**
 * Delegates deletion of the selected item to history.
 */
class RemoveSelectedClickListener implements View.OnClickListener {
    final EditActivity activity;

    RemoveSelectedClickListener(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.history.removeSticker();
    }
}
