// Stand-in for ScratchCard of AndroidScratchCard (in.myinnos:androidscratchcard), which no registry here serves.
package in.myinnos.androidscratchcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grey cover over what lies beneath the view. A finger dragged over it wipes the cover off, and after each
 * stroke the listener hears the fraction of the cover scratched off so far (0 to 1).
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visiblePercent);
    }

    /** The cover is a grid of CELLS x CELLS cells; a cell goes once the finger passes over its centre. */
    private static final int CELLS = 20;

    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final Paint coverPaint = new Paint();
    private final float brushRadius;
    private int scratchedCount;
    private float lastX;
    private float lastY;
    private OnScratchListener listener;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverPaint.setColor(Color.LTGRAY);
        brushRadius = 20 * getResources().getDisplayMetrics().density;
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        for (int i = 0; i < scratched.length; i++) {
            if (!scratched[i]) {
                float left = i % CELLS * cellWidth;
                float top = i / CELLS * cellHeight;
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, coverPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                scratch(lastX, lastY);
                return true;
            case MotionEvent.ACTION_MOVE:
                scratch(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Wipes off the cells whose centres lie within the brush of the stroke from the last point to (x, y). */
    private void scratch(float x, float y) {
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        float dx = x - lastX;
        float dy = y - lastY;
        float length2 = dx * dx + dy * dy;
        boolean changed = false;
        for (int i = 0; i < scratched.length; i++) {
            if (scratched[i]) {
                continue;
            }
            float cx = (i % CELLS + 0.5f) * cellWidth;
            float cy = (i / CELLS + 0.5f) * cellHeight;
            float t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((cx - lastX) * dx + (cy - lastY) * dy) / length2));
            if (Math.hypot(cx - (lastX + t * dx), cy - (lastY + t * dy)) <= brushRadius) {
                scratched[i] = true;
                scratchedCount++;
                changed = true;
            }
        }
        lastX = x;
        lastY = y;
        if (changed) {
            invalidate();
            if (listener != null) {
                listener.onScratch(this, scratchedCount / (float) scratched.length);
            }
        }
    }
}
