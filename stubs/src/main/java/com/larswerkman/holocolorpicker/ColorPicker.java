// Stand-in for HoloColorPicker's ColorPicker: a hue wheel; touching or dragging on it picks the
// hue. The picked colour is that hue with the saturation and value of the attached
// SaturationBar (mSaturationBar) and ValueBar (mValueBar). The centre shows the old colour (left
// half) and the picked one (right half).
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPicker extends View {
    /** The wheel colour: the picked hue at full saturation and value. */
    public int mColor;
    /**
     * These fields are assigned directly, unlike HoloColorPicker's addSaturationBar and
     * addValueBar, which also link the bar back to the picker; here setColorPicker must be called
     * on each bar separately, or its drags never reach this picker.
     */
    public SaturationBar mSaturationBar;
    public ValueBar mValueBar;

    /**
     * The hue is not kept in saved instance state, so a recreated picker starts again at 0 (red);
     * HoloColorPicker saves its angle and old centre colour.
     */
    private float hue;
    private int oldCenterColor;
    private OnColorChangedListener listener;
    private final float density;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(12 * density);
        hue = 0f;
        mColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
        oldCenterColor = mColor;
    }

    public int getColor() {
        float saturation = mSaturationBar != null ? mSaturationBar.position : 1f;
        float value = mValueBar != null ? mValueBar.position : 1f;
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** Called by an attached bar when it is dragged. */
    void onBarChanged() {
        if (mValueBar != null && mSaturationBar != null) {
            mValueBar.setColor(Color.HSVToColor(new float[]{hue, mSaturationBar.position, 1f}));
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged();
        }
    }

    private float ringRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(260 * density);
        int size = Math.min(resolveSize(wanted, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = ringRadius();
        if (radius <= 0) {
            return;
        }
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        ringPaint.setShader(new SweepGradient(cx, cy, colors, null));
        canvas.drawCircle(cx, cy, radius, ringPaint);

        double angle = Math.toRadians(hue);
        float px = cx + (float) (radius * Math.cos(angle));
        float py = cy + (float) (radius * Math.sin(angle));
        fillPaint.setColor(Color.WHITE);
        canvas.drawCircle(px, py, 12 * density, fillPaint);
        fillPaint.setColor(mColor);
        canvas.drawCircle(px, py, 9 * density, fillPaint);

        float center = radius * 0.55f;
        oval.set(cx - center, cy - center, cx + center, cy + center);
        fillPaint.setColor(oldCenterColor);
        canvas.drawArc(oval, 90, 180, true, fillPaint);
        fillPaint.setColor(getColor());
        canvas.drawArc(oval, 270, 180, true, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                double distance = Math.hypot(dx, dy);
                float radius = ringRadius();
                if (distance < radius * 0.6f || distance > radius + 24 * density) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                setHueFrom(dx, dy);
                return true;
            case MotionEvent.ACTION_MOVE:
                setHueFrom(dx, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void setHueFrom(float dx, float dy) {
        float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));
        hue = degrees < 0 ? degrees + 360f : degrees;
        mColor = Color.HSVToColor(new float[]{hue, 1f, 1f});
        if (mSaturationBar != null) {
            mSaturationBar.setColor(mColor);
        }
        if (mValueBar != null) {
            mValueBar.setColor(Color.HSVToColor(new float[]{hue, mSaturationBar != null ? mSaturationBar.position : 1f, 1f}));
        }
        invalidate();
        if (listener != null) {
            listener.onColorChanged();
        }
    }

    /** Called on every change of the picked colour (the colour parameter dropped). */
    public interface OnColorChangedListener {
        void onColorChanged();
    }
}
