// Stand-in for Realm's internal LinkView: the rows a link list points at. getTargetRowIndex gives the target
// table row behind a position of the list.
package io.realm.internal;

public class LinkView {

    private final long[] targetRows;

    public LinkView(long[] targetRows) {
        this.targetRows = targetRows;
    }

    public long getTargetRowIndex(long position) {
        return targetRows[(int) position];
    }
}
