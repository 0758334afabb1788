// Stand-in for Google Play services' DataApi.DataItemResult (obfuscated name d).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class d implements Result {
    private final Status status;
    private final g item;

    d(Status status, g item) {
        this.status = status;
        this.item = item;
    }

    /** getStatus(). */
    public Status b() {
        return status;
    }

    /** getDataItem(). */
    public g a() {
        return item;
    }
}
