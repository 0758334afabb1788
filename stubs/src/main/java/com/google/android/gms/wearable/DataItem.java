// Stand-in for Google Play services' DataItem: a path and its bytes.
package com.google.android.gms.wearable;

public final class DataItem {
    final String path;
    final byte[] data;

    DataItem(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    @Override
    public String toString() {
        return "DataItem{path=" + path + ", bytes=" + data.length + "}";
    }
}
