/*
 * Creates and migrates the on-device SQLite database that holds users, experiments with their
 * channels, samples and stages, and standard curves. Android's SQLiteOpenHelper calls onCreate
 * when the database file does not exist yet, and onUpgrade when the stored schema version is lower
 * than VERSION. onCreate writes the current schema in one pass, while onUpgrade replays numbered
 * steps that each add the columns or table one version introduced. An instance comes either from
 * the injected constructor or from the double-checked getInstance, which keeps one shared helper
 * in a static field. Every schema change must be made in both onCreate and a new step so that
 * fresh and upgraded databases agree.
 */
package com.selmetix.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Marked as a singleton for the injector, so injected users share one helper per component.
 * getInstance keeps its own static instance and never consults the injector, and the constructor
 * does not set that field, so the two paths hold separate objects.
 */
@Singleton
public class DbOpenHelper extends SQLiteOpenHelper {

    /**
     * Holds the helper created by getInstance. It is volatile so that a thread reading it outside
     * the lock sees a fully constructed object, which the double-checked locking below depends on.
     */
    public  static volatile DbOpenHelper instance;

    /**
     * Returns the shared helper and creates it on the first call. The outer null check skips the
     * lock once the helper exists. The inner check, made under the lock, stops two threads that
     * both saw null from each building a helper. Only the context passed on the first successful
     * call is kept; later context arguments are ignored.
     */
    public static DbOpenHelper getInstance(Context context) {
        if(instance == null){
             // Locks on the class object, the same monitor a static synchronized method would use.
             synchronized (DbOpenHelper.class){
                 if(instance == null){
                     instance = new DbOpenHelper(context);
                 }
             }
        }
        return instance;
    }

    /**
     * File name of the database in the app's private database directory. Changing it makes the
     * helper open a new, empty database rather than the existing one.
     */
    private static final String DB_NAME = "w_db";

    /**
     * Schema version recorded in the database file. Raising it makes SQLiteOpenHelper call
     * onUpgrade with the stored value as oldVersion and this value as newVersion. The upgrade
     * switch only has arms up to 12, so a new version needs matching arms and a step method.
     * Lowering it reaches the inherited onDowngrade, which this class does not override.
     */
    private static final int VERSION = 12;

    @Inject
    public DbOpenHelper(@NonNull Context context) {
        // Passes a null cursor factory, so the platform's default cursors are used. The database
        // is not opened here; it is opened, created or upgraded on the first getReadableDatabase
        // or getWritableDatabase call.
        super(context, DB_NAME, null, VERSION);
    }

    /**
     * Runs once, when the database file does not exist yet, and builds the version 12 schema
     * directly, so a fresh install never runs the upgrade steps. The SQL uses -- line comments and
     * CRLF line breaks, which SQLite accepts as comments and whitespace.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stores login credentials. _id uses AUTOINCREMENT, so ids of deleted rows are not handed
        // out again.
        db.execSQL("CREATE TABLE user(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    username TEXT NOT NULL,\r\n" +
                "    password TEXT NOT NULL\r\n" +
                ")");
        // One row per experiment. The columns from autoIntTime onward are the ones that upgrade
        // steps 3, 5, 6, 7, 9 and 12 add to older databases. Here several of them are NOT NULL,
        // while the ALTER TABLE steps add them as nullable, so inserts into a fresh database must
        // supply those values.
        db.execSQL("CREATE TABLE expe_info(\r\n" +
                "    --实验基本信息\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    name TEXT NOT NULL,\r\n" +
                "    device TEXT,\r\n" +
                "    millitime INTEGER NOT NULL,\r\n" +
                "    status INTEGER NOT NULL,\r\n" +
                "    status_desc TEXT NOT NULL,\r\n" +
                "\r\n" +
                "    finish_millitime INTEGER,\r\n" +
                "    during INTEGER,\r\n" +
                "\r\n" +
                "    --实验设置信息\r\n" +
                "    mode TEXT NOT NULL,\r\n" +
                "    startTemperature TEXT,\r\n" +
                "    endTemperature TEXT,\r\n" +
                "     autoIntTime INTEGER,\r\n" +
                "     device_id TEXT,\r\n" +
                "     overshot_time INTEGER,\r\n" +
                "     overshot_temp INTEGER,\r\n" +
                "     assay_id INTEGER NOT NULL,\r\n" +
                "     assay_name TEXT,\r\n" +
                "     ext_field_elution INTEGER NOT NULL,\r\n" +
                "     ext_field_test INTEGER NOT NULL,\r\n" +
                "     ext_lab_elution INTEGER NOT NULL,\r\n" +
                "     ext_lab_test INTEGER NOT NULL,\r\n" +
                "     auto_judge TEXT,\r\n" +
                "     hdr_mode INTEGER\r\n" +
                ")");
        // Per-channel results of an experiment, linked through expe_id. SQLite enforces the
        // FOREIGN KEY clause only when foreign key support is switched on for the connection, and
        // nothing in this class turns it on.
        db.execSQL("CREATE TABLE channel_info(\r\n" +
                "    --基本信息\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    name TEXT NOT NULL,\r\n" +
                "    value TEXT,\r\n" +
                "    remark TEXT,\r\n" +
                "    integration_time INTEGER,\r\n" +
                "    --外键\r\n" +
                "    expe_id INTEGER NOT NULL,\r\n" +
                "    neg_ct INTEGER NOT NULL,\r\n" +
                "    pos_ct_start INTEGER NOT NULL,\r\n" +
                "    pos_ct_end INTEGER NOT NULL,\r\n" +
                "    final_units TEXT,\r\n" +
                "    std_curve_slope REAL NOT NULL,\r\n" +
                "    std_curve_intercept REAL NOT NULL,\r\n" +
                "    cell_conversion_factor REAL NOT NULL,\r\n" +
                "    FOREIGN KEY(expe_id) REFERENCES expe_info(_id)\r\n" +
                "\r\n" +
                ")");
        // Samples that belong to an experiment through expe_id. The columns from sample_type
        // onward correspond to those that steps 7, 8, 10 and 11 add: sample_type, quantity, units
        // and ext_method in step 7, assay_id in step 8, conc in step 10, and conc_a and conc_n in
        // step 11.
        db.execSQL("CREATE TABLE sample_info(\r\n" +
                "    --实验基本信息\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    name TEXT NOT NULL,\r\n" +
                "    type INTEGER NOT NULL,\r\n" +
                "    --外键\r\n" +
                "    expe_id INTEGER NOT NULL,\r\n" +
                "    sample_type INTEGER NOT NULL,\r\n" +
                "    quantity TEXT,\r\n" +
                "    units INTEGER NOT NULL,\r\n" +
                "    ext_method INTEGER NOT NULL,\r\n" +
                "    assay_id INTEGER NOT NULL,\r\n" +
                "    conc TEXT,\r\n" +
                "    conc_a TEXT,\r\n" +
                "    conc_n TEXT,\r\n" +
                "    FOREIGN KEY(expe_id) REFERENCES expe_info(_id)\r\n" +
                "\r\n" +
                ")");
        // Stages of an experiment's run, linked by expe_id. temperature is the column that
        // upgradeToVersion4 adds. The -- comments after type, serialNumber, part_takepic and
        // cycling_id end at the CRLF, so each following column definition still parses.
        db.execSQL("CREATE TABLE stage_info(\r\n" +
                "    --实验基本信息\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    type INTEGER, --stage类型\r\n" +
                "    startScale REAL,\r\n" +
                "    curScale REAL,\r\n" +
                "    stepName TEXT,\r\n" +
                "\r\n" +
                "    serialNumber INTEGER,  --cyclingstage和part编号，\r\n" +
                "    cycling_count INTEGER,\r\n" +
                "\r\n" +
                "    part_takepic INTEGER,--partStage是否需要拍照\r\n" +
                "    cycling_id INTEGER,--part对应的cyclingstage\r\n" +
                "\r\n" +
                "    during INTEGER,--4.15增加\r\n" +
                "\r\n" +
                "    --外键\r\n" +
                "    expe_id INTEGER NOT NULL,\r\n" +
                "    --7.4增加\r\n" +
                "    temperature REAL,\r\n" +
                "    FOREIGN KEY(expe_id) REFERENCES expe_info(_id)\r\n" +
                "\r\n" +
                "\r\n" +
                "\r\n" +
                ")");
        // Standard curves with slope, intercept and r2, plus username and millitime. All eight
        // columns are built here at once, whereas an upgraded database gets the first five from
        // upgradeToVersion10 and the last three from upgradeToVersion11.
        db.execSQL("CREATE TABLE std_curve(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    name TEXT,\r\n" +
                "    chan TEXT,\r\n" +
                "    slope REAL,\r\n" +
                "    intercept REAL,\r\n" +
                "    r2 REAL,\r\n" +
                "    username TEXT,\r\n" +
                "    millitime INTEGER\r\n" +
                ")");
    }

    /**
     * Brings a database at oldVersion up to newVersion by running each upgradeToVersionN step from
     * oldVersion + 1 through newVersion in ascending order. For example, oldVersion 7 and
     * newVersion 12 take outer case 7 and then its inner case 12, which runs steps 8, 9, 10, 11
     * and 12. SQLiteOpenHelper runs this inside a transaction, so if any statement throws, the
     * whole upgrade rolls back and the stored version stays unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Prints the stored version to standard output, which Android routes to logcat.
        System.out.println("onUpgrade:oldVersion" + oldVersion);
        // The outer switch picks the starting version and each inner switch picks the target. A
        // pair with no arm, such as oldVersion 12 or a newVersion above 12, matches nothing and
        // runs no SQL, yet the helper still records the new version once this method returns.
        switch (oldVersion) {
            case 1:
                // When SQLiteOpenHelper calls this method, newVersion equals VERSION. With VERSION
                // at 12, the case 12 arm of each inner switch is the one normally reached, and the
                // lower arms serve other targets.
                switch (newVersion) {
                    case 2:
                        upgradeToVersion2(db);
                        break;
                    case 3:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        break;
                    case 4:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        break;
                    case 5:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        break;
                    case 6:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        break;
                    case 7:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        break;
                    case 8:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        break;
                    case 9:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    // Full chain from version 1, eleven steps in all. The steps must stay in this
                    // order because step 11 alters the std_curve table that step 10 creates.
                    case 12:
                        upgradeToVersion2(db);
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                // Without this break, control would fall into case 2 and replay steps 3 onward a
                // second time. SQLite's ALTER TABLE ADD COLUMN fails on a column that already
                // exists.
                break;
            // A version 2 database already has channel_info.integration_time, so every chain here
            // starts at step 3.
            case 2:
                switch (newVersion) {
                    case 3:
                        upgradeToVersion3(db);
                        break;
                    case 4:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        break;
                    case 5:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        break;
                    case 6:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        break;
                    case 7:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        break;
                    case 8:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        break;
                    case 9:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion3(db);
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                // Ends case 2, so a version 2 database does not also run the version 3 arms.
                break;
            // A version 3 database already has expe_info.autoIntTime, so each chain here starts at
            // step 4 and otherwise matches the chains above.
            case 3:
                switch (newVersion) {
                    case 4:
                        upgradeToVersion4(db);
                        break;
                    case 5:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        break;
                    case 6:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        break;
                    case 7:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        break;
                    case 8:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        break;
                    case 9:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion4(db);
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // A version 4 database already has stage_info.temperature, so chains start at step 5.
            case 4:
                switch (newVersion) {
                    case 5:
                        upgradeToVersion5(db);
                        break;
                    case 6:
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        break;
                    case 7:
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        break;
                    case 8:
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        break;
                    case 9:
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion5(db);
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // From version 5, target 12 runs steps 6 through 12, which is seven calls.
            case 5:
                switch (newVersion) {
                    case 6:
                        upgradeToVersion6(db);
                        break;
                    case 7:
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        break;
                    case 8:
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        break;
                    case 9:
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion6(db);
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // From version 6, every chain starts with step 7, the only step that alters expe_info,
            // sample_info and channel_info together.
            case 6:
                switch (newVersion) {
                    case 7:
                        upgradeToVersion7(db);
                        break;
                    case 8:
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        break;
                    case 9:
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion7(db);
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // A version 7 database still lacks sample_info.assay_id, so chains start at step 8.
            case 7:
                switch (newVersion) {
                    case 8:
                        upgradeToVersion8(db);
                        break;
                    case 9:
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion8(db);
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // A version 8 database already has sample_info.assay_id, so chains start at auto_judge
            // from step 9.
            case 8:
                switch (newVersion) {
                    case 9:
                        upgradeToVersion9(db);
                        break;
                    case 10:
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion9(db);
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // From version 9, every chain starts with step 10, which creates std_curve before step
            // 11 alters it.
            case 9:
                switch (newVersion) {
                    case 10:
                        upgradeToVersion10(db);
                        break;
                    case 11:
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion10(db);
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // A version 10 database already has std_curve, so step 11 can add r2, username and
            // millitime to it directly.
            case 10:
                switch (newVersion) {
                    case 11:
                        upgradeToVersion11(db);
                        break;
                    case 12:
                        upgradeToVersion11(db);
                        upgradeToVersion12(db);
                        break;
                }
                break;
            // Only one step remains from version 11. A version 13 would need a case 13 arm here
            // and in every inner switch above, plus a new outer case 12 arm.
            case 11:
                switch (newVersion) {
                    case 12:
                        upgradeToVersion12(db);
                        break;
                }
                break;
        }
    }

    /**
     * Adds integration_time to channel_info. The new column holds NULL in every existing row.
     */
    private void upgradeToVersion2(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE channel_info ADD COLUMN integration_time INTEGER");
    }

    /**
     * Adds autoIntTime to expe_info, so experiments saved before this step read it as NULL.
     */
    private void upgradeToVersion3(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE expe_info ADD COLUMN autoIntTime INTEGER");
    }

    /**
     * Adds temperature to stage_info as the same REAL column that onCreate declares.
     */
    private void upgradeToVersion4(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE stage_info ADD COLUMN temperature REAL");
    }

    /**
     * Adds device_id to expe_info as TEXT, the type onCreate uses for it.
     */
    private void upgradeToVersion5(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE expe_info ADD COLUMN device_id TEXT");
    }

    /**
     * Uses two separate statements because SQLite's ALTER TABLE adds only one column per
     * statement.
     */
    private void upgradeToVersion6(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE expe_info ADD COLUMN overshot_time INTEGER");
        db.execSQL("ALTER TABLE expe_info ADD COLUMN overshot_temp INTEGER");
    }

    /**
     * The largest step: it adds assay, sample, extraction and standard-curve columns across
     * expe_info, sample_info and channel_info. Columns declared DOUBLE take REAL affinity in
     * SQLite, the type onCreate uses for the same columns. None of these columns gets a default,
     * so rows that existed before the upgrade hold NULL in all of them, even though onCreate makes
     * several of them NOT NULL.
     */
    private void upgradeToVersion7(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE expe_info ADD COLUMN assay_id INTEGER");
        db.execSQL("ALTER TABLE sample_info ADD COLUMN sample_type INTEGER");
        db.execSQL("ALTER TABLE sample_info ADD COLUMN quantity TEXT");
        db.execSQL("ALTER TABLE sample_info ADD COLUMN units INTEGER");
        db.execSQL("ALTER TABLE sample_info ADD COLUMN ext_method INTEGER");
        db.execSQL("ALTER TABLE expe_info ADD COLUMN assay_name TEXT");
        db.execSQL("ALTER TABLE channel_info ADD COLUMN neg_ct TEXT");
        db.execSQL("ALTER TABLE channel_info ADD COLUMN pos_ct_start TEXT");
        db.execSQL("ALTER TABLE channel_info ADD COLUMN pos_ct_end TEXT");
        db.execSQL("ALTER TABLE expe_info ADD COLUMN ext_field_elution INTEGER");
        db.execSQL("ALTER TABLE expe_info ADD COLUMN ext_field_test INTEGER");
        db.execSQL("ALTER TABLE expe_info ADD COLUMN ext_lab_elution INTEGER");
        db.execSQL("ALTER TABLE expe_info ADD COLUMN ext_lab_test INTEGER");
        db.execSQL("ALTER TABLE channel_info ADD COLUMN final_units TEXT");
        db.execSQL("ALTER TABLE channel_info ADD COLUMN std_curve_slope DOUBLE");
        db.execSQL("ALTER TABLE channel_info ADD COLUMN std_curve_intercept DOUBLE");
        db.execSQL("ALTER TABLE channel_info ADD COLUMN cell_conversion_factor DOUBLE");
    }

    /**
     * Adds assay_id to sample_info; expe_info already received its own assay_id in step 7.
     */
    private void upgradeToVersion8(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE sample_info ADD COLUMN assay_id INTEGER");
    }

    /**
     * Adds auto_judge to expe_info as TEXT.
     */
    private void upgradeToVersion9(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE expe_info ADD COLUMN auto_judge TEXT");
    }

    /**
     * Adds conc to sample_info and creates std_curve with its first five columns, which step 11
     * relies on. CREATE TABLE has no IF NOT EXISTS here, so running this step on a database that
     * already has std_curve throws, and inside the upgrade transaction that rolls the upgrade
     * back.
     */
    private void upgradeToVersion10(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE sample_info ADD COLUMN conc TEXT");
        db.execSQL("CREATE TABLE std_curve(" +
                "_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT ," +
                "name TEXT, " +
                "chan TEXT, " +
                "slope REAL," +
                "intercept REAL);");

    }

    /**
     * Adds the two remaining concentration columns to sample_info and completes std_curve with r2,
     * username and millitime, which gives it the same eight columns onCreate declares.
     */
    private void upgradeToVersion11(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE sample_info ADD COLUMN conc_a TEXT");
        db.execSQL("ALTER TABLE sample_info ADD COLUMN conc_n TEXT");
        db.execSQL("ALTER TABLE std_curve ADD COLUMN r2 REAL");
        db.execSQL("ALTER TABLE std_curve ADD COLUMN username TEXT");
        db.execSQL("ALTER TABLE std_curve ADD COLUMN millitime INTEGER");
    }

    /**
     * The latest step adds hdr_mode to expe_info, the last column onCreate lists for that table.
     */
    private void upgradeToVersion12(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE expe_info ADD COLUMN hdr_mode INTEGER");
    }
}
