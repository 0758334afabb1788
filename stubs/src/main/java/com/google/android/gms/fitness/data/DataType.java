// Stand-in for Google Fit's DataType: a name and the fields of its data points.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    /** TYPE_STEP_COUNT_DELTA: one field, steps (int). */
    public static final DataType a = new DataType("com.google.step_count.delta", Field.d);
    /** AGGREGATE_HEART_RATE_SUMMARY: fields average, max, min (float). */
    public static final DataType k = new DataType("com.google.heart_rate.summary", Field.AVERAGE, Field.MAX, Field.MIN);

    /** getName(). */
    public final String T;
    /** getFields(). */
    public final List<Field> U;

    private DataType(String name, Field... fields) {
        this.T = name;
        this.U = Collections.unmodifiableList(Arrays.asList(fields));
    }

    @Override
    public String toString() {
        return "DataType{" + T + " " + U + "}";
    }
}
