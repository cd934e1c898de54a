/*
 * Runs user-table queries and inserts through a BriteDatabase and returns RxJava Observables; the
 * lookup is a live query that emits again after writes to its tables made through the same
 * BriteDatabase.
 */
package com.selmetix.data.base.datastore;

import android.database.Cursor;

import com.selmetix.data.QueryArgs;
import com.selmetix.data.base.bean.User;
import com.selmetix.data.base.request.FindUserRequest;
import com.selmetix.data.base.request.InsertUserRequest;
import com.selmetix.data.base.response.FindUserResponse;
import com.selmetix.data.base.response.InsertUserResponse;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;
import com.squareup.sqldelight.SqlDelightQuery;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * Reads and writes the user table.
 */
public class UserDataStore {
    private final BriteDatabase mBriteDb;

    public UserDataStore(BriteDatabase briteDb) {
        mBriteDb = briteDb;
    }

    /**
     * Emits the user with the request's name (null if none) now and again whenever the user table
     * changes.
     */
    public Observable<FindUserResponse> findUserByUsername(FindUserRequest request) {
        // The SqlDelight statement supplies the SQL, the tables to watch and, through QueryArgs,
        // its bound values as strings.
        SqlDelightQuery query = User.FACTORY.find_user_by_username(request.getUsername());
        return mBriteDb.createQuery(query.getTables(), query.getSql(), QueryArgs.of(query))
                .map(new Func1<SqlBrite.Query, FindUserResponse>() {
                    @Override
                    public FindUserResponse call(SqlBrite.Query q) {
                        FindUserResponse response = new FindUserResponse();
                        // The query runs anew on each emission; run may yield null, which leaves
                        // the user null.
                        Cursor cursor = q.run();
                        try {
                            // Only the first matching row is mapped; err is 0 whether or not a
                            // user was found.
                            if (cursor != null && cursor.moveToFirst()) {
                                response.setUser(User.FACTORY.find_user_by_usernameMapper().map(cursor));
                            }
                            response.setErr(0);
                        } finally {
                            // Closing here is needed because the mapped User already holds its
                            // values as a long and strings, not the cursor.
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        return response;
                    }
                });
    }

    public Observable<InsertUserResponse> insertUser(final InsertUserRequest request) {
        // fromCallable defers the insert until subscription, and each new subscription inserts
        // another row.
        return Observable.fromCallable(new Callable<InsertUserResponse>() {
            @Override
            public InsertUserResponse call() {
                InsertUserResponse response = new InsertUserResponse();
                // Marshal(null) starts with empty values, so _id is left out and only username and
                // password are written.
                long id = mBriteDb.insert(User.TABLE_NAME, new User.Marshal(null)
                        .username(request.getUsername())
                        .password(request.getPwd())
                        .asContentValues());
                // insert returns -1 when the row could not be written, which becomes err -1.
                response.setErr(id == -1 ? -1 : 0);
                return response;
            }
        });
    }
}
