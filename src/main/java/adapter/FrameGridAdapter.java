/*
 * A RecyclerView adapter that shows one square-ish ImageView per FrameEntry thumbnail. Each holder
 * registers itself as its view's click listener. A tap stores the holder's adapter position in the
 * static selectedIndex and then starts AddPhotoActivity for a result. selectedIndex therefore has
 * to be read after that result comes back, to know which frame was tapped.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import media.tool.couplephotosuit.activity.AddPhotoActivity;
import model.FrameEntry;

/**
 * The frame grid: a thumbnail per frame. A tap keeps the frame's position in selectedIndex and
 * opens AddPhotoActivity with request code 2000.
 */
public class FrameGridAdapter extends RecyclerView.Adapter<FrameGridAdapter.Holder> {
    /**
     * Static, so the tapped position outlives this adapter and can be read from anywhere once the
     * activity result arrives.
     */
    public static int selectedIndex;
    private final Activity activity;
    private final List<FrameEntry> frames;

    public FrameGridAdapter(Activity activity, List<FrameEntry> frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(parent.getContext());
        // The row height is a third of the screen width in pixels, so a 1080 px wide screen gives
        // 360 px.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        // This padding is in raw pixels, not dp.
        view.setPadding(8, 8, 8, 8);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(frames.get(position).getThumbnailId());
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Holder(View itemView) {
            super(itemView);
            // Each holder is its own click listener, so a click reads that holder's current
            // position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is taken at click time; for an item that is being removed, RecyclerView
            // reports NO_POSITION (-1).
            selectedIndex = getAdapterPosition();
            // Request code 2000 identifies this launch when the result returns to the activity.
            activity.startActivityForResult(new Intent(activity, AddPhotoActivity.class), 2000);
        }
    }
}
