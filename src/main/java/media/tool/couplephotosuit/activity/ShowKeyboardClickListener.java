/*
 * Opens the soft keyboard for the text field when its view is tapped.
 */
package media.tool.couplephotosuit.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowKeyboardClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(this.activity.textInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // Focus goes to the field after the toggle so typed keys reach it; the toggle closes the
        // keyboard if it is already showing.
        this.activity.textInput.requestFocus();
    }
}
