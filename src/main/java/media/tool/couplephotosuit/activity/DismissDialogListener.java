/*
 * Click handler that only dismisses the dialog it was given; the stored activity reference is
 * never read by onClick.
 */
package media.tool.couplephotosuit.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ShareActivity activity;
    final Dialog dialog;

    DismissDialogListener(ShareActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
