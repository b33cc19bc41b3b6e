/*
 * Dialog button handler for the creations screen that cancels the dialog it was clicked in, which
 * also runs that dialog's cancel listener.
 */
package media.tool.couplephotosuit.activity;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

    final MyCreationActivity activity;

    CancelDialogListener(MyCreationActivity myCreationActivity) {
        this.activity = myCreationActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
