// Stand-in for Realm's RealmResults: the live result of a query. It runs its query again whenever the realm
// has changed since the last read.
package io.realm;

import java.util.Collections;
import java.util.List;

public class RealmResults<E extends RealmObject> {

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version = -1L;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public int size() {
        return rows().size();
    }

    public E get(int location) {
        return rows().get(location);
    }

    Realm realm() {
        return query.realm;
    }

    private List<E> rows() {
        long current = query.realm.store.version;
        if (rows == null || version != current) {
            rows = query.find();
            if (sortField != null) {
                Collections.sort(rows, (x, y) -> compare(Realm.valueOf(x, sortField), Realm.valueOf(y, sortField)));
            }
            version = current;
        }
        return rows;
    }

    /** Field values in natural order, nulls first; reversed for Sort.DESCENDING. */
    @SuppressWarnings("unchecked")
    private int compare(Object x, Object y) {
        int order;
        if (x == null || y == null) {
            order = x == y ? 0 : (x == null ? -1 : 1);
        } else {
            order = ((Comparable<Object>) x).compareTo(y);
        }
        return sortOrder == Sort.DESCENDING ? -order : order;
    }
}
