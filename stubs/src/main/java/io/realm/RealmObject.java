// Stand-in for Realm's RealmObject, the superclass of the model classes. An object is managed once it is
// created in or copied to a realm; deleteFromRealm removes it (inside a transaction).
package io.realm;

public abstract class RealmObject {

    /** The realm file's object store that manages this object, or null. */
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This object is not managed by a Realm or was already deleted.");
        }
        store.delete(this);
    }
}
