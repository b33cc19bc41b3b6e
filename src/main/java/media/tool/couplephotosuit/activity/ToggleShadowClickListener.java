/*
 * Turns a drop shadow on the text field on and off with each tap and switches the icon to match.
 */
package media.tool.couplephotosuit.activity;

import android.graphics.Color;
import android.view.View;

import media.tool.couplephotosuit.R;

class ToggleShadowClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ToggleShadowClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddTextActivity.hideKeyboard(this.activity);
        // shadowEnabled true means this tap adds the shadow: radius 3, offset -1 in x and +1 in y,
        // in black. The flag then turns false.
        if (this.activity.shadowEnabled) {
            this.activity.textInput.setShadowLayer(3.0f, -1.0f, 1.0f, Color.BLACK);
            this.activity.shadowIcon.setImageResource(R.drawable.ic_shadow_on);
            this.activity.shadowEnabled = false;
            return;
        }
        this.activity.shadowIcon.setImageResource(R.drawable.ic_shadow_off);
        // A zero radius removes the shadow layer, so the colour given here is never drawn.
        this.activity.textInput.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        this.activity.shadowEnabled = true;
    }
}
