// Stand-in for Realm's internal TableView: a view of some rows of a table. getSourceRowIndex gives the table
// row behind a position of the view.
package io.realm.internal;

public class TableView implements TableOrView {

    private final long[] sourceRows;

    public TableView(long[] sourceRows) {
        this.sourceRows = sourceRows;
    }

    public long getSourceRowIndex(long rowIndex) {
        return sourceRows[(int) rowIndex];
    }
}
