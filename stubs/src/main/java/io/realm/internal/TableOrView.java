// Stand-in for Realm's internal TableOrView: what a query runs on, either a whole table or a view of its rows.
package io.realm.internal;

public interface TableOrView {
}
