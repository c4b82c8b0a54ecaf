package com.dortezo.candito;

import android.app.Application;
import android.preference.PreferenceManager;

import com.dortezo.candito.models.Database;
import com.dortezo.candito.models.Models;

import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.rx.RxSupport;
import io.requery.rx.SingleEntityStore;
import io.requery.sql.EntityDataStore;

/**
 * Owns the requery store over the app's SQLite database and seeds it on the first launch.
 */
public class CanditoApplication extends Application {
    private static final int DATABASE_VERSION = 1;

    private SingleEntityStore<Persistable> mData;

    @Override
    public void onCreate() {
        super.onCreate();
        // The first week table is built before the user has opened settings, so the accessory
        // choices need their defaults in place.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        Database.init(this);
    }

    public SingleEntityStore<Persistable> getData() {
        if (mData == null) {
            DatabaseSource source = new DatabaseSource(this, Models.DEFAULT, DATABASE_VERSION);
            mData = RxSupport.toReactiveStore(
                    new EntityDataStore<Persistable>(source.getConfiguration()));
        }
        return mData;
    }
}
