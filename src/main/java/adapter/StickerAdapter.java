/*
 * A BaseAdapter over drawable ids for the editor's sticker strip. It also holds the static tile
 * helper that FrameAdapter reuses, so both strips share the same cell size and padding. getItem
 * returns the boxed Integer id.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The editor's sticker list: one picture per drawable id.
 */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Drawable resource ids in display order; a position here is the same index that click
     * handlers use.
     */
    private final ArrayList<Integer> stickerIds;

    public StickerAdapter(Context context, ArrayList<Integer> stickerIds) {
        this.context = context;
        this.stickerIds = stickerIds;
    }

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unboxes the id, so a null entry throws here.
        return tile(context, convertView, stickerIds.get(position));
    }

    /** A 64dp square picture of an editor list, reusing convertView when there is one. */
    static ImageView tile(Context context, View convertView, int imageId) {
        // A recycled view must be an ImageView, which holds for views made by tile itself.
        ImageView view = convertView == null ? new ImageView(context) : (ImageView) convertView;
        // A 64dp square converted to pixels: at density 3.0 it is 192 px on each side.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // The six pixels of padding are raw pixels, not dp; FrameAdapter's selection colour shows
        // in this gap.
        view.setPadding(6, 6, 6, 6);
        view.setImageResource(imageId);
        return view;
    }
}
