/*
 * Maps the seek bar's progress to the text field's opacity while the user drags.
 */
package media.tool.couplephotosuit.activity;

import android.widget.SeekBar;

class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AddTextActivity activity;

    AlphaSeekBarListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Progress is divided by 255, so progress 255 gives full opacity 1.0 and 128 gives about
        // 0.50.
        this.activity.textInput.setAlpha(((float) progress) / 255.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
