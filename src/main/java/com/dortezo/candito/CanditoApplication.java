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

    private DatabaseSource mSource;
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
            mSource = new DatabaseSource(this, Models.DEFAULT, DATABASE_VERSION);
            mData = RxSupport.toReactiveStore(
                    new EntityDataStore<Persistable>(mSource.getConfiguration()));
        }
        return mData;
    }

    /**
     * Called only in emulated processes (Robolectric calls it after each test): closes the
     * database.
     */
    @Override
    public void onTerminate() {
        if (mSource != null) {
            mSource.close();
        }
        super.onTerminate();
    }
}
