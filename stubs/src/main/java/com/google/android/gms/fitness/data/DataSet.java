// Stand-in for Google Fit's DataSet: a list of data points.
package com.google.android.gms.fitness.data;

import java.util.List;

public final class DataSet {
    /** getDataPoints(). */
    public final List<DataPoint> c;

    public DataSet(List<DataPoint> points) {
        this.c = points;
    }
}
