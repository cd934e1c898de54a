/*
 * Defines the expe_info SQLite table for experiment records, with its column names, its CREATE
 * TABLE text and a typed getter for each column. A Factory is built around a Creator that turns
 * one row's 23 values into the caller's model type T. The Factory hands out read queries over the
 * table, each paired with a Mapper that reads a cursor row by column position and passes the
 * values to that same Creator. Del_by_expeid compiles a delete by row id against a given database,
 * and the id must be bound before the statement runs.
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

public interface ExpeInfoModel {

  /**
   * Column-name constants, one per column of CREATE_TABLE and in the same order; the Mapper reads
   * columns by index, not through these names.
   */
  @Deprecated
  String TABLE_NAME = "expe_info";

  /**
   * 自增，任务ID,唯一
   */
  @Deprecated
  String _ID = "_id";
  /**
   * 任务名称
   */
  @Deprecated
  String NAME = "name";
  /**
   * 设备名称
   */
  @Deprecated
  String DEVICE = "device";
  /**
   * 开始实验时间
   */
  @Deprecated
  String MILLITIME = "millitime";
  /**
   * 实验状态，0 为未开始，1 为已完成
   */
  @Deprecated
  String STATUS = "status";
  /**
   * 状态说明
   */
  @Deprecated
  String STATUS_DESC = "status_desc";
  /**
   * 完成时间
   * @see #STATUS
   */
  @Deprecated
  String FINISH_MILLITIME = "finish_millitime";
  /**
   * 实验运行时间
   */
  @Deprecated
  String DURING = "during";

  /**
   * 实验模式
   */
  @Deprecated
  String MODE = "mode";
  /**
   * 实验温度，初始值
   */
  @Deprecated
  String STARTTEMPERATURE = "startTemperature";
  /**
   * 结束温度
   */
  @Deprecated
  String ENDTEMPERATURE = "endTemperature";
  @Deprecated
  String AUTOINTTIME = "autoIntTime";
  @Deprecated
  String DEVICE_ID = "device_id";
  /**
   * 保温时间
   */
  @Deprecated
  String OVERSHOT_TIME = "overshot_time";
  /**
   *  保温温度
   */
  @Deprecated
  String OVERSHOT_TEMP = "overshot_temp";
  @Deprecated
  String ASSAY_ID = "assay_id";
  /**
   * 可能为空
   */
  @Deprecated
  String ASSAY_NAME = "assay_name";
  @Deprecated
  String EXT_FIELD_ELUTION = "ext_field_elution";
  @Deprecated
  String EXT_FIELD_TEST = "ext_field_test";
  @Deprecated
  String EXT_LAB_ELUTION = "ext_lab_elution";
  @Deprecated
  String EXT_LAB_TEST = "ext_lab_test";
  @Deprecated
  String AUTO_JUDGE = "auto_judge";
  @Deprecated
  String HDR_MODE = "hdr_mode";

  /**
   * Column order here fixes the cursor indexes 0 to 22 that Mapper.map reads under select *, so
   * adding, removing or reordering a column means changing map and Creator.create to match. NOT
   * NULL columns are read without a null check, and nullable ones with one.
   */
  String CREATE_TABLE = "CREATE TABLE expe_info(\r\n    --实验基本信息\r\n    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n    name TEXT NOT NULL,\r\n    device TEXT,\r\n    millitime INTEGER NOT NULL,\r\n    status INTEGER NOT NULL,\r\n    status_desc TEXT NOT NULL,\r\n\r\n    finish_millitime INTEGER,\r\n    during INTEGER,\r\n\r\n    --实验设置信息\r\n    mode TEXT NOT NULL,\r\n    startTemperature TEXT,\r\n    endTemperature TEXT,\r\n     autoIntTime INTEGER,\r\n     device_id TEXT,\r\n     overshot_time INTEGER,\r\n     overshot_temp INTEGER,\r\n     assay_id INTEGER NOT NULL,\r\n     assay_name TEXT,\r\n     ext_field_elution INTEGER NOT NULL,\r\n     ext_field_test INTEGER NOT NULL,\r\n     ext_lab_elution INTEGER NOT NULL,\r\n     ext_lab_test INTEGER NOT NULL,\r\n     auto_judge TEXT,\r\n     hdr_mode INTEGER\r\n)";

  /**
   * 任务ID
   */
  long _id();

  /**
   * 任务名称
   */
  @NonNull
  String name();

  /**
   * 设备名称
   */
  @Nullable
  String device();

  /**
   * 实验开始时间
   */
  long millitime();

  /**
   * 实验状态
   */
  long status();

  /**
   * 状态描述
   */
  @NonNull
  String status_desc();
  /**
   * Nullable because finish_millitime has no NOT NULL constraint; per the STATUS note it is
   * expected only once the experiment is finished.
   */
  @Nullable
  Long finish_millitime();
  @Nullable Long during();
  @NonNull String mode();
  @Nullable String startTemperature();
  @Nullable String endTemperature();
  @Nullable Long autoIntTime();
  @Nullable String device_id();
  @Nullable Long overshot_time();
  @Nullable Long overshot_temp();
  long assay_id();
  @Nullable String  assay_name();

  long ext_field_elution();
  long ext_field_test();
  long ext_lab_elution();

  long ext_lab_test();

  @Nullable String auto_judge();
  @Nullable Long hdr_mode();

  /**
   * Receives the 23 column values in table order, so a row maps to one call; T decides how they
   * are stored.
   */
  interface Creator<T extends ExpeInfoModel> {
    T create(long _id, @androidx.annotation.NonNull String name, @Nullable String device, long millitime,
        long status, @androidx.annotation.NonNull String status_desc, @Nullable Long finish_millitime,
        @Nullable Long during, @androidx.annotation.NonNull String mode,
        @Nullable String startTemperature, @Nullable String endTemperature,
        @Nullable Long autoIntTime, @Nullable String device_id, @Nullable Long overshot_time,
        @Nullable Long overshot_temp, long assay_id, @Nullable String assay_name,
        long ext_field_elution, long ext_field_test, long ext_lab_elution,
        long ext_lab_test, @Nullable String auto_judge, @Nullable Long hdr_mode);
  }

  /**
   * One mapper shape serves every query in Factory, because each selects all columns of expe_info
   * in table order.
   */
  final class Mapper<T extends ExpeInfoModel> implements RowMapper<T> {
    private final Factory<T> expeInfoModelFactory;

    public Mapper(@androidx.annotation.NonNull
        ExpeInfoModel.Factory<T> expeInfoModelFactory) {
      this.expeInfoModelFactory = expeInfoModelFactory;
    }

    /**
     * Nullable columns are checked with isNull first, so SQL NULL becomes Java null instead of
     * depending on what getLong or getString return for NULL. For example, a NULL finish_millitime
     * at index 6 reaches create as null, not 0.
     */
    @Override public T map(@androidx.annotation.NonNull Cursor cursor) {
      return expeInfoModelFactory.creator.create(
          cursor.getLong(0),
          cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.getLong(3),
          cursor.getLong(4),
          cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getLong(11),
          cursor.isNull(12) ? null : cursor.getString(12),
          cursor.isNull(13) ? null : cursor.getLong(13),
          cursor.isNull(14) ? null : cursor.getLong(14),
          cursor.getLong(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.getLong(17),
          cursor.getLong(18),
          cursor.getLong(19),
          cursor.getLong(20),
          cursor.isNull(21) ? null : cursor.getString(21),
          cursor.isNull(22) ? null : cursor.getLong(22)
      );
    }
  }

  /**
   * Holds the Creator used by every Mapper it returns, so all query results are built the same
   * way.
   */
  final class Factory<T extends ExpeInfoModel> {
    public final Creator<T> creator;

    public Factory(@androidx.annotation.NonNull
        ExpeInfoModel.Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Newest first by start time; the query takes no parameters, so it is built from a fixed
     * string and binds nothing.
     */
    @androidx.annotation.NonNull public SqlDelightQuery find_all() {
      String query = "select *\r\nfrom expe_info order by millitime desc";
      return new SqlDelightQuery(query, new TableSet("expe_info"));
    }

    /**
     * Status 0 marks an experiment that has not started.
     */
    @androidx.annotation.NonNull public SqlDelightQuery find_all_unstart() {
      String query = "select *\r\nfrom expe_info where status = 0 order by millitime desc";
      return new SqlDelightQuery(query, new TableSet("expe_info"));
    }

    /**
     * Status 1 marks a completed experiment; rows with any other status appear only in find_all.
     */
    @androidx.annotation.NonNull public SqlDelightQuery find_all_completed() {
      String query = "select *\r\nfrom expe_info where status = 1 order by millitime desc";
      return new SqlDelightQuery(query, new TableSet("expe_info"));
    }

    /**
     * For example, find_by_id(5) yields a query that, once bound, selects the row with _id 5,
     * giving zero rows or one since _id is the primary key.
     */
    @androidx.annotation.NonNull public SqlDelightQuery find_by_id(long id) {
      return new Find_by_idQuery(id);
    }

    /**
     * Each call returns a new Mapper over this same factory, and the other three mapper methods do
     * the same.
     */
    @androidx.annotation.NonNull public Mapper<T> find_allMapper() {
      return new Mapper<>(Factory.this);
    }

    @androidx.annotation.NonNull public Mapper<T> find_all_unstartMapper() {
      return new Mapper<>(Factory.this);
    }

    @androidx.annotation.NonNull public Mapper<T> find_all_completedMapper() {
      return new Mapper<>(Factory.this);
    }

    @androidx.annotation.NonNull public Mapper<T> find_by_idMapper() {
      return new Mapper<>(Factory.this);
    }

    /**
     * Keeps the id so that bindTo can supply it when the query runs.
     */
    private final class Find_by_idQuery extends SqlDelightQuery {
      private final long id;

      Find_by_idQuery(long id) {
        // The ?1 placeholder is numbered parameter 1, which bindTo fills.
        super("select * from expe_info where _id= ?1", new TableSet("expe_info"));
        this.id = id;
      }

      /**
       * Binds into slot 1 to match ?1 in the SQL; a different index would leave ?1 as NULL, and
       * _id = NULL matches no row.
       */
      @Override public void bindTo(SupportSQLiteProgram statement) {
        statement.bindLong(1, id);
      }
    }
  }

  /**
   * The statement is compiled once, in the constructor, against the database passed in, so one
   * instance can be bound and run again for each id.
   */
  final class Del_by_expeid extends SqlDelightStatement {
    public Del_by_expeid(@androidx.annotation.NonNull SupportSQLiteDatabase database) {
      super("expe_info", database.compileStatement("delete from expe_info where _id = ?"));
    }

    /**
     * Must be called before each run; it replaces any earlier id, and an unbound placeholder is
     * NULL in SQLite, which deletes nothing.
     */
    public void bind(long id) {
      bindLong(1, id);
    }
  }
}
