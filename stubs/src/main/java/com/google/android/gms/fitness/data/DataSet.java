// Stand-in for Google Fit's DataSet: a list of data points.
package com.google.android.gms.fitness.data;

import java.util.List;

public final class DataSet {
    public final List<DataPoint> dataPoints;

    public DataSet(List<DataPoint> points) {
        this.dataPoints = points;
    }
}
