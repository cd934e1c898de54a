package com.selmetix.data.base.bean;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Row type for users. FACTORY builds the AutoValue_ class, and Marshal builds ContentValues
 * for writes.
 */
public abstract class User implements UserModel {

  public static final UserModel.Factory<User> FACTORY =
      new Factory<>(new Creator<User>() {

        @Override
        public User create(long _id, @NonNull String username, @NonNull String password) {
          return new AutoValue_User(_id, username, password);
        }
      });

  /**
   * Collects column values under the column-name keys for writes. A null copy leaves the values
   * empty; a copy fills every column, including _id.
   */
  public static final class Marshal {

    protected final ContentValues contentValues = new ContentValues();

    public Marshal(@Nullable UserModel copy) {
      if (copy != null) {
        _id(copy._id());
        username(copy.username());
        password(copy.password());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put("_id", _id);

      return this;
    }

    public Marshal username(String username) {
      contentValues.put("username", username);

      return this;
    }

    public Marshal password(String password) {
      contentValues.put("password", password);

      return this;
    }
  }
}
