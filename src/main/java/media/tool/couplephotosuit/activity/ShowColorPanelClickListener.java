/*
 * A click handler on AddTextActivity that makes the colour panel the only visible panel of the
 * four, after hiding the keyboard. It reads and changes that activity's panel fields directly.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

/**
 * Shows the colour panel and hides the other three panels.
 */
class ShowColorPanelClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowColorPanelClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, before the visibility check, so the panel is not
        // left under the soft keyboard.
        AddTextActivity.hideKeyboard(this.activity);
        // If the panel is already visible, the click only hides the keyboard.
        if (this.activity.colorPanel.getVisibility() == View.GONE) {
            this.activity.colorPanel.setVisibility(View.VISIBLE);
            this.activity.strokePanel.setVisibility(View.GONE);
            this.activity.shadowPanel.setVisibility(View.GONE);
            this.activity.sizePanel.setVisibility(View.GONE);
        }
    }
}
