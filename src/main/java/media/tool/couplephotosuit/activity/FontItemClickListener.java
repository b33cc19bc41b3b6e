/*
 * Applies the asset font chosen in a list to the activity's text input, then sets pendingChange
 * and stores the clicked position in selectedIndex.
 */
package media.tool.couplephotosuit.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    FontItemClickListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // position indexes AddTextActivity.fontNames directly, so the list's rows must be in the
        // same order as that array.
        this.activity.textInput.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), AddTextActivity.fontNames[position]));
        this.activity.pendingChange = true;
        this.activity.selectedIndex = position;
    }
}
