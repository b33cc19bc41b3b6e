/*
 * A BaseAdapter that shows one plain coloured view per int colour of the array it is given, for a
 * grid or list. getView sizes each view to the full width and a fixed 44dp height, then paints its
 * background with that colour.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * A grid of colour swatches, one per colour of the array.
 */
public class ColorSwatchAdapter extends BaseAdapter {
    private final Context context;
    /**
     * ARGB colour ints, indexed directly by adapter position, so the swatch count is the array
     * length.
     */
    private final int[] colors;

    public ColorSwatchAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is repainted in place, so only the first rows ever allocate a View.
        View view = convertView == null ? new View(context) : convertView;
        // Converts 44dp to pixels, truncating; at density 2.0 that gives 88 px, and at 1.5 it
        // gives 66 px.
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setBackgroundColor(colors[position]);
        return view;
    }
}
