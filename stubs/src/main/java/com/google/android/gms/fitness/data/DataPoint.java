// Stand-in for Google Fit's DataPoint: one value per field of its data type.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DataPoint {
    public final DataSource dataSource;
    private final Map<Field, Value> values = new LinkedHashMap<>();

    /** The values follow the order of the type's fields (DataType.fields); fields left out are zero. */
    public DataPoint(DataType type, Value... values) {
        this.dataSource = new DataSource(type);
        for (int n = 0; n < type.fields.size(); n++) {
            Field field = type.fields.get(n);
            Value zero = field.format == Field.FORMAT_INT ? new Value(0) : new Value(0f);
            this.values.put(field, n < values.length ? values[n] : zero);
        }
    }

    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(field + " is not a field of " + dataSource.dataType.name);
        }
        return value;
    }

    @Override
    public String toString() {
        return "DataPoint{" + dataSource.dataType.name + " " + values + "}";
    }
}
