/*
 * Adds a sticker to EditActivity when an item of the sticker strip is tapped, looking up the
 * drawable id by the tapped position.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final EditActivity activity;

    StickerItemClickListener(EditActivity activity2) {
        this.activity = activity2;
    }

    /**
     * The parent and id arguments are ignored; HorizontalListView passes null as the parent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        // Position indexes stickerIds, so the list must match the adapter order. A null entry
        // throws on unboxing.
        this.activity.addSticker(this.activity.stickerIds.get(position).intValue());
    }
}
