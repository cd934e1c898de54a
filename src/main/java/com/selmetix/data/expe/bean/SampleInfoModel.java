/*
 * Describes the sample_info table and turns its rows into objects the caller chooses. A Factory
 * wraps the caller's Creator. Its query methods build SqlDelightQuery objects whose bindTo fills
 * the expe_id, and optionally the type, placeholders. Its mapper methods return a Mapper that
 * turns each result row into a T through that same Creator. Del_by_expeid compiles a delete once
 * against a given database, and an experiment id is bound to it before each run.
 */
package com.selmetix.data.expe.bean;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightQuery;
import com.squareup.sqldelight.SqlDelightStatement;
import com.squareup.sqldelight.internal.TableSet;

public interface SampleInfoModel {
  /**
   * Plain column-name strings for code that builds SQL by hand; the queries below spell their SQL
   * out and do not use them.
   */
  @Deprecated
  String TABLE_NAME = "sample_info";

  @Deprecated
  String _ID = "_id";

  @Deprecated
  String NAME = "name";

  @Deprecated
  String TYPE = "type";

  @Deprecated
  String EXPE_ID = "expe_id";

  @Deprecated
  String SAMPLE_TYPE = "sample_type";

  @Deprecated
  String QUANTITY = "quantity";

  @Deprecated
  String UNITS = "units";

  @Deprecated
  String EXT_METHOD = "ext_method";

  @Deprecated
  String ASSAY_ID = "assay_id";

  @Deprecated
  String CONC = "conc";

  @Deprecated
  String CONC_A = "conc_a";

  @Deprecated
  String CONC_N = "conc_n";

  /**
   * Schema text for sample_info. The columns _id, name, type, expe_id, sample_type, units,
   * ext_method and assay_id are NOT NULL; quantity, conc, conc_a and conc_n may hold NULL. SQLite
   * checks the expe_id reference to expe_info only when foreign-key checks are on for the
   * connection.
   */
  String CREATE_TABLE = ""
    + "CREATE TABLE sample_info(\r\n"
    + "    --实验基本信息\r\n"
    + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
    + "    name TEXT NOT NULL,\r\n"
    + "    type INTEGER NOT NULL,\r\n"
    + "    --外键\r\n"
    + "    expe_id INTEGER NOT NULL,\r\n"
    + "    sample_type INTEGER NOT NULL,\r\n"
    + "    quantity TEXT,\r\n"
    + "    units INTEGER NOT NULL,\r\n"
    + "    ext_method INTEGER NOT NULL,\r\n"
    + "    assay_id INTEGER NOT NULL,\r\n"
    + "    conc TEXT,\r\n"
    + "    conc_a TEXT,\r\n"
    + "    conc_n TEXT,\r\n"
    + "    FOREIGN KEY(expe_id) REFERENCES expe_info(_id)\r\n"
    + "\r\n"
    + ")";

  /**
   * The accessors follow the column order of CREATE_TABLE, which is also the index order that
   * Mapper reads.
   */
  long _id();

  @NonNull String name();

  long type();

  long expe_id();

  long sample_type();

  @Nullable String quantity();

  long units();

  long ext_method();

  long assay_id();

  @Nullable String conc();

  @Nullable String conc_a();

  @Nullable String conc_n();

  /**
   * Supplied by the caller so rows can become any type that implements SampleInfoModel; the
   * arguments arrive in column order.
   */
  interface Creator<T extends SampleInfoModel> {
    T create(long _id, @NonNull String name, long type, long expe_id, long sample_type,
        @Nullable String quantity, long units, long ext_method, long assay_id, @Nullable String conc,
        @Nullable String conc_a, @Nullable String conc_n);
  }

  final class Mapper<T extends SampleInfoModel> implements RowMapper<T> {
    private final Factory<T> sampleInfoModelFactory;

    public Mapper(@NonNull Factory<T> sampleInfoModelFactory) {
      this.sampleInfoModelFactory = sampleInfoModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Reads by position, so it relies on select * returning columns in CREATE_TABLE order;
      // adding or reordering a column shifts every index after it. Only the four nullable TEXT
      // columns go through isNull, so a stored NULL stays null. The NOT NULL columns are read
      // directly.
      return sampleInfoModelFactory.creator.create(
          cursor.getLong(0),
          cursor.getString(1),
          cursor.getLong(2),
          cursor.getLong(3),
          cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.getLong(6),
          cursor.getLong(7),
          cursor.getLong(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getString(11)
      );
    }
  }

  final class Factory<T extends SampleInfoModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }

    @NonNull
    public SqlDelightQuery find_by_expeid_and_type(long expe_id, long type) {
      return new Find_by_expeid_and_typeQuery(expe_id, type);
    }

    @NonNull
    public SqlDelightQuery find_by_expeid(long expe_id) {
      return new Find_by_expeidQuery(expe_id);
    }

    /**
     * Both mapper methods return an equivalent Mapper because both queries select every column.
     */
    @NonNull
    public Mapper<T> find_by_expeid_and_typeMapper() {
      return new Mapper<T>(this);
    }

    @NonNull
    public Mapper<T> find_by_expeidMapper() {
      return new Mapper<T>(this);
    }

    private final class Find_by_expeid_and_typeQuery extends SqlDelightQuery {
      private final long expe_id;

      private final long type;

      Find_by_expeid_and_typeQuery(long expe_id, long type) {
        // ?1 and ?2 are numbered placeholders that bindTo fills in. The TableSet names sample_info
        // as the table this query reads.
        super("select * from sample_info where expe_id =?1 and type = ?2", new TableSet("sample_info"));
        this.expe_id = expe_id;
        this.type = type;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindLong(1, expe_id);
        program.bindLong(2, type);
      }
    }

    private final class Find_by_expeidQuery extends SqlDelightQuery {
      private final long expe_id;

      Find_by_expeidQuery(long expe_id) {
        super("select * from sample_info where expe_id =?1", new TableSet("sample_info"));
        this.expe_id = expe_id;
      }

      @Override
      public void bindTo(SupportSQLiteProgram program) {
        program.bindLong(1, expe_id);
      }
    }
  }

  final class Del_by_expeid extends SqlDelightStatement {
    public Del_by_expeid(@NonNull SupportSQLiteDatabase database) {
      // Compiled once here. The plain ? is placeholder 1, so bind must run before each execution,
      // and binding a new id lets the same statement be reused.
      super("sample_info", database.compileStatement(""
          + "delete from sample_info where expe_id = ?"));
    }

    public void bind(long expe_id) {
      bindLong(1, expe_id);
    }
  }
}
