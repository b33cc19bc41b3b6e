/*
 * An AppCompatImageView fixed to FIT_CENTER, which scales the picture to fit wholly inside the
 * view, keeping its aspect ratio, and centres it.
 */
package media.tool.couplephotosuit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The editor's picture, shown whole and centred.
 */
public class SaturationView extends AppCompatImageView {
    public SaturationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
