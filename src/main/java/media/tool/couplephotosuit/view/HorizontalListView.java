/*
 * A HorizontalScrollView wrapping a single horizontal LinearLayout. fill() rebuilds that row with
 * one view per adapter item. A DataSetObserver calls fill() again whenever the adapter reports a
 * change. Each child gets its own click listener, which passes the captured position and the
 * adapter's item id to the OnItemClickListener, with a null parent.
 */
package media.tool.couplephotosuit.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's views that scrolls sideways. A tap on a view goes to the item click
 * listener with its position; a change of the adapter's data rebuilds the row.
 */
public class HorizontalListView extends HorizontalScrollView {
    /**
     * The only direct child, as HorizontalScrollView requires; all item views go inside it.
     */
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Registered on the current adapter so that notifyDataSetChanged rebuilds the whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * The observer is taken off the old adapter first, so old adapters stop triggering rebuilds.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Read at click time, so it can be set before or after setAdapter.
        itemClickListener = listener;
    }

    private void fill() {
        // Every item view is rebuilt from scratch on each change; nothing is recycled.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null here, so each adapter creates a new view.
            View view = adapter.getView(i, null, row);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The parent passed is null, so handlers must not use it; the position is
                        // the index captured when the row was built.
                        itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(view);
        }
    }
}
