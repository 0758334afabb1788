// Stand-in for Realm's internal TableView: a view of some rows of a table. a(long) = getSourceRowIndex, the
// table row behind a position of the view.
package io.realm.internal;

public class TableView implements TableOrView {

    private final long[] sourceRows;

    public TableView(long[] sourceRows) {
        this.sourceRows = sourceRows;
    }

    /** getSourceRowIndex */
    public long a(long rowIndex) {
        return sourceRows[(int) rowIndex];
    }
}
