// Part of the HoloColorPicker stand-in: the shared body of SaturationBar and ValueBar, a
// horizontal gradient bar with a handle that is dragged to a position from 0 to 1.
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

abstract class ColorBar extends View {
    private ColorPicker picker;
    private final int startColor;
    private int color = Color.RED;
    // the handle's place from 0 (start colour) to 1 (the picker's colour)
    float position = 1f;
    private final float density;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ColorBar(Context context, AttributeSet attrs, int startColor) {
        super(context, attrs);
        this.startColor = startColor;
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setColorPicker(ColorPicker picker) {
        this.picker = picker;
    }

    /** Sets the colour at the bar's full end. */
    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    private float padding() {
        return 16 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed sizes in dp; the XML bar attributes HoloColorPicker reads, such as bar length and
        // thickness, are ignored here.
        int width = resolveSize(Math.round(260 * density), widthMeasureSpec);
        int height = resolveSize(Math.round(40 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = padding();
        float right = getWidth() - padding();
        float cy = getHeight() / 2f;
        if (right <= left) {
            return;
        }
        barPaint.setShader(new LinearGradient(left, 0, right, 0, startColor, color,
                Shader.TileMode.CLAMP));
        canvas.drawRect(left, cy - 2 * density, right, cy + 2 * density, barPaint);
        float x = left + position * (right - left);
        handlePaint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, 12 * density, handlePaint);
        handlePaint.setColor(picker != null ? picker.getColor() : color);
        canvas.drawCircle(x, cy, 9 * density, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = getWidth() - 2 * padding();
        float at = width > 0 ? (x - padding()) / width : 1f;
        position = Math.max(0f, Math.min(1f, at));
        invalidate();
        if (picker != null) {
            picker.onBarChanged();
        }
    }
}
