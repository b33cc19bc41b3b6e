package media.tool.couplephotosuit.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the soft keyboard for the text field.
 */
class ShowKeyboardClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    ShowKeyboardClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInputFromWindow(this.activity.textInput.getApplicationWindowToken(), 2, 0);
        this.activity.textInput.requestFocus();
    }
}
