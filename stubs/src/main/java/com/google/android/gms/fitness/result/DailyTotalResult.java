// Stand-in for Google Fit's DailyTotalResult: a status and the day's total as a data set.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public final class DailyTotalResult implements Result {
    /** getStatus(). */
    public final Status b_3;
    /** getTotal(). */
    public final DataSet c;

    public DailyTotalResult(Status status, DataSet total) {
        this.b_3 = status;
        this.c = total;
    }

    @Override
    public String toString() {
        return "DailyTotalResult{" + b_3 + ", " + c.c + "}";
    }
}
