/*
 * Sets both the text color and the hint color of the activity's text input to the strokeColors
 * entry at the clicked position, which must be within that array.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

class TextColorItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    TextColorItemClickListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        this.activity.textInput.setTextColor(this.activity.strokeColors[position]);
        this.activity.textInput.setHintTextColor(this.activity.strokeColors[position]);
    }
}
