/*
 * Takes the sticker being edited out of edit mode when the activity asks to clear the selection.
 */
package media.tool.couplephotosuit.activity;

class ClearEditSelectionListener implements EditCallbacks.ClearSelectionListener {
    final EditActivity activity;

    ClearEditSelectionListener(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void clearEditing() {
        // Nothing may be selected yet, so a null currentView is skipped.
        if (this.activity.currentView != null) {
            this.activity.currentView.setInEdit(false);
        }
    }
}
