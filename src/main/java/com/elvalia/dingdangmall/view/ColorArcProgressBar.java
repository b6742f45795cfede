/*
 * A View that draws a 270° arc track and a gradient progress arc over it, with the value as "n%"
 * in its center. The constructor fixes the paints, onSizeChanged fits a square arc box and rotates
 * the gradient to it, and onDraw paints from currentValue, which setCurrentValues clamps and then
 * redraws.
 */
package com.elvalia.dingdangmall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress shown as a 270 degree arc open at the bottom: a grey track and, over it, a colored arc
 * (green to yellow to red) covering current / 100 of it, with the value as "n%" in the middle.
 */
public class ColorArcProgressBar extends View {

    /**
     * Android measures angles clockwise from 3 o'clock, so 135° is the lower left and the 270°
     * sweep ends at 45°, lower right.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int MAX_VALUE = 100;
    /**
     * A SweepGradient spreads these evenly at 0, 1/3, 2/3 and 1 of the circle, so repeating red
     * leaves the last third solid red.
     */
    private static final int[] COLORS = {Color.GREEN, Color.YELLOW, Color.RED, Color.RED};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int currentValue;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke width and text size are given in dp and multiplied by density to get pixels.
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(8 * density);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    /** Sets the progress (0..100, values outside are clamped) and redraws. */
    public void setCurrentValues(int value) {
        currentValue = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the stroke keeps the stroke, which is centered on the arc's path,
        // inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        // The arc box is the largest square that fits inside the padding and is centered on the
        // free axis below.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        arcBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        SweepGradient gradient = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), COLORS, null);
        Matrix rotate = new Matrix();
        // The gradient begins at 0° by default; rotating it by 130° starts green 5° before the arc
        // so the round start cap is green rather than the red end color.
        rotate.setRotate(START_ANGLE - 5, arcBounds.centerX(), arcBounds.centerY());
        gradient.setLocalMatrix(rotate);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are empty until onSizeChanged has run, or when the view has no room.
        if (arcBounds.isEmpty()) {
            return;
        }
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (currentValue > 0) {
            // The sweep grows with the value: 40 gives 270 * 40 / 100 = 108°.
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * currentValue / MAX_VALUE, false, progressPaint);
        }
        // Subtracting the mean of ascent and descent centers the text vertically on the arc's
        // center.
        float textY = arcBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(currentValue + "%", arcBounds.centerX(), textY, textPaint);
    }
}
