// Stand-in for Google Fit's Value: an int or a float.
package com.google.android.gms.fitness.data;

import com.google.android.gms.common.internal.Preconditions;

public final class Value {
    /** getFormat(): 1 int, 2 float. */
    public final int b_3;
    /** The float value. */
    public final float d;
    private final int intValue;

    public Value(int value) {
        this.b_3 = Field.FORMAT_INT;
        this.intValue = value;
        this.d = value;
    }

    public Value(float value) {
        this.b_3 = Field.FORMAT_FLOAT;
        this.intValue = 0;
        this.d = value;
    }

    /** asInt(). */
    public int a() {
        Preconditions.checkState(b_3 == Field.FORMAT_INT, "Value is not in int format");
        return intValue;
    }

    @Override
    public String toString() {
        return b_3 == Field.FORMAT_INT ? Integer.toString(intValue) : Float.toString(d);
    }
}
