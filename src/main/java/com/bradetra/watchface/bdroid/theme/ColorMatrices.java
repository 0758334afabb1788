package com.bradetra.watchface.bdroid.theme;

import android.graphics.ColorMatrix;

public final class ColorMatrices {

    public static ColorMatrix createTintMatrix(int color) {
        // channel offsets end up on the 0..255 scale used by the matrix translation column
        final float r = (0xff0000 & color) / 65535;
        final float g = (0xff00 & color) / 255;
        final float b = color & 0xff;

        // Every output pixel gets the fixed channel offsets and keeps only its source alpha, so
        // shapes draw in one flat color.
        float colorMatrix [] = {
                0,0,0,0,r,
                0,0,0,0,g,
                0,0,0,0,b,
                0,0,0,1,0};

        ColorMatrix tintMatrix = new ColorMatrix();
        tintMatrix.setSaturation(0f);
        tintMatrix.set(colorMatrix);
        return tintMatrix;
    }
}
