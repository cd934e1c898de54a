/*
 * Exposes two SQLite tables, user and std_curve, through a ContentProvider, mapping content URIs
 * to operations on a whole table or on one row. A static UriMatcher recognizes each table path and
 * its numeric "/#" form, and each operation switches on the match code. Query, insert, update and
 * delete all use the static mOpenHelper, which onCreate sets before any of them can run. Writes
 * that change rows notify observers of the request URI, and query cursors register on that same
 * URI, so a cursor loaded from a URI is told of later writes made through it.
 */
package com.selmetix.data.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import com.selmetix.data.DbOpenHelper;

import java.util.HashMap;

public class DataProvider extends ContentProvider {
    /**
     * Both the matcher patterns and each table's CURRENT_URI use this authority, so a URI with any
     * other authority gets NO_MATCH.
     */
    public final static String AUTHORITY = "com.jz.experiment";
    public final static String PARAM_LIMIT = "limit";
    public final static String PARAM_GROUP_BY = "groupBy";
    /**
     * NO_MATCH (-1) is the code for the root and for any URI not added below, and no switch has a
     * case for it.
     */
    static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Each table has a collection code and a row code; the switches rely only on these values
     * being distinct.
     */
    static final int USER = 1000;
    static final int USER_ID = 1001;
    static final int STD_CURVE = 1010;
    static final int STD_CURVE_ID = 1011;
    /**
     * Each map sends every allowed column to itself; with a map set, a null projection selects
     * every mapped column, and a requested column missing from the map makes the query throw
     * IllegalArgumentException.
     */
    static final HashMap<String, String> USER_MAP = new HashMap<>();
    static final HashMap<String, String> STD_CURVE_MAP = new HashMap<>();
    /**
     * Static, so every instance of the provider in the process shares one helper.
     */
    static SQLiteOpenHelper mOpenHelper;

    static {
        URI_MATCHER.addURI(AUTHORITY, User.TABLENAME, USER);
        URI_MATCHER.addURI(AUTHORITY, User.TABLENAME + "/#", USER_ID);
        URI_MATCHER.addURI(AUTHORITY, StdCurve.TABLENAME, STD_CURVE);
        URI_MATCHER.addURI(AUTHORITY, StdCurve.TABLENAME+ "/#", STD_CURVE_ID);

        USER_MAP.put(User._ID, User._ID);
        USER_MAP.put(User.USERNAME, User.USERNAME);
        USER_MAP.put(User.PASSWORD, User.PASSWORD);

        STD_CURVE_MAP.put(StdCurve._ID, StdCurve._ID);
        STD_CURVE_MAP.put(StdCurve.NAME, StdCurve.NAME);
        STD_CURVE_MAP.put(StdCurve.CHAN, StdCurve.CHAN);
        STD_CURVE_MAP.put(StdCurve.SLOPE, StdCurve.SLOPE);
        STD_CURVE_MAP.put(StdCurve.INTERCEPT, StdCurve.INTERCEPT);
        STD_CURVE_MAP.put(StdCurve.R2, StdCurve.R2);
        STD_CURVE_MAP.put(StdCurve.USERNAME, StdCurve.USERNAME);
        STD_CURVE_MAP.put(StdCurve.MILLITIME, StdCurve.MILLITIME);
    }

    private void notifyUri(Uri uri) {
        // Passing null as the observer means no registered observer is left out.
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        // Only collection URIs delete; row and unmatched URIs fall outside the switch, return 0
        // and send no notification.
        switch (URI_MATCHER.match(uri)) {
            case USER: count = db.delete(User.TABLENAME, selection, selectionArgs);
                break;
            case STD_CURVE: count = db.delete(StdCurve.TABLENAME, selection, selectionArgs);
                break;
        }

        // A null selection deletes every row of the table, and that count still triggers the
        // notification.
        if (count >0) notifyUri(uri);

        return count;
    }

    public SQLiteOpenHelper getDatabaseHelper(Context context) {
        // After the first call the context argument is ignored and the existing helper is
        // returned.
        if (mOpenHelper == null) {
            mOpenHelper = new DbOpenHelper(context);
        }

        return mOpenHelper;
    }

    @Override
    public String getType(Uri uri) {
        // Collection URIs report a directory MIME type and row URIs an item type, for example
        // vnd.android.cursor.item/user for user/5.
        switch (URI_MATCHER.match(uri)) {
            case USER: return User.CONTENT_TYPE;
            case USER_ID: return User.CONTENT_TYPE_ITEM;
            case STD_CURVE: return StdCurve.CONTENT_TYPE;
            case STD_CURVE_ID: return StdCurve.CONTENT_TYPE_ITEM;
            default: return null;

        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        Uri result = null;
        // Stays -1 for unmatched URIs, the same value SQLiteDatabase.insert returns on failure, so
        // both cases return null without notifying.
        long id = -1;
        switch (URI_MATCHER.match(uri)) {
            case USER: id = db.insert(User.TABLENAME, null, values);
                break;
            case STD_CURVE: id = db.insert(StdCurve.TABLENAME, null, values);
                break;

        }

        if (id >= 0) {
            notifyUri(uri);
            result = ContentUris.withAppendedId(uri, id);
        }

        return result;
    }

    @Override
    public boolean onCreate() {
        // Sets the static helper before any query or write can use it.
        mOpenHelper = getDatabaseHelper(getContext());

        return true;
    }

    /**
     * Unmatched URIs set no table; id URIs add their id to the selection.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (URI_MATCHER.match(uri)) {
            case USER_ID:
                // Segment 0 is the table name and segment 1 the id. With selection "username = ?"
                // and args {"bob"}, user/5 becomes "(username = ?) AND (_id = ?)" with {"bob",
                // "5"}; the id is appended last to match the order of the placeholders.
                selection = DatabaseUtils.concatenateWhere(selection, User._ID + " = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)});
                // falls through to the table of the collection
            case USER:
                builder.setTables(User.TABLENAME);
                builder.setProjectionMap(USER_MAP);
                break;
            case STD_CURVE_ID:
                selection = DatabaseUtils.concatenateWhere(selection, StdCurve._ID + " = ?");
                selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getPathSegments().get(1)});
                // falls through to the table of the collection
            case STD_CURVE:
                builder.setTables(StdCurve.TABLENAME);
                builder.setProjectionMap(STD_CURVE_MAP);
                break;

        }

        // No grouping or having clause is applied; the caller's sortOrder passes through
        // unchanged.
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to the request URI, so notifyUri calls from later writes reach it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int count = 0;
        switch (URI_MATCHER.match(uri)) {
            case USER:
                count = db.update(User.TABLENAME, values, selection, selectionArgs);
                break;

            case USER_ID:
                // Row URIs ignore the caller's selection and selectionArgs and match only the id,
                // unlike query, which combines the two.
                count = db.update(User.TABLENAME, values,User._ID + " = ?", new String[]{uri.getPathSegments().get(1)});
                break;
            case STD_CURVE:
                count = db.update(StdCurve.TABLENAME, values, selection, selectionArgs);
                break;
            case STD_CURVE_ID:
                count = db.update(StdCurve.TABLENAME, values,StdCurve._ID + " = ?", new String[]{uri.getPathSegments().get(1)});
                break;
        }

        if (count > 0) notifyUri(uri);

        return count;
    }

    /**
     * Column and type constants for the user table; CURRENT_URI ends with a slash after the table
     * name.
     */
    public final static class User {
        public final static String TABLENAME = "user";
        public final static Uri CURRENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME + "/");
        public final static String CONTENT_TYPE = "vnd.android.cursor.dir" + "/" + TABLENAME;
        public final static String CONTENT_TYPE_ITEM = "vnd.android.cursor.item" + "/" + TABLENAME;
        public final static String _ID = BaseColumns._ID;
        public final static String USERNAME = "username";
        public final static String PASSWORD = "password";
    }

    /**
     * Column and type constants for the std_curve table; its username column has the same name as
     * the one in the user table.
     */
    public final static class StdCurve {
        public final static String TABLENAME = "std_curve";
        public final static String CONTENT_TYPE = "vnd.android.cursor.dir" + "/" + TABLENAME;
        public final static String CONTENT_TYPE_ITEM = "vnd.android.cursor.item" + "/" + TABLENAME;
        public final static Uri CURRENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME + "/");

        public final static String _ID = BaseColumns._ID;
        public final static String NAME = "name";
        public final static String CHAN = "chan";
        public final static String SLOPE = "slope";
        public final static String INTERCEPT = "intercept";
        public final static String R2 = "r2";
        public final static String MILLITIME = "millitime";
        public final static String USERNAME = "username";
    }
}
