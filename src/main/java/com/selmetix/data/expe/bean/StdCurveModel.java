/*
 * Describes the std_curve table and turns its rows into objects the caller chooses. Each row holds
 * a name, a chan text, slope, intercept and r2 values, a username and a millitime integer. The
 * Factory here carries only the Creator and defines no queries. Callers therefore pair Mapper with
 * their own SQL, which must return all eight columns in table order.
 */
package com.selmetix.data.expe.bean;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;

public interface StdCurveModel {
  @Deprecated
  String TABLE_NAME = "std_curve";

  @Deprecated
  String _ID = "_id";

  @Deprecated
  String NAME = "name";

  @Deprecated
  String CHAN = "chan";

  @Deprecated
  String SLOPE = "slope";

  @Deprecated
  String INTERCEPT = "intercept";

  @Deprecated
  String R2 = "r2";

  @Deprecated
  String USERNAME = "username";

  @Deprecated
  String MILLITIME = "millitime";

  /**
   * Every column except _id may be NULL. There is no foreign key, so rows are not tied to any
   * experiment.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE std_curve(\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    name TEXT,\r\n"
      + "    chan TEXT,\r\n"
      + "    slope REAL,\r\n"
      + "    intercept REAL,\r\n"
      + "    r2 REAL,\r\n"
      + "    username TEXT,\r\n"
      + "    millitime INTEGER\r\n"
      + ")";

  long _id();

  @Nullable String name();

  @Nullable String chan();

  @Nullable Double slope();

  @Nullable Double intercept();

  @Nullable Double r2();

  @Nullable String username();

  @Nullable Long millitime();

  /**
   * The arguments arrive in column order, and every one except _id may be null.
   */
  interface Creator<T extends StdCurveModel> {
    T create(long _id, @Nullable String name, @Nullable String chan, @Nullable Double slope,
        @Nullable Double intercept, @Nullable Double r2, @Nullable String username,
        @Nullable Long millitime);
  }

  final class Mapper<T extends StdCurveModel> implements RowMapper<T> {
    private final Factory<T> stdCurveModelFactory;

    public Mapper(@NonNull Factory<T> stdCurveModelFactory) {
      this.stdCurveModelFactory = stdCurveModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Indexes 0 to 7 follow CREATE_TABLE order, so a query must return the columns in that
      // order, as select * does. Each nullable column goes through isNull, so a NULL stays null
      // rather than being read as 0 or 0.0.
      return stdCurveModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getDouble(3),
          cursor.isNull(4) ? null : cursor.getDouble(4),
          cursor.isNull(5) ? null : cursor.getDouble(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getLong(7)
      );
    }
  }

  final class Factory<T extends StdCurveModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }
  }
}
