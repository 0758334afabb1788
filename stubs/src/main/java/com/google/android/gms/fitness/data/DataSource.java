// Stand-in for Google Fit's DataSource: where data points come from; here only their type.
package com.google.android.gms.fitness.data;

public final class DataSource {
    public final DataType dataType;

    DataSource(DataType type) {
        this.dataType = type;
    }
}
