// Stand-in for Google Play services' DataMapItem (obfuscated name j): the DataMap of a DataItem.
package com.google.android.gms.wearable;

public final class j {
    /** getDataMap(). */
    public final DataMap a;

    /** DataMapItem.fromDataItem(item). */
    public j(g item) {
        this.a = DataMap.fromByteArray(item.data);
    }
}
