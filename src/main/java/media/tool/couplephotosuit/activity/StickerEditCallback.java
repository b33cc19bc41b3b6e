/*
 * Handles events from one sticker on the edit canvas and keeps the activity's views list, edit
 * container and current selection in step.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

import java.util.ArrayList;

import media.tool.couplephotosuit.view.EditableImageView;

class StickerEditCallback implements EditableImageView.StickerListener {
    final EditActivity editActivity;
    final EditableImageView sticker;

    StickerEditCallback(EditActivity editActivity2, EditableImageView sticker2) {
        this.editActivity = editActivity2;
        this.sticker = sticker2;
    }

    @Override
    public void removeSticker() {
        // Both the list and the container must drop the sticker, or the list would keep a view
        // that is no longer drawn.
        this.editActivity.views.remove(this.sticker);
        this.editActivity.editContainer.removeView(this.sticker);
    }

    @Override
    public void bringToFront(EditableImageView view) {
        int index = this.editActivity.views.indexOf(view);
        // The last list entry counts as the front, so a sticker that is already last is left
        // alone; only the list order changes here, not the container's children.
        if (index != this.editActivity.views.size() - 1) {
            EditableImageView removed = (EditableImageView) this.editActivity.views.remove(index);
            ArrayList<View> list = this.editActivity.views;
            list.add(list.size(), removed);
        }
    }

    @Override
    public void selectSticker(EditableImageView note) {
        // currentView must be non-null here; the old sticker leaves edit mode before the new one
        // enters it.
        this.editActivity.currentView.setInEdit(false);
        this.editActivity.currentView = note;
        this.editActivity.currentView.setInEdit(true);
    }
}
