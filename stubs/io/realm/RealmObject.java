package io.realm;

/** Stand-in for Realm's base class of stored objects, which Realm copies field by field. */
public abstract class RealmObject implements Cloneable {
    RealmObject copy() {
        try {
            return (RealmObject) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
