package media.tool.couplephotosuit.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import prefs.PrefUtils;

class RateDialogListener implements View.OnClickListener {

    final ShareActivity activity;
    final Dialog dialog;

    RateDialogListener(ShareActivity shareActivity, Dialog dialog1) {
        this.activity = shareActivity;
        this.dialog = dialog1;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // The flag is saved before the store opens, so it stays set even when no app can handle
        // the link.
        PrefUtils.putBoolean(this.activity, "Rate_Dialog", true);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName()));
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity.getApplicationContext(), "You don't have Google Play installed", 1).show();
        }
    }
}
