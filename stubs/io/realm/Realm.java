package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm, which runs only on Android's native libraries: an in-memory store that
 * keeps copies of objects for the life of the process, with only the members this app calls.
 */
public class Realm {
    private static final List<RealmObject> objects = new ArrayList<>();
    private static Realm instance;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        if (instance == null) instance = new Realm();
    }

    public static Realm getDefaultInstance() {
        if (instance == null) throw new IllegalStateException("Call Realm.init(Context) first");
        return instance;
    }

    public synchronized void executeTransaction(Transaction transaction) { transaction.execute(this); }

    public void delete(Class<? extends RealmObject> type) {
        for (int i = objects.size() - 1; i >= 0; i--) if (type.isInstance(objects.get(i))) objects.remove(i);
    }

    public void insert(RealmObject object) { objects.add(object.copy()); }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) { return (E) object.copy(); }

    /** Stands for RealmQuery: its findFirst gives the first stored object of the type, or null. */
    public <E extends RealmObject> Query<E> where(final Class<E> type) {
        return new Query<E>() {
            public E findFirst() {
                for (RealmObject object : objects) if (type.isInstance(object)) return type.cast(object);
                return null;
            }
        };
    }

    public interface Query<E> {
        E findFirst();
    }
}
