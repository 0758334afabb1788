// Stand-in for Realm's RealmList, the list type of a model's to-many link fields.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmObject> {

    final List<E> items = new ArrayList<>();

    /**
     * This constructor is package-private in this stub, while Realm's RealmList has a public one.
     */
    RealmList() {
    }

    public boolean add(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return items.add(object);
    }

    public E get(int location) {
        return items.get(location);
    }

    public int size() {
        return items.size();
    }
}
