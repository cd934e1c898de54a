package com.jz.experiment.di;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selmetix.data.DbOpenHelper;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.Module;
import dagger.Provides;
import rx.schedulers.Schedulers;

/**
 * Hands out the one BriteDatabase over w_db. SqlBrite notifies queries only of writes made
 * through the same instance, so every caller must share it.
 */
@Module
public class ProviderModule {
    private static ProviderModule sInstance;

    private BriteDatabase mBriteDb;

    public static synchronized ProviderModule getInstance() {
        if (sInstance == null) {
            sInstance = new ProviderModule();
        }
        return sInstance;
    }

    /**
     * The first helper passed in is the one wrapped; later calls return the same database.
     */
    @Provides
    @NonNull
    public synchronized BriteDatabase provideBriteDb(DbOpenHelper dbOpenHelper) {
        if (mBriteDb == null) {
            mBriteDb = SqlBrite.create().wrapDatabaseHelper(dbOpenHelper, Schedulers.io());
        }
        return mBriteDb;
    }

    public BriteDatabase getBriteDb(Context context) {
        return provideBriteDb(DbOpenHelper.getInstance(context));
    }
}
