/*
 * Reads and replaces the single AppConfig kept in the default Realm.
 */
package com.dalvolor.news.classical.dao;

import com.dalvolor.news.classical.model.AppConfig;

import io.realm.Realm;

public class AppConfigDao {
    /** An unmanaged copy, which callers may change outside a transaction. */
    public static AppConfig load() {
        Realm realm = Realm.getDefaultInstance();
        AppConfig appConfig = realm.where(AppConfig.class).findFirst();
        // With nothing stored yet, a new AppConfig with every field null is returned, never null
        // itself.
        return appConfig == null ? new AppConfig() : realm.copyFromRealm(appConfig);
    }

    public static void update(final AppConfig appConfig) {
        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting first leaves only the new AppConfig stored, so the findFirst in load
                // sees it and not an older one.
                realm.delete(AppConfig.class);
                realm.insert(appConfig);
            }
        });
    }
}
