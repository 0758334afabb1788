// Stand-in for Realm's internal TableQuery: the conditions of a query over a table. find gives the row index
// of the first matching row, or -1.
package io.realm.internal;

import java.util.List;
import java.util.function.Predicate;

public class TableQuery {

    private final Table table;
    private final Predicate<Object> condition;

    public TableQuery(Table table, Predicate<Object> condition) {
        this.table = table;
        this.condition = condition;
    }

    public long find() {
        List<Object> rows = table.rows();
        for (int i = 0; i < rows.size(); i++) {
            if (condition.test(rows.get(i))) {
                return i;
            }
        }
        return -1L;
    }
}
