/*
 * Describes the stage_info table, where each row belongs to one experiment through expe_id, and
 * turns its rows into objects the caller chooses. A Factory holds the caller's Creator and builds
 * the one query that fetches rows by experiment id. It also hands out a Mapper that converts each
 * row through that Creator. Del_by_expeid compiles a delete of all rows for an experiment once,
 * and the id is bound to it before each run.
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

public interface StageInfoModel {
  /**
   * Column-name strings; the query below spells its SQL out and does not use them. STARTSCALE
   * holds the mixed-case name startScale, just as the column is declared.
   */
  @Deprecated
  String TABLE_NAME = "stage_info";

  @Deprecated
  String _ID = "_id";

  @Deprecated
  String TYPE = "type";

  @Deprecated
  String STARTSCALE = "startScale";

  @Deprecated
  String CURSCALE = "curScale";

  @Deprecated
  String STEPNAME = "stepName";

  @Deprecated
  String SERIALNUMBER = "serialNumber";

  @Deprecated
  String CYCLING_COUNT = "cycling_count";

  @Deprecated
  String PART_TAKEPIC = "part_takepic";

  @Deprecated
  String CYCLING_ID = "cycling_id";

  @Deprecated
  String DURING = "during";

  @Deprecated
  String EXPE_ID = "expe_id";

  @Deprecated
  String TEMPERATURE = "temperature";

  /**
   * Only _id and expe_id are NOT NULL, so every other accessor returns a boxed, nullable value.
   * SQLite ignores the -- text inside the string as SQL comments. The expe_id reference to
   * expe_info is checked only when SQLite foreign-key checks are on.
   */
  String CREATE_TABLE = ""
    + "CREATE TABLE stage_info(\r\n"
    + "    --实验基本信息\r\n"
    + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
    + "    type INTEGER, --stage类型\r\n"
    + "    startScale REAL,\r\n"
    + "    curScale REAL,\r\n"
    + "    stepName TEXT,\r\n"
    + "\r\n"
    + "    serialNumber INTEGER,  --cyclingstage和part编号，\r\n"
    + "    cycling_count INTEGER,\r\n"
    + "\r\n"
    + "    part_takepic INTEGER,--partStage是否需要拍照\r\n"
    + "    cycling_id INTEGER,--part对应的cyclingstage\r\n"
    + "\r\n"
    + "    during INTEGER,--4.15增加\r\n"
    + "\r\n"
    + "    --外键\r\n"
    + "    expe_id INTEGER NOT NULL,\r\n"
    + "    --7.4增加\r\n"
    + "    temperature REAL,\r\n"
    + "    FOREIGN KEY(expe_id) REFERENCES expe_info(_id)\r\n"
    + "\r\n"
    + "\r\n"
    + "\r\n"
    + ")";

  long _id();

  /**
   * Boxed types let a NULL column reach callers as null instead of 0.
   */
  @Nullable Long type();

  @Nullable Double startScale();

  @Nullable Double curScale();

  @Nullable String stepName();

  @Nullable Long serialNumber();

  @Nullable Long cycling_count();

  @Nullable Long part_takepic();

  @Nullable Long cycling_id();

  @Nullable Long during();

  long expe_id();

  @Nullable Double temperature();

  /**
   * The arguments arrive in CREATE_TABLE column order, with expe_id second to last.
   */
  interface Creator<T extends StageInfoModel> {
    T create(long _id, @Nullable Long type, @Nullable Double startScale, @Nullable Double curScale,
        @Nullable String stepName, @Nullable Long serialNumber, @Nullable Long cycling_count,
        @Nullable Long part_takepic, @Nullable Long cycling_id, @Nullable Long during, long expe_id,
        @Nullable Double temperature);
  }

  final class Mapper<T extends StageInfoModel> implements RowMapper<T> {
    private final Factory<T> stageInfoModelFactory;

    public Mapper(@NonNull Factory<T> stageInfoModelFactory) {
      this.stageInfoModelFactory = stageInfoModelFactory;
    }

    @Override
    public T map(@NonNull Cursor cursor) {
      // Reads by position, relying on select * returning columns in CREATE_TABLE order. Each
      // nullable column goes through isNull first, because getLong and getDouble may return 0 for
      // a NULL. For example, a row with during NULL and expe_id 3 yields during() null and
      // expe_id() 3.
      return stageInfoModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getDouble(2),
          cursor.isNull(3) ? null : cursor.getDouble(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.isNull(8) ? null : cursor.getLong(8),
          cursor.isNull(9) ? null : cursor.getLong(9),
          cursor.getLong(10),
          cursor.isNull(11) ? null : cursor.getDouble(11)
      );
    }
  }

  final class Factory<T extends StageInfoModel> {
    public final Creator<T> creator;

    public Factory(@NonNull Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Builds the query without touching the database; expe_id is bound only when the caller runs
     * the query.
     */
    @NonNull
    public SqlDelightQuery find_by_expeid(long expe_id) {
      return new Find_by_expeidQuery(expe_id);
    }

    @NonNull
    public Mapper<T> find_by_expeidMapper() {
      return new Mapper<T>(this);
    }

    private final class Find_by_expeidQuery extends SqlDelightQuery {
      private final long expe_id;

      Find_by_expeidQuery(long expe_id) {
        // bindTo fills ?1. The TableSet names stage_info as the table this query reads.
        super("select * from stage_info where expe_id = ?1", new TableSet("stage_info"));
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
      // Compiled once. Bind the experiment id before each run; binding another id lets the same
      // statement be reused.
      super("stage_info", database.compileStatement(""
          + "delete from stage_info where expe_id = ?"));
    }

    public void bind(long expe_id) {
      bindLong(1, expe_id);
    }
  }
}
