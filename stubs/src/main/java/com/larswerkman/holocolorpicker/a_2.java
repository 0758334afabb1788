// Stand-in for HoloColorPicker's ColorPicker.OnColorChangedListener (obfuscated name `a`, the
// colour parameter dropped): called on every change of the picked colour.
package com.larswerkman.holocolorpicker;

public interface a_2 {
    void a();
}
