// Stand-in for Realm's internal LinkView: the rows a link list points at. a(long) = getSourceRowIndex, the
// target table row behind a position of the list.
package io.realm.internal;

public class LinkView {

    private final long[] targetRows;

    public LinkView(long[] targetRows) {
        this.targetRows = targetRows;
    }

    /** getSourceRowIndex */
    public long a(long position) {
        return targetRows[(int) position];
    }
}
