/*
 * A click handler on AddTextActivity that hides the keyboard and shows the stroke panel with its
 * colour grid, hiding the colour, shadow and size panels. It works directly on the activity's
 * panel fields.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

/**
 * Shows the stroke panel and hides the other panels.
 */
class ShowStrokePanelClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowStrokePanelClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden on every click, even when the stroke panel is already showing.
        AddTextActivity.hideKeyboard(this.activity);
        // Nothing changes when the stroke panel is already shown.
        if (this.activity.strokePanel.getVisibility() == View.GONE) {
            // The grid always ends up VISIBLE, because the second call wins.
            this.activity.colorGrid.setVisibility(View.GONE);
            this.activity.colorGrid.setVisibility(View.VISIBLE);
            // The stroke panel is shown before the others are hidden; all four calls finish before
            // the next layout pass, so the order does not show on screen.
            this.activity.strokePanel.setVisibility(View.VISIBLE);
            this.activity.colorPanel.setVisibility(View.GONE);
            this.activity.shadowPanel.setVisibility(View.GONE);
            this.activity.sizePanel.setVisibility(View.GONE);
        }
    }
}
