package media.tool.couplephotosuit.activity;

import android.view.View;

/**
 * A tap on the canvas outside the stickers takes the current sticker out of edit mode.
 */
class RemoveSelectedClickListener implements View.OnClickListener {
    final EditActivity activity;

    RemoveSelectedClickListener(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectionClearer.clearEditing();
    }
}
