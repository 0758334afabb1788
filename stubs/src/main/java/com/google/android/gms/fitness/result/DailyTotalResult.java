// Stand-in for Google Fit's DailyTotalResult: a status and the day's total as a data set.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public final class DailyTotalResult implements Result {
    public final Status status;
    public final DataSet total;

    public DailyTotalResult(Status status, DataSet total) {
        this.status = status;
        this.total = total;
    }

    @Override
    public String toString() {
        return "DailyTotalResult{" + status + ", " + total.dataPoints + "}";
    }
}
