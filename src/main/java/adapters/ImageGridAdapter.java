/*
 * A RecyclerView adapter for saved image files, where each row is inflated from item_image_grid.
 * Each Holder wires one click handler to the picture and to the three buttons, and tells them
 * apart by view id. It passes the row's current adapter position to the ImageGridListener, so the
 * listener can index the same paths list to act on the file. The adapter itself never changes
 * paths.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import media.tool.couplephotosuit.R;

/**
 * The saved pictures, a row each: the picture, which opens its preview, and share, wallpaper and
 * delete buttons. Each action goes to the listener with the row's position.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {

    /**
     * Implemented by the host screen; every method receives an index into the adapter's paths
     * list.
     */
    public interface ImageGridListener {
        void shareImage(int position);

        void setAsWallpaper(int position);

        void confirmDelete(int position);

        void previewImage(int position);
    }

    private final Context context;
    private final ImageGridListener listener;
    /**
     * File system paths, decoded directly on every bind.
     */
    private final ArrayList<String> paths;

    public ImageGridAdapter(Context context, ImageGridListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Decodes the whole file at full size on the calling thread each time a row is bound. A
        // file that cannot be decoded gives null, and that clears the image.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView image;

        /**
         * The inflated layout must contain item_image, item_share, item_wallpaper and item_delete,
         * or the lookups here fail.
         */
        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
            image.setOnClickListener(this);
            itemView.findViewById(R.id.item_share).setOnClickListener(this);
            itemView.findViewById(R.id.item_wallpaper).setOnClickListener(this);
            itemView.findViewById(R.id.item_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at click time, so it follows any inserts or removals made since the bind.
            int position = getAdapterPosition();
            int id = view.getId();
            if (id == R.id.item_share) {
                listener.shareImage(position);
            } else if (id == R.id.item_wallpaper) {
                listener.setAsWallpaper(position);
            } else if (id == R.id.item_delete) {
                listener.confirmDelete(position);
            } else {
                listener.previewImage(position);
            }
        }
    }
}
