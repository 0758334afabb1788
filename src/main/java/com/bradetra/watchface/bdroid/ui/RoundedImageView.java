/*
 * Draws a colour swatch on top of whatever the ImageView itself draws. The circle is centred in
 * the padded area, and setIconColor changes the fill and redraws.
 */
package com.bradetra.watchface.bdroid.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round colour swatch: shows the colour set by setIconColor as a filled circle
 * with a thin outline, so light colours stay visible on a light background.
 */
public class RoundedImageView extends ImageView {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Colour shown until setIconColor is first called.
     */
    private int iconColor = 0xff76858f;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // One density-independent pixel, e.g. 2 px on a screen with density 2.
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(0x33000000);
    }

    public void setIconColor(int argb) {
        iconColor = argb;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image content is drawn first, so the circle covers it.
        super.onDraw(canvas);
        final int w = getWidth() - getPaddingLeft() - getPaddingRight();
        final int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is reduced by the stroke width so the outline stays inside the view. A 48 px
        // square at density 2 gives 24 - 2 = 22.
        final float radius = Math.min(w, h) / 2f - strokePaint.getStrokeWidth();
        // When padding leaves no room, only the ImageView's own drawing is shown.
        if (radius <= 0) {
            return;
        }
        final float cx = getPaddingLeft() + w / 2f;
        final float cy = getPaddingTop() + h / 2f;
        fillPaint.setColor(iconColor);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        // The outline is drawn after the fill so it lies on top of the fill's edge.
        canvas.drawCircle(cx, cy, radius, strokePaint);
    }
}
