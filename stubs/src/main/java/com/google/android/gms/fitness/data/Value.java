// Stand-in for Google Fit's Value: an int or a float.
package com.google.android.gms.fitness.data;

import com.google.android.gms.common.internal.Preconditions;

public final class Value {
    /** 1 int, 2 float. */
    public final int format;
    public final float floatValue;
    private final int intValue;

    public Value(int value) {
        this.format = Field.FORMAT_INT;
        this.intValue = value;
        // Int values also fill floatValue, while Google Fit's asFloat throws for an int value.
        this.floatValue = value;
    }

    public Value(float value) {
        this.format = Field.FORMAT_FLOAT;
        this.intValue = 0;
        this.floatValue = value;
    }

    public int asInt() {
        Preconditions.checkState(format == Field.FORMAT_INT, "Value is not in int format");
        return intValue;
    }

    @Override
    public String toString() {
        return format == Field.FORMAT_INT ? Integer.toString(intValue) : Float.toString(floatValue);
    }
}
