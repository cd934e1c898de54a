/*
 * Static helpers that read and write the user table through a ContentResolver at
 * DataProvider.User.CURRENT_URI. Lookups pass the user name and password as bound selection
 * arguments and report whether any row matched. Updates and deletes target one row by its _id, and
 * inserts add a row without calling userNameExist first.
 */
package com.jz.experiment.module.settings.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.selmetix.data.provider.DataProvider;

public class UserManageUtil {


    public static boolean userNameExist(ContentResolver contentResolver, String userName) {
        // A null cursor from the resolver is reported as no match, the same as an empty result.
        Cursor c = contentResolver.query(DataProvider.User.CURRENT_URI, null, "username = ? ", new String[]{userName}, null);
        if (c != null) {
            if (c.getCount() == 0) {
                c.close();
                return false;
            } else {
                c.close();
                return true;
            }
        }
        return false;
    }

    /** Whether the user table holds this user name with this password. */
    public static boolean passwordMatches(ContentResolver contentResolver, String userName, String password) {
        Cursor c = contentResolver.query(DataProvider.User.CURRENT_URI, null, "username = ? and password = ?", new String[]{userName, password}, null);
        // moveToFirst is true when at least one row matched, and the cursor is closed before the
        // result returns either way.
        boolean found = c != null && c.moveToFirst();
        if (c != null) {
            c.close();
        }
        return found;
    }

    public static void updateUser(ContentResolver contentResolver, String userId, String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        // Both columns are overwritten together, and a userId that matches no row changes nothing.
        contentResolver.update(DataProvider.User.CURRENT_URI, values, "_id=?", new String[]{userId});
    }


    public static void deleteUser(ContentResolver contentResolver, String userId) {
        contentResolver.delete(DataProvider.User.CURRENT_URI, "_id=?", new String[]{userId});
    }

    public static void insertUser(ContentResolver contentResolver, String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        contentResolver.insert(DataProvider.User.CURRENT_URI, values);
    }


}
