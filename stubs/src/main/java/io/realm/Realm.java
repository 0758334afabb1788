// Stand-in for Realm (Realm Java 1.x): a small object database. The objects of each realm file are kept in
// memory, one table per model class, and the whole file is written again on every commit (java.io
// serialization of plain data: per object its fields' values, links as class name and row index). Opening a
// file that no open instance holds reads it back. get(Class, String, long) stands for BaseRealm's get.
package io.realm;

import io.realm.internal.Table;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Model objects stay plain Java objects that are read and written by reflection, whereas Realm
 * backs managed objects with generated proxies over native storage; every open instance of a file
 * shares one Store, which holds its transactions, tables and version.
 */
public class Realm {

    private static final Map<String, Store> openStores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final Store store;
    private final List<Runnable> changeListeners = new ArrayList<>();
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        String path = configuration.file.getAbsolutePath();
        Store store = openStores.get(path);
        if (store == null) {
            store = Store.read(configuration.file);
            openStores.put(path, store);
        }
        // Each call makes a new instance, and close ends only that one; Realm instead gives the
        // same thread its cached instance for a configuration and counts references, so it closes
        // only after as many close calls.
        Realm realm = new Realm(configuration, store);
        store.instances.add(realm);
        return realm;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public String getPath() {
        return configuration.file.getAbsolutePath();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        synchronized (Realm.class) {
            if (closed) {
                return;
            }
            closed = true;
            changeListeners.clear();
            store.instances.remove(this);
            if (store.instances.isEmpty()) {
                openStores.remove(getPath());
            }
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        // The flag lives on the Store that all instances of the file share, so a transaction
        // already open through another instance, on any thread, makes this call throw, whereas
        // Realm makes another thread wait for the write lock.
        if (store.inTransaction) {
            throw new IllegalStateException("Nested transactions are not allowed.");
        }
        store.inTransaction = true;
    }

    /** Writes the realm file and tells the listeners. */
    public void commitTransaction() {
        checkOpen();
        store.checkInTransaction();
        store.inTransaction = false;
        store.version++;
        store.write();
        // Listeners of every instance of the file run right here on the committing thread, whereas
        // Realm delivers change notifications to each instance on its own thread through that
        // thread's Looper.
        for (Realm realm : new ArrayList<>(store.instances)) {
            for (Runnable listener : new ArrayList<>(realm.changeListeners)) {
                listener.run();
            }
        }
    }

    /** The object itself becomes managed, with the objects it links to. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        store.checkInTransaction();
        // Unlike Realm, whose copyToRealm returns a new managed copy and leaves the argument
        // unmanaged, this stub registers the argument itself, so later changes made through the
        // caller's reference are written at the next commit.
        store.add(object);
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        store.checkInTransaction();
        E object = newObject(clazz);
        store.add(object);
        return object;
    }

    /** The object at a row of the model class's table. */
    public Object get(Class<?> clazz, String className, long rowIndex) {
        checkOpen();
        return store.table(clazz != null ? clazz.getName() : className).rows().get((int) rowIndex);
    }

    void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    void checkOpen() {
        // Only closing is checked here; Realm also throws IllegalStateException when an instance
        // is used from a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /** The persisted fields of a model class: its own and its superclasses' up to RealmObject. */
    static synchronized List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = fieldCache.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            fieldCache.put(clazz, fields);
        }
        return fields;
    }

    /** The value of a model object's field, by name. */
    static Object valueOf(Object object, String fieldName) {
        for (Field field : fieldsOf(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(object, field);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getName());
    }

    private static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static <E> E newObject(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Cannot create an object of " + clazz.getName(), ex);
        }
    }

    private static boolean isList(Field field) {
        return RealmList.class.isAssignableFrom(field.getType());
    }

    private static boolean isLink(Field field) {
        return RealmObject.class.isAssignableFrom(field.getType());
    }

    /** The objects of one realm file, shared by the open instances of that file. */
    static final class Store {
        final File file;
        final Map<String, Table> tables = new LinkedHashMap<>();
        final List<Realm> instances = new ArrayList<>();
        boolean inTransaction;
        long version;

        private Store(File file) {
            this.file = file;
        }

        Table table(String className) {
            Table table = tables.get(className);
            if (table == null) {
                table = new Table();
                tables.put(className, table);
            }
            return table;
        }

        void checkInTransaction() {
            if (!inTransaction) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        /** Makes an object managed by this store, with every object it links to. */
        void add(RealmObject object) {
            if (object.store == this) {
                return;
            }
            if (object.store != null) {
                throw new IllegalArgumentException("Objects which belong to another Realm instance cannot be copied.");
            }
            object.store = this;
            table(object.getClass().getName()).rows().add(object);
            version++;
            addLinks(object);
        }

        private void addLinks(RealmObject object) {
            for (Field field : fieldsOf(object.getClass())) {
                if (isList(field)) {
                    RealmList<?> list = (RealmList<?>) get(object, field);
                    if (list == null) {
                        set(object, field, new RealmList<>());
                    } else {
                        for (RealmObject item : new ArrayList<RealmObject>(list.items)) {
                            add(item);
                        }
                    }
                } else if (isLink(field)) {
                    RealmObject link = (RealmObject) get(object, field);
                    if (link != null) {
                        add(link);
                    }
                }
            }
        }

        /** Removes an object from its table and from every link to it. */
        void delete(RealmObject object) {
            checkInTransaction();
            List<Object> rows = table(object.getClass().getName()).rows();
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
            object.store = null;
            for (Table table : tables.values()) {
                for (Object row : table.rows()) {
                    for (Field field : fieldsOf(row.getClass())) {
                        Object value = get(row, field);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).items.removeIf(item -> item == object);
                        } else if (value == object) {
                            set(row, field, null);
                        }
                    }
                }
            }
            version++;
        }

        /** Writes every table to the realm file. */
        void write() {
            // objects added to a managed list after it was copied become managed now
            for (Table table : new ArrayList<>(tables.values())) {
                for (int i = 0; i < table.rows().size(); i++) {
                    addLinks((RealmObject) table.rows().get(i));
                }
            }
            Map<Object, Integer> rowOf = new IdentityHashMap<>();
            for (Table table : tables.values()) {
                for (int i = 0; i < table.rows().size(); i++) {
                    rowOf.put(table.rows().get(i), i);
                }
            }
            LinkedHashMap<String, ArrayList<HashMap<String, Object>>> data = new LinkedHashMap<>();
            for (Map.Entry<String, Table> entry : tables.entrySet()) {
                ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
                for (Object row : entry.getValue().rows()) {
                    HashMap<String, Object> values = new HashMap<>();
                    for (Field field : fieldsOf(row.getClass())) {
                        Object value = get(row, field);
                        if (value instanceof RealmList) {
                            ArrayList<Object[]> refs = new ArrayList<>();
                            for (Object item : ((RealmList<?>) value).items) {
                                refs.add(new Object[]{item.getClass().getName(), rowOf.get(item)});
                            }
                            value = refs;
                        } else if (value instanceof RealmObject) {
                            value = new Object[]{value.getClass().getName(), rowOf.get(value)};
                        } else if (value != null && !(value instanceof Serializable)) {
                            throw new IllegalStateException("Field type not supported: " + field);
                        }
                        values.put(field.getName(), value);
                    }
                    rows.add(values);
                }
                data.put(entry.getKey(), rows);
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File temp = new File(file.getPath() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(temp)))) {
                out.writeObject(data);
            } catch (IOException ex) {
                throw new IllegalStateException("Cannot write " + file, ex);
            }
            if (!temp.renameTo(file)) {
                throw new IllegalStateException("Cannot write " + file);
            }
        }

        /** Reads a realm file; a file that does not exist yet is an empty realm. */
        @SuppressWarnings("unchecked")
        static Store read(File file) {
            Store store = new Store(file);
            if (!file.exists()) {
                return store;
            }
            Map<String, List<Map<String, Object>>> data;
            try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                data = (Map<String, List<Map<String, Object>>>) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException ex) {
                throw new IllegalStateException("Cannot read the realm file " + file, ex);
            }
            try {
                for (Map.Entry<String, List<Map<String, Object>>> entry : data.entrySet()) {
                    Class<?> clazz = Class.forName(entry.getKey(), true, Realm.class.getClassLoader());
                    Table table = store.table(entry.getKey());
                    for (int i = 0; i < entry.getValue().size(); i++) {
                        RealmObject object = (RealmObject) newObject(clazz);
                        object.store = store;
                        table.rows().add(object);
                    }
                }
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException("Cannot read the realm file " + file, ex);
            }
            for (Map.Entry<String, List<Map<String, Object>>> entry : data.entrySet()) {
                List<Object> objects = store.table(entry.getKey()).rows();
                for (int i = 0; i < objects.size(); i++) {
                    Object object = objects.get(i);
                    Map<String, Object> values = entry.getValue().get(i);
                    for (Field field : fieldsOf(object.getClass())) {
                        Object value = values.get(field.getName());
                        if (isList(field)) {
                            RealmList<RealmObject> list = new RealmList<>();
                            if (value != null) {
                                for (Object ref : (List<Object>) value) {
                                    list.items.add(store.resolve((Object[]) ref));
                                }
                            }
                            set(object, field, list);
                        } else if (isLink(field)) {
                            set(object, field, value == null ? null : store.resolve((Object[]) value));
                        } else if (values.containsKey(field.getName())) {
                            set(object, field, value);
                        }
                    }
                }
            }
            return store;
        }

        private RealmObject resolve(Object[] ref) {
            return (RealmObject) table((String) ref[0]).rows().get((Integer) ref[1]);
        }
    }
}
