/*
 * A custom View covering the whole editing canvas that draws one bitmap, centred plus a drag
 * offset. In edit mode it adds an orange frame and a red delete mark on the picture's top-left
 * corner. onTouchEvent and onDraw both place the picture through pictureBounds, so hit tests
 * always match what is drawn. Touches outside the picture and the mark return false, which lets
 * the views below this full-size overlay get them. setOperationListener must be called before the
 * first touch: the code calls the StickerListener on every hit without checking it.
 */
package media.tool.couplephotosuit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * An overlay of the editor as large as the canvas. It draws its picture, centred and moved by
 * drags, and in edit mode a frame round it with a delete mark at its top left corner. A touch on
 * the picture brings it to the front and selects it, a drag moves it, a tap on the delete mark
 * removes it; other touches are left to the views below.
 */
public class EditableImageView extends View {

    /** What the editor does with an overlay. */
    public interface StickerListener {
        /**
         * Called when a finger lifts after a press that started on the delete mark.
         */
        void removeSticker();

        void bringToFront(EditableImageView view);

        void selectSticker(EditableImageView view);
    }

    private Bitmap bitmap;
    private boolean inEdit;
    private StickerListener listener;
    /**
     * The offsets add up all drag movement from the centred position, in pixels.
     */
    private float offsetX;
    private float offsetY;
    /**
     * The previous event's coordinates, used to turn each move into a delta.
     */
    private float lastX;
    private float lastY;
    /**
     * Set on ACTION_DOWN when the press begins on the delete mark; while it is set, moves are
     * ignored and the lift removes the sticker.
     */
    private boolean deleting;
    /**
     * The radius in pixels of the delete mark, used both to draw it and as its touch area.
     */
    private final float markRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditableImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12dp in pixels, so at density 2.0 the delete mark has a 24 px radius.
        markRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.parseColor("#FF6F00"));
        markPaint.setStrokeWidth(2 * density);
    }

    public void setImageResource(int resId) {
        // Replaces any earlier picture; the offsets are kept, so the new picture appears at the
        // same displacement.
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    /** Where the picture stands in this view. */
    RectF pictureBounds() {
        // The picture is centred, then shifted by the offset: a 1000 px wide view with a 400 px
        // bitmap and offsetX 50 gives left = 300 + 50 = 350.
        float left = (getWidth() - bitmap.getWidth()) / 2f + offsetX;
        float top = (getHeight() - bitmap.getHeight()) / 2f + offsetY;
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view with no picture draws nothing, and ACTION_DOWN refuses touches for it.
        if (bitmap == null) {
            return;
        }
        RectF bounds = pictureBounds();
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null);
        if (inEdit) {
            canvas.drawRect(bounds, framePaint);
            // markPaint is shared between the red circle and the white cross, so its colour is
            // reset before each of them.
            markPaint.setColor(Color.parseColor("#D32F2F"));
            canvas.drawCircle(bounds.left, bounds.top, markRadius, markPaint);
            markPaint.setColor(Color.WHITE);
            // Each arm of the cross reaches half the radius from the corner, so the cross stays
            // inside the circle.
            float arm = markRadius / 2;
            canvas.drawLine(bounds.left - arm, bounds.top - arm, bounds.left + arm, bounds.top + arm, markPaint);
            canvas.drawLine(bounds.left - arm, bounds.top + arm, bounds.left + arm, bounds.top - arm, markPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) {
                    return false;
                }
                RectF bounds = pictureBounds();
                // The mark is tested before the picture bounds, because its circle sticks out past
                // the corner. It only counts in edit mode; for example, a touch 10 px from the
                // corner with a 24 px radius means deleting.
                deleting = inEdit && Math.hypot(x - bounds.left, y - bounds.top) <= markRadius;
                if (!deleting) {
                    // Returning false refuses the rest of this gesture, so touches outside the
                    // picture go to the overlays below.
                    if (!bounds.contains(x, y)) {
                        return false;
                    }
                    // Selection happens on press, before any move, so the sticker being dragged is
                    // always the selected one.
                    listener.bringToFront(this);
                    listener.selectSticker(this);
                }
                // A press on the mark neither selects nor brings the sticker forward.
                break;
            case MotionEvent.ACTION_MOVE:
                if (!deleting) {
                    // The offset changes by the distance moved since the last event; for example,
                    // going from x=100 to x=130 adds 30.
                    offsetX += x - lastX;
                    offsetY += y - lastY;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (deleting) {
                    // The sticker is removed on lift, not on press, as long as the gesture began
                    // on the mark, even if the finger then moved.
                    listener.removeSticker();
                }
                break;
        }
        // Updated after every handled event, ACTION_DOWN included, so the first move's delta is
        // measured from the press point.
        lastX = x;
        lastY = y;
        // Every accepted gesture is consumed, so no view below sees its moves or its lift.
        return true;
    }
}
