// Stand-in for Google Fit's DataType: a name and the fields of its data points.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    /** One field, steps (int). */
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", Field.FIELD_STEPS);
    /** Fields average, max, min (float). */
    public static final DataType AGGREGATE_HEART_RATE_SUMMARY = new DataType("com.google.heart_rate.summary", Field.AVERAGE, Field.MAX, Field.MIN);

    public final String name;
    public final List<Field> fields;

    private DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    @Override
    public String toString() {
        return "DataType{" + name + " " + fields + "}";
    }
}
