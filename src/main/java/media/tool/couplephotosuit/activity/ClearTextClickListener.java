/*
 * Discards the typed text: it resets the field's content, focus, opacity, background and text
 * colour, then closes the screen with a cancelled result.
 */
package media.tool.couplephotosuit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ClearTextClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.textInput.setText("");
        this.activity.textInput.clearFocus();
        this.activity.textInput.setAlpha(255.0f);
        // If the bar held another value, this also fires any opacity listener on it, so the
        // field's alpha follows the bar again.
        this.activity.alphaSeekBar.setProgress(255);
        this.activity.textInput.setBackgroundColor(Color.TRANSPARENT);
        this.activity.textInput.setTextColor(Color.BLACK);
        // The caller gets no text.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
