// Stand-in for Google Play services' DataApi: data items kept by path (the wear://<node> authority
// is ignored), shared by every client in the process.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class DataApi {

    /** A status and the data item (null if there is none). */
    public static final class DataItemResult implements Result {
        private final Status status;
        private final DataItem item;

        DataItemResult(Status status, DataItem item) {
            this.status = status;
            this.item = item;
        }

        public Status getStatus() {
            return status;
        }

        public DataItem getDataItem() {
            return item;
        }
    }

    private static final Map<String, byte[]> items = new HashMap<>();

    DataApi() {
    }

    /** Forgets every item (runs and tests start from an empty data layer). */
    public static void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        synchronized (items) {
            items.put(request.path, request.data);
        }
        return new PendingResult<>(new DataItemResult(new Status(0), new DataItem(request.path, request.data)));
    }

    /** The item at the uri's path, or a null item if there is none. */
    public PendingResult<DataItemResult> getDataItem(GoogleApiClient client, Uri uri) {
        byte[] data;
        synchronized (items) {
            data = items.get(uri.getPath());
        }
        return new PendingResult<>(new DataItemResult(new Status(0), data == null ? null : new DataItem(uri.getPath(), data)));
    }
}
