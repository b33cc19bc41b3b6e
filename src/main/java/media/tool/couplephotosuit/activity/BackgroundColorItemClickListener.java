/*
 * Sets the text field's background to the colour tapped in an adapter view.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

class BackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;

    BackgroundColorItemClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long j2) {
        // The tapped index picks from strokeColors, so the adapter must list colours in the same
        // order; an index past the array's end would throw.
        this.activity.textInput.setBackgroundColor(this.activity.strokeColors[index]);
    }
}
