/*
 * A View.OnTouchListener that drags the touched view with one finger and pinch-scales it with two,
 * by changing its translation and scale properties. Drag deltas use raw screen coordinates. The
 * pinch scale is the starting scale times the ratio of the current finger spacing to the spacing
 * when the second finger landed. Scaling stays off until a second finger is down and is cut off
 * when any secondary finger lifts.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two, by changing its translation and
 * scale, so what is drawn of its parent shows the new place and size.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    /**
     * Positive only while a pinch is active; zero blocks scaling.
     */
    private float startSpacing;
    private float startScale;

    private static float spacing(MotionEvent event) {
        // The distance between the first two pointers; for example, pointers at (0,0) and (30,40)
        // give 50.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, so
                // coordinates relative to the view would change with every translation.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                // Only scaleX is read, and both axes are set to the same value.
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startSpacing > 0) {
                        // The scale is proportional to the spread: starting at scale 1.0 and
                        // spacing 200, a spacing of 300 gives 1.5.
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // The view moves by the finger's raw movement since the last event.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated after both pinch and drag moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Stops scaling until another second finger lands and sets a new starting spacing.
                startSpacing = 0;
                break;
        }
        // Consumes every event, so the view's own click handling never sees these touches.
        return true;
    }
}
