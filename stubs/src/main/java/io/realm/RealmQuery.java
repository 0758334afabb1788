// Stand-in for Realm's RealmQuery: equalTo conditions on a model class, found with findAll or findAllSorted.
// b() checks that the realm is still open before a find. Its fields are those that the project's spelled-out
// findFirst reads: the realm, the model class and its name, the table queried, the link view (null: queries run
// on tables) and the table query.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.Table;
import io.realm.internal.TableOrView;
import io.realm.internal.TableQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    public final Realm realm;
    public final Class<E> clazz;
    public final String className;
    public final TableOrView table;
    public final LinkView view;
    public final TableQuery query;

    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        className = clazz.getName();
        table = realm.store.table(className);
        view = null;
        query = new TableQuery((Table) table, this::matches);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        // The field name goes unchecked here, while Realm's equalTo throws
        // IllegalArgumentException for a field the class lacks.
        fields.add(field);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        b();
        return new RealmResults<>(this, null, null);
    }

    public RealmResults<E> findAllSorted(String field, Sort sort) {
        b();
        return new RealmResults<>(this, field, sort);
    }

    /** checks that the realm is still open */
    public void b() {
        realm.checkOpen();
    }

    private boolean matches(Object row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(Realm.valueOf(row, fields.get(i)), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** The matching objects, in table order. */
    List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object row : ((Table) table).rows()) {
            if (matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        return found;
    }
}
