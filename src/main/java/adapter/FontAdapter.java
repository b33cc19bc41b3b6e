/*
 * A BaseAdapter that turns asset font paths into grid cells. Each cell is a centred TextView that
 * shows the file's bare name in that same typeface. getView is where the path is parsed and the
 * typeface is loaded, once for every call.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The font grid: each font's name, written in that font. The names are asset paths.
 */
public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontNames;

    public FontAdapter(Context context, String[] fontNames) {
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public int getCount() {
        return fontNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view came from this adapter and so is a TextView.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        // The 44dp height becomes pixels by density, so at density 3.0 it is 132 px.
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        String path = fontNames[position];
        // Keeps the text between the last slash and the last dot, so "fonts/Lobster.ttf" shows
        // "Lobster". Each path needs a dot after its last slash, or the substring bounds are
        // invalid.
        view.setText(path.substring(path.lastIndexOf('/') + 1, path.lastIndexOf('.')));
        // A Typeface is built from the asset on every bind, recycled rows included.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        return view;
    }
}
