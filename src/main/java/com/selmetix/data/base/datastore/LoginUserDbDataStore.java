/*
 * Keeps the BriteDatabase supplied through its injectable constructor, alongside a fixed tag
 * string.
 */
package com.selmetix.data.base.datastore;

import com.squareup.sqlbrite.BriteDatabase;

import javax.inject.Inject;

public class LoginUserDbDataStore {
    public static final String TAG = "LoginUserDbDataStore";
    private final BriteDatabase mBriteDb;

    @Inject
    public LoginUserDbDataStore(BriteDatabase briteDatabase) {
        mBriteDb = briteDatabase;
    }
}
