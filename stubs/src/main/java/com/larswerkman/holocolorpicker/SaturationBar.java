// Stand-in for HoloColorPicker's SaturationBar: a horizontal bar from white to the picker's
// colour; dragging along it sets the saturation of the picked colour (right end = full).
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class SaturationBar extends ColorBar {
    public SaturationBar(Context context, AttributeSet attrs) {
        super(context, attrs, Color.WHITE);
    }
}
