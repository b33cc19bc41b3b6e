/*
 * Removes the frame list from the layout when its animation finishes, so the panel vanishes only
 * after it has finished animating out.
 */
package media.tool.couplephotosuit.activity;

import android.view.View;
import android.view.animation.Animation;

class HidePanelYAnimationListener implements Animation.AnimationListener {
    final EditActivity activity;

    HidePanelYAnimationListener(EditActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, not INVISIBLE, also frees the list's space in the layout for the views around it.
        this.activity.frameList.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
