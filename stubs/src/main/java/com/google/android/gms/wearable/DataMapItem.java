// Stand-in for Google Play services' DataMapItem: the DataMap of a DataItem.
package com.google.android.gms.wearable;

public final class DataMapItem {
    public final DataMap dataMap;

    /** Stands for DataMapItem.fromDataItem(item). */
    public DataMapItem(DataItem item) {
        this.dataMap = DataMap.fromByteArray(item.data);
    }
}
