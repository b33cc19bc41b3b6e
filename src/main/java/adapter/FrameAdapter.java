/*
 * A BaseAdapter over FrameItem thumbnails for the editor's filter strip. It builds each tile
 * through StickerAdapter.tile and marks one position with an orange background. selectedPosition
 * is only stored, so the highlight moves only when getView runs again after setSelectedPosition.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import model.FrameItem;

/**
 * The editor's filter list. The chosen filter is marked by a coloured border.
 */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FrameItem> items;
    /**
     * Defaults to 0, so the first item shows as chosen until another position is set.
     */
    private int selectedPosition;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does not redraw anything; rows already on screen keep their old background until they are
     * rebound.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = StickerAdapter.tile(context, convertView, items.get(position).getImageId());
        // The padding that tile adds leaves the background visible as a border round the picture;
        // unselected tiles are cleared to transparent so that recycled views lose an old
        // highlight.
        view.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FF6F00") : Color.TRANSPARENT);
        return view;
    }
}
