// Stand-in for Realm's internal Table: the objects of one model class in a realm, in insertion order (the
// position of an object is its row index).
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table implements TableOrView {

    private final List<Object> rows = new ArrayList<>();

    public List<Object> rows() {
        return rows;
    }
}
