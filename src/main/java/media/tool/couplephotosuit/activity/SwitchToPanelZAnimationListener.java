/*
 * Swaps the frame list for the sticker list when an animation ends, then slides the sticker list
 * in.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import media.tool.couplephotosuit.R;

class SwitchToPanelZAnimationListener implements Animation.AnimationListener {
    final EditActivity activity;

    SwitchToPanelZAnimationListener(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Swapping only at the end of the outgoing animation keeps both panels from showing at
        // once.
        this.activity.frameList.setVisibility(View.GONE);
        this.activity.stickerList.setVisibility(View.VISIBLE);
        // A new animation is loaded for each switch, so each slide-in starts from its first frame.
        Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.slide_panel);
        this.activity.stickerList.startAnimation(anim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
