package media.tool.couplephotosuit.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Runs after the delay posted by FilterItemClickListener and shows the result.
 */
class ApplyFilterRunnable implements Runnable {
    final FilterItemClickListener owner;

    ApplyFilterRunnable(FilterItemClickListener filterItemClickListener) {
        this.owner = filterItemClickListener;
    }

    @Override
    public void run() {
        // showOriginal is set by position 0. The original is shown, and the flag is cleared so that
        // it applies once.
        if (this.owner.activity.showOriginal) {
            this.owner.activity.saturationView.setImageBitmap(this.owner.activity.sourceBitmap);
            this.owner.activity.showOriginal = false;
        } else {
            // Filters a mutable ARGB_8888 copy, so sourceBitmap itself is never passed to the
            // filter.
            this.owner.activity.workingBitmap = this.owner.activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.owner.activity.saturationView.setImageBitmap(this.owner.activity.filter.apply(this.owner.activity.workingBitmap));
        }
        // Hides the progress card in both branches.
        this.owner.activity.cardView.setVisibility(View.GONE);
    }
}
