// Stand-in for Google Fit's HistoryApi: the daily total of a data type is the data point a test or
// run put for that type, and none otherwise.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DailyTotalResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HistoryApi {
    private static final Map<DataType, DataPoint> totals = new HashMap<>();

    HistoryApi() {
    }

    /** Sets today's total for the type; null removes it. */
    public static synchronized void put(DataType type, DataPoint total) {
        if (total == null) {
            totals.remove(type);
        } else {
            totals.put(type, total);
        }
    }

    public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType type) {
        List<DataPoint> points = new ArrayList<>();
        synchronized (HistoryApi.class) {
            if (totals.containsKey(type)) {
                points.add(totals.get(type));
            }
        }
        return new PendingResult<>(new DailyTotalResult(new Status(0), new DataSet(points)));
    }
}
