/*
 * Checks the database made by DbOpenHelper for six tables. Also runs one user row through the
 * content provider: insert, query by id and by name, update, delete, and an insert on an id URI.
 */
package com.selmetix.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.selmetix.data.provider.DataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTest {

    @Test
    public void schemaHasAllTables() {
        SQLiteDatabase db = DbOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master lists each table by name; type='table' skips indexes and views.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : new String[]{"user", "expe_info", "channel_info", "sample_info", "stage_info", "std_curve"}) {
            assertTrue(t, tables.contains(t));
        }
    }

    @Test
    public void userProviderInsertQueryUpdateDelete() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri users = Uri.parse("content://com.jz.experiment/user");
        ContentValues v = new ContentValues();
        v.put(DataProvider.User.USERNAME, "tester");
        v.put(DataProvider.User.PASSWORD, "pw1");
        Uri row = resolver.insert(users, v);
        // The returned URI is the collection path plus "/" and the new id, as in /user/5.
        assertEquals(users.getPath() + "/" + row.getLastPathSegment(), row.getPath());
        // Querying the id URI with no selection returns that single row.
        try (Cursor c = resolver.query(row, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("tester", c.getString(c.getColumnIndexOrThrow(DataProvider.User.USERNAME)));
        }

        String byName = DataProvider.User.USERNAME + "=?";
        String[] name = {"tester"};
        try (Cursor c = resolver.query(users, null, byName, name, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("pw1", c.getString(c.getColumnIndexOrThrow(DataProvider.User.PASSWORD)));
        }

        ContentValues pw = new ContentValues();
        pw.put(DataProvider.User.PASSWORD, "pw2");
        // An update on the id URI with no selection must touch exactly one row.
        assertEquals(1, resolver.update(row, pw, null, null));
        try (Cursor c = resolver.query(users, new String[]{DataProvider.User.PASSWORD}, byName, name, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("pw2", c.getString(0));
        }

        // Deleting on the collection URI with the name selection removes the one matching row.
        assertEquals(1, resolver.delete(users, byName, name));
        try (Cursor c = resolver.query(users, null, byName, name, null)) {
            assertEquals(0, c.getCount());
        }
        // an id URI inserts nothing
        assertNull(resolver.insert(row, v));
    }
}
