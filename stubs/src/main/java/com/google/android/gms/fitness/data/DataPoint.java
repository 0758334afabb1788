// Stand-in for Google Fit's DataPoint: one value per field of its data type.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataPoint {
    /** getDataSource(). */
    public final DataSource b;
    private final Map<Field, Value> values = new LinkedHashMap<>();

    /** The values follow the order of the type's fields (DataType.U); fields left out are zero. */
    public DataPoint(DataType type, Value... values) {
        this.b = new DataSource(type);
        for (int n = 0; n < type.U.size(); n++) {
            Field field = type.U.get(n);
            Value zero = field.format == Field.FORMAT_INT ? new Value(0) : new Value(0f);
            this.values.put(field, n < values.length ? values[n] : zero);
        }
    }

    /** getValue(field). */
    public Value a(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field + " is not a field of " + b.b.T);
        }
        return value;
    }

    @Override
    public String toString() {
        return "DataPoint{" + b.b.T + " " + values + "}";
    }
}
