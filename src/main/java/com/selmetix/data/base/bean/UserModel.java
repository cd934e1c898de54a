/*
 * Describes the user table of id, username and password, and the queries over it. A Factory holds
 * a caller-supplied Creator. It hands out query objects that carry their own arguments and bind
 * them when run, plus Mappers that rebuild each cursor row as a T through the Creator.
 * Update_user_by_username is a compiled statement: call bind with the new password and the
 * username before executing it.
 */
package com.selmetix.data.base.bean;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightQuery;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.internal.TableSet;

public interface UserModel {
  @Deprecated
  String TABLE_NAME = "user";

  @Deprecated
  String _ID = "_id";

  @Deprecated
  String USERNAME = "username";

  @Deprecated
  String PASSWORD = "password";

  String CREATE_TABLE = ""
      + "CREATE TABLE user(\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    username TEXT NOT NULL,\r\n"
      + "    password TEXT NOT NULL\r\n"
      + ")";

  long _id();

  @NonNull
  String username();

  @NonNull
  String password();

  final class Mapper<T extends UserModel> implements RowMapper<T> {
    private final Factory<T> userModelFactory;

    public Mapper(@NonNull Factory<T> userModelFactory) {
      this.userModelFactory = userModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Column indices 0 to 2 follow the CREATE_TABLE order that select * returns.
      return userModelFactory.creator.create(
          cursor.getLong(0),
          cursor.getString(1),
          cursor.getString(2)
      );
    }
  }

  final class Factory<T extends UserModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }

    @NonNull
    public SqlDelightQuery find_user_by_username_and_pwd(@NonNull String username,
        @NonNull String password) {
      return new Find_user_by_username_and_pwdQuery(username, password);
    }

    @NonNull
    public SqlDelightQuery find_user_by_username(@NonNull String username) {
      return new Find_user_by_usernameQuery(username);
    }

    /**
     * Both mapper methods build the same Mapper, since both queries select every column of user.
     */
    @NonNull
    public Mapper<T> find_user_by_username_and_pwdMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> find_user_by_usernameMapper() {
      return new Mapper<T>(this);
    }

    /**
     * Keeps the arguments until bindTo runs; ?1 and ?2 in the SQL map to bind indices 1 and 2.
     */
    private final class Find_user_by_username_and_pwdQuery extends SqlDelightQuery {
      @NonNull
      private final String username;

      @NonNull
      private final String password;

      Find_user_by_username_and_pwdQuery(@NonNull String username, @NonNull String password) {
        super("select * from user where username = ?1 and password = ?2", new TableSet("user"));
        this.username = username;
        this.password = password;
      }

      @Override
      public void bindTo(SupportSQLiteProgram statement) {
        statement.bindString(1, username);
        statement.bindString(2, password);
      }
    }

    private final class Find_user_by_usernameQuery extends SqlDelightQuery {
      @NonNull
      private final String username;

      Find_user_by_usernameQuery(@NonNull String username) {
        // The username must match exactly, because SQLite's = on a TEXT column with no declared
        // collation compares with BINARY.
        super("select * from user where username = ?1", new TableSet("user"));
        this.username = username;
      }

      @Override
      public void bindTo(SupportSQLiteProgram statement) {
        statement.bindString(1, username);
      }
    }
  }

  interface Creator<T extends UserModel> {
    T create(long _id,
        @NonNull String username,
        @NonNull String password);
  }

  final class Update_user_by_username extends SqlDelightStatement {
    public Update_user_by_username(@NonNull SupportSQLiteDatabase database) {
      // The first ? is the password and the second is the username, which is why bind takes them
      // in that order.
      super(TABLE_NAME, database.compileStatement(""
          + "update user set  password = ? where username = ?"));
    }

    /**
     * Takes the password first; swapping the arguments would store the username's text as the
     * password of the row named by the password.
     */
    public void bind(@NonNull String password, @NonNull String username) {
      bindString(1, password);
      bindString(2, username);
    }
  }
}
