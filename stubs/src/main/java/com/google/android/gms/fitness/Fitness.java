// Stand-in for Google Play services' Fitness (Google Fit) entry point.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public final class Fitness {
    /** HISTORY_API. */
    public static final Api o = new Api("Fitness.HISTORY_API");
    /** HistoryApi. */
    public static final HistoryApi p = new HistoryApi();
}
