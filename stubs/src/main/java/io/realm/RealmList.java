// Stand-in for Realm's RealmList, the list type of a model's to-many link fields. The project calls add and
// get under their obfuscated names: a(E) = add, b(int) = get.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> {

    final List<E> items = new ArrayList<>();

    RealmList() {
    }

    /** add */
    public boolean a(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return items.add(object);
    }

    /** get */
    public E b(int location) {
        return items.get(location);
    }

    public int size() {
        return items.size();
    }
}
