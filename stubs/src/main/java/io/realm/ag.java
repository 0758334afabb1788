// Stand-in for Realm's RealmQuery, which the project only calls under its obfuscated name ag:
// a(String, String) = equalTo, a() = findAll, a(String, Sort) = findAllSorted, b() = the validity check before a
// find. Its fields are those that the project's inlined findFirst reads: a = the realm, b = the model class,
// c = its class name, d = the table queried, e = the link view (null: queries run on tables), f_2 = the table query.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.Table;
import io.realm.internal.TableOrView;
import io.realm.internal.TableQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ag<E extends RealmObject> {

    public final Realm a;
    public final Class<E> b;
    public final String c;
    public final TableOrView d;
    public final LinkView e;
    public final TableQuery f_2;

    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    ag(Realm realm, Class<E> clazz) {
        a = realm;
        b = clazz;
        c = clazz.getName();
        d = realm.store.table(c);
        e = null;
        f_2 = new TableQuery((Table) d, this::matches);
    }

    /** equalTo */
    public ag<E> a(String field, String value) {
        fields.add(field);
        values.add(value);
        return this;
    }

    /** findAll */
    public RealmResults<E> a() {
        b();
        return new RealmResults<>(this, null, null);
    }

    /** findAllSorted */
    public RealmResults<E> a(String field, Sort sort) {
        b();
        return new RealmResults<>(this, field, sort);
    }

    /** checks that the realm is still open */
    public void b() {
        a.checkOpen();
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
        for (Object row : ((Table) d).rows()) {
            if (matches(row)) {
                found.add(b.cast(row));
            }
        }
        return found;
    }
}
