package com.garbetix.Helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The quiz timer: a ring whose arc shows the time left and the seconds left in its middle. The
 * first value set is taken as the full time, so the arc starts full and shrinks with each tick.
 */
public class CircleTimer extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int maxProgress = 0;
    private int currentProgress = 0;

    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.GREEN);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GREEN);
    }

    /**
     * Sets the colour of the arc and of the seconds text.
     */
    public void SetTimerAttributes(int progressColor, int textColor) {
        progressPaint.setColor(progressColor);
        textPaint.setColor(textColor);
        invalidate();
    }

    /**
     * Sets the seconds left.
     */
    public void setCurrentProgress(int progress) {
        currentProgress = progress;
        if (progress > maxProgress) {
            maxProgress = progress;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        trackPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        textPaint.setTextSize(size / 3f);

        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        arcBounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawOval(arcBounds, trackPaint);
        if (maxProgress > 0) {
            canvas.drawArc(arcBounds, -90f, 360f * currentProgress / maxProgress, false, progressPaint);
        }
        float textY = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(currentProgress), arcBounds.centerX(), textY, textPaint);
    }
}
