/*
 * A click handler on AddTextActivity that hides the keyboard and then shows the shadow panel
 * alone, hiding the colour, stroke and size panels. It works directly on that activity's panel
 * fields.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;

/**
 * Shows the shadow panel and hides the other three panels.
 */
class ShowShadowPanelClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowShadowPanelClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first, whether or not the panels change.
        AddTextActivity.hideKeyboard(this.activity);
        // If the shadow panel is already visible, only the keyboard is hidden.
        if (this.activity.shadowPanel.getVisibility() == View.GONE) {
            // Only one of the four panels is ever left visible by these handlers.
            this.activity.shadowPanel.setVisibility(View.VISIBLE);
            this.activity.colorPanel.setVisibility(View.GONE);
            this.activity.strokePanel.setVisibility(View.GONE);
            this.activity.sizePanel.setVisibility(View.GONE);
        }
    }
}
