/*
 * Describes the channel_info table and its access paths, with one row per channel belonging to an
 * experiment row. The Factory keeps a caller-supplied Creator. It builds a query that selects
 * every channel of one experiment id, and a Mapper that converts each cursor row to a T through
 * that Creator. Del_by_expeid is a compiled delete of the same set of rows, bound with bind before
 * it is executed.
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

public interface ChannelInfoModel {
    @Deprecated
    String TABLE_NAME = "channel_info";

    @Deprecated
    String _ID = "_id";

    @Deprecated
    String NAME = "name";

    @Deprecated
    String VALUE = "value";

    @Deprecated
    String REMARK = "remark";

    @Deprecated
    String INTEGRATION_TIME = "integration_time";

    @Deprecated
    String EXPE_ID = "expe_id";

    @Deprecated
    String NEG_CT = "neg_ct";

    @Deprecated
    String POS_CT_START = "pos_ct_start";

    @Deprecated
    String POS_CT_END = "pos_ct_end";

    @Deprecated
    String FINAL_UNITS = "final_units";

    @Deprecated
    String STD_CURVE_SLOPE = "std_curve_slope";

    @Deprecated
    String STD_CURVE_INTERCEPT = "std_curve_intercept";

    @Deprecated
    String CELL_CONVERSION_FACTOR = "cell_conversion_factor";

    /**
     * Lines starting with -- are SQL comments, which SQLite skips. SQLite enforces the expe_info
     * foreign key only when the connection has foreign_keys switched on.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE channel_info(\r\n"
            + "    --基本信息\r\n"
            + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    name TEXT NOT NULL,\r\n"
            + "    value TEXT,\r\n"
            + "    remark TEXT,\r\n"
            + "    integration_time INTEGER,\r\n"
            + "    --外键\r\n"
            + "    expe_id INTEGER NOT NULL,\r\n"
            + "    neg_ct INTEGER NOT NULL,\r\n"
            + "    pos_ct_start INTEGER NOT NULL,\r\n"
            + "    pos_ct_end INTEGER NOT NULL,\r\n"
            + "    final_units TEXT,\r\n"
            + "    std_curve_slope REAL NOT NULL,\r\n"
            + "    std_curve_intercept REAL NOT NULL,\r\n"
            + "    cell_conversion_factor REAL NOT NULL,\r\n"
            + "    FOREIGN KEY(expe_id) REFERENCES expe_info(_id)\r\n"
            + "\r\n"
            + ")";

    long _id();

    @NonNull
    String name();

    @Nullable
    String value();

    @Nullable
    String remark();

    /**
     * This is a boxed Long because integration_time is the only nullable integer column.
     */
    @Nullable
    Long integration_time();

    /**
     * expe_id links each channel row to the _id of an experiment row.
     */
    long expe_id();

    long neg_ct();

    long pos_ct_start();

    long pos_ct_end();

    @Nullable
    String final_units();

    double std_curve_slope();

    double std_curve_intercept();

    double cell_conversion_factor();

    final class Mapper<T extends ChannelInfoModel> implements RowMapper<T> {
        private final Factory<T> channelInfoModelFactory;

        public Mapper(@NonNull Factory<T> channelInfoModelFactory) {
            this.channelInfoModelFactory = channelInfoModelFactory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // Positions 0 to 12 follow the column order of CREATE_TABLE, which select * returns.
            // Nullable columns are tested with isNull first because getLong on a NULL yields 0, so
            // a NULL integration_time would otherwise arrive as 0 rather than null.
            return channelInfoModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getLong(4),
                    cursor.getLong(5),
                    cursor.getLong(6),
                    cursor.getLong(7),
                    cursor.getLong(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.getDouble(10),
                    cursor.getDouble(11),
                    cursor.getDouble(12)
            );
        }
    }

    /**
     * The query and the Mapper both come from one Factory, so rows are always built by the Creator
     * passed in here.
     */
    final class Factory<T extends ChannelInfoModel> {
        public final Creator<T> creator;

        public Factory(@NonNull Creator<T> creator) {
            this.creator = creator;
        }

        @NonNull
        public SqlDelightQuery find_by_expeid(long expe_id) {
            return new Find_by_expeidQuery(expe_id);
        }

        @NonNull
        public Mapper<T> find_by_expeidMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Stores expe_id until bindTo fills ?1 as bind index 1; the TableSet names channel_info as
         * the table it reads.
         */
        private final class Find_by_expeidQuery extends SqlDelightQuery {
            private final long expe_id;

            Find_by_expeidQuery(long expe_id) {
                super("select * from channel_info where expe_id = ?1", new TableSet("channel_info"));
                this.expe_id = expe_id;
            }

            @Override
            public void bindTo(SupportSQLiteProgram statement) {
                statement.bindLong(1, expe_id);
            }
        }
    }

    /**
     * Parameter order matches the Mapper's column positions, and an implementation must accept
     * null for value, remark, integration_time and final_units.
     */
    interface Creator<T extends ChannelInfoModel> {
        T create(long _id,
                 @NonNull String name,
                 @Nullable String value,
                 @Nullable String remark,
                 @Nullable Long integration_time,
                 long expe_id,
                 long neg_ct,
                 long pos_ct_start,
                 long pos_ct_end,
                 @Nullable String final_units,
                 double std_curve_slope,
                 double std_curve_intercept,
                 double cell_conversion_factor);
    }

    final class Del_by_expeid extends SqlDelightStatement {
        public Del_by_expeid(@NonNull SupportSQLiteDatabase database) {
            // Its single ? is bind index 1, which bind fills with the experiment id; rows of other
            // experiments are left in place.
            super(TABLE_NAME, database.compileStatement(""
                    + "delete from channel_info where expe_id = ?"));
        }

        public void bind(long expe_id) {
            bindLong(1, expe_id);
        }
    }
}
