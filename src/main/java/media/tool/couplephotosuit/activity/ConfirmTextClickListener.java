/*
 * Accepts the typed text. When the field is not empty, it stores the chosen opacity and a rendered
 * image of the field in TextStyle's static fields, resets the field, and finishes with RESULT_OK;
 * an empty field gets an error message and the screen stays open.
 */
package media.tool.couplephotosuit.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

class ConfirmTextClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ConfirmTextClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("Range")
    public void onClick(View view) {
        if (this.activity.textInput.length() != 0) {
            AddTextActivity.fontsLoaded = true;
            // Read before the bar is reset to 255 below, which would lose the chosen value.
            TextStyle.alpha = this.activity.alphaSeekBar.getProgress();
            // The cursor is hidden before rendering so it is not drawn into the captured bitmap.
            this.activity.textInput.setCursorVisible(false);
            TextStyle.bitmap = AddTextActivity.renderView(this.activity.textInput);
            // The reset comes after renderView, so the captured image still holds the text and its
            // styling.
            this.activity.textInput.setText("");
            this.activity.textInput.clearFocus();
            this.activity.textInput.setAlpha(255.0f);
            this.activity.alphaSeekBar.setProgress(255);
            this.activity.textInput.setBackgroundColor(Color.TRANSPARENT);
            this.activity.textInput.setTextColor(Color.BLACK);
            this.activity.textInput.setHintTextColor(Color.BLACK);
            // The caller reads the text from TextStyle.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        this.activity.textInput.setError("Please Enter Something !!");
    }
}
