/*
 * A click handler on AddTextActivity that hides the keyboard and then makes the size panel the
 * only visible one of the four. It changes the activity's panel fields directly.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

/**
 * Shows the size panel and hides the other three panels.
 */
class ShowSizePanelClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowSizePanelClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard goes away on every click, so the panel area is not covered.
        AddTextActivity.hideKeyboard(this.activity);
        // If the size panel is already visible, the click only hides the keyboard.
        if (this.activity.sizePanel.getVisibility() == View.GONE) {
            // The other three are set to GONE together, keeping at most one panel visible.
            this.activity.sizePanel.setVisibility(View.VISIBLE);
            this.activity.colorPanel.setVisibility(View.GONE);
            this.activity.strokePanel.setVisibility(View.GONE);
            this.activity.shadowPanel.setVisibility(View.GONE);
        }
    }
}
