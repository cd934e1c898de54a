package com.jz.experiment.module.settings.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.selmetix.data.provider.DataProvider;

public class UserManageUtil {


    public static boolean userNameExist(ContentResolver contentResolver, String userName) {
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

    public static void updateUser(ContentResolver contentResolver, String userId, String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        contentResolver.update(DataProvider.User.CURRENT_URI, values, "_id=?", new String[]{userId});
    }


    public static void deleteUser(ContentResolver contentResolver, String cacheId) {
        contentResolver.delete(DataProvider.User.CURRENT_URI, "_id=?", new String[]{cacheId});
    }

    public static void insertUser(ContentResolver contentResolver, String username, String password) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        contentResolver.insert(DataProvider.User.CURRENT_URI, values);
    }


}
