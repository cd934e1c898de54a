/*
 * Describes the login_user table, whose rows pair an autoincrement id with a JSON text column. A
 * Factory wraps a caller-supplied Creator. Its query returns every row, and the Mapper it builds
 * turns each cursor row back into a T through that same Creator. Delete_login_user compiles a
 * statement that empties the table.
 */
package com.selmetix.data.base.bean;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightQuery;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.internal.TableSet;

public interface LoginUserModel {
  @Deprecated
  String TABLE_NAME = "login_user";

  @Deprecated
  String _ID = "_id";

  @Deprecated
  String JSON_USER = "json_user";

  String CREATE_TABLE = ""
      + "CREATE TABLE login_user(\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    json_user TEXT NOT NULL\r\n"
      + ")";

  long _id();

  @NonNull
  String json_user();

  final class Mapper<T extends LoginUserModel> implements RowMapper<T> {
    private final Factory<T> loginUserModelFactory;

    public Mapper(@NonNull Factory<T> loginUserModelFactory) {
      this.loginUserModelFactory = loginUserModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Reads columns by position, so it depends on select * returning _id and then json_user, as
      // laid out in CREATE_TABLE.
      return loginUserModelFactory.creator.create(
          cursor.getLong(0),
          cursor.getString(1)
      );
    }
  }

  final class Factory<T extends LoginUserModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }

    @NonNull
    public SqlDelightQuery select_login_user() {
      String sql = ""
          + "select *\r\n"
          + "from login_user";
      // The TableSet declares login_user as the table this query reads.
      return new SqlDelightQuery(sql, new TableSet("login_user"));
    }

    @NonNull
    public Mapper<T> select_login_userMapper() {
      return new Mapper<T>(this);
    }
  }

  interface Creator<T extends LoginUserModel> {
    T create(long _id,
        @NonNull String json_user);
  }

  final class Delete_login_user extends SqlDelightStatement {
    public Delete_login_user(@NonNull SupportSQLiteDatabase database) {
      // Has no WHERE clause, so executing it removes all rows.
      super(TABLE_NAME, database.compileStatement(""
          + "delete from login_user"));
    }
  }
}
