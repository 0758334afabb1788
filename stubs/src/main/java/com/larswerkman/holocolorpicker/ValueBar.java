// Stand-in for HoloColorPicker's ValueBar: a horizontal bar from black to the picker's colour;
// dragging along it sets the value (brightness) of the picked colour (right end = full).
package com.larswerkman.holocolorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ValueBar extends ColorBar {
    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs, Color.BLACK);
    }
}
