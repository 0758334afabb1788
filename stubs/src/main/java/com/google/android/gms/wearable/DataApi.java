// Stand-in for Google Play services' DataApi: data items kept by path (the wear://<node> authority
// is ignored), shared by every client in the process.
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class DataApi {
    private static final Map<String, byte[]> items = new HashMap<>();

    DataApi() {
    }

    /** Forgets every item (runs and tests start from an empty data layer). */
    public static void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    public PendingResult<d> putDataItem(GoogleApiClient client, PutDataRequest request) {
        synchronized (items) {
            items.put(request.path, request.data);
        }
        return new PendingResult<>(new d(new Status(0), new g(request.path, request.data)));
    }

    /** getDataItem(client, uri): the item at the uri's path, or a null item if there is none. */
    public PendingResult<d> a(GoogleApiClient client, Uri uri) {
        byte[] data;
        synchronized (items) {
            data = items.get(uri.getPath());
        }
        return new PendingResult<>(new d(new Status(0), data == null ? null : new g(uri.getPath(), data)));
    }
}
