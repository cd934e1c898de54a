/*
 * Converts experiment rows to typed objects and typed values to ContentValues for writes. FACTORY
 * wraps a Creator whose create forwards all twenty-three column values in order to the
 * AutoValue_ExpeInfo constructor. Marshal owns one ContentValues, which it fills either from an
 * existing ExpeInfoModel or through chained setters. Each setter puts one column-name key and
 * returns the same Marshal, and repeating a setter replaces that column's value.
 */
package com.selmetix.data.expe.table;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.data.expe.bean.ExpeInfoModel;

/**
 * Row type for experiments. FACTORY builds the AutoValue_ class, and Marshal builds ContentValues
 * for writes.
 */
public abstract class ExpeInfo implements ExpeInfoModel {

  /**
   * One static Creator instance is shared by every ExpeInfo built through this factory.
   */
  public static final ExpeInfoModel.Factory<ExpeInfo> FACTORY =
      new Factory<>(new Creator<ExpeInfo>() {

        @Override
        public ExpeInfo create(long _id, @NonNull String name, @Nullable String device, long millitime, long status, @NonNull String status_desc, @Nullable Long finish_millitime, @Nullable Long during, @NonNull String mode, @Nullable String startTemperature, @Nullable String endTemperature, @Nullable Long autoIntTime, @Nullable String device_id, @Nullable Long overshot_time, @Nullable Long overshot_temp, long assay_id, @Nullable String assay_name, long ext_field_elution, long ext_field_test, long ext_lab_elution, long ext_lab_test, @Nullable String auto_judge, @Nullable Long hdr_mode) {
          // Forwarding is by position, so the order must match the AutoValue_ExpeInfo constructor;
          // runs of parameters with the same type, such as the four long ext_ fields or
          // startTemperature and endTemperature, would still compile if swapped but would land in
          // the wrong fields.
          return new AutoValue_ExpeInfo(_id, name, device, millitime, status, status_desc, finish_millitime, during, mode, startTemperature, endTemperature, autoIntTime, device_id, overshot_time, overshot_temp, assay_id, assay_name, ext_field_elution, ext_field_test, ext_lab_elution, ext_lab_test, auto_judge, hdr_mode);
        }
      });

  /**
   * Collects column values under the column-name keys for writes. A null copy leaves the values
   * empty; a copy fills every column, including _id.
   */
  public static final class Marshal {

    /**
     * Returned by reference from asContentValues, so later setter calls on this Marshal still
     * change the map the caller already holds.
     */
    protected final ContentValues contentValues = new ContentValues();

    public Marshal(@Nullable ExpeInfoModel copy) {
      // The constructor does no null checks of its own: nullable columns such as device,
      // finish_millitime or hdr_mode are copied as explicit null entries, and primitive columns
      // such as status always get a number, with 0 written as 0.
      if (copy != null) {
        _id(copy._id());
        name(copy.name());
        device(copy.device());
        millitime(copy.millitime());
        status(copy.status());
        status_desc(copy.status_desc());
        finish_millitime(copy.finish_millitime());
        during(copy.during());
        mode(copy.mode());
        startTemperature(copy.startTemperature());
        endTemperature(copy.endTemperature());
        autoIntTime(copy.autoIntTime());
        device_id(copy.device_id());
        overshot_time(copy.overshot_time());
        overshot_temp(copy.overshot_temp());
        assay_id(copy.assay_id());
        assay_name(copy.assay_name());
        ext_field_elution(copy.ext_field_elution());
        ext_field_test(copy.ext_field_test());
        ext_lab_elution(copy.ext_lab_elution());
        ext_lab_test(copy.ext_lab_test());
        auto_judge(copy.auto_judge());
        hdr_mode(copy.hdr_mode());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put("_id", _id);

      return this;
    }

    public Marshal name(String name) {
      contentValues.put("name", name);

      return this;
    }

    public Marshal device(String device) {
      contentValues.put("device", device);

      return this;
    }

    /**
     * millitime takes a primitive long, so this key can never hold null; finish_millitime below is
     * boxed and can.
     */
    public Marshal millitime(long millitime) {
      contentValues.put("millitime", millitime);

      return this;
    }

    public Marshal status(long status) {
      contentValues.put("status", status);

      return this;
    }

    public Marshal status_desc(String status_desc) {
      contentValues.put("status_desc", status_desc);

      return this;
    }

    public Marshal finish_millitime(Long finish_millitime) {
      contentValues.put("finish_millitime", finish_millitime);

      return this;
    }

    public Marshal during(Long during) {
      contentValues.put("during", during);

      return this;
    }

    public Marshal mode(String mode) {
      contentValues.put("mode", mode);

      return this;
    }

    /**
     * Temperatures are kept as strings, so no numeric parsing or range check happens before they
     * enter the map.
     */
    public Marshal startTemperature(String startTemperature) {
      contentValues.put("startTemperature", startTemperature);

      return this;
    }

    public Marshal endTemperature(String endTemperature) {
      contentValues.put("endTemperature", endTemperature);

      return this;
    }

    /**
     * Boxed like overshot_time, overshot_temp and hdr_mode, so each of these may be put as null.
     */
    public Marshal autoIntTime(Long autoIntTime) {
      contentValues.put("autoIntTime", autoIntTime);

      return this;
    }

    public Marshal device_id(String device_id) {
      contentValues.put("device_id", device_id);

      return this;
    }

    public Marshal overshot_time(Long overshot_time) {
      contentValues.put("overshot_time", overshot_time);

      return this;
    }

    public Marshal overshot_temp(Long overshot_temp) {
      contentValues.put("overshot_temp", overshot_temp);

      return this;
    }

    public Marshal assay_id(long assay_id) {
      contentValues.put("assay_id", assay_id);

      return this;
    }

    public Marshal assay_name(String assay_name) {
      contentValues.put("assay_name", assay_name);

      return this;
    }

    /**
     * The four ext_ setters take primitive longs and each writes its own key, so a value passed to
     * the wrong setter goes in unnoticed.
     */
    public Marshal ext_field_elution(long ext_field_elution) {
      contentValues.put("ext_field_elution", ext_field_elution);

      return this;
    }

    public Marshal ext_field_test(long ext_field_test) {
      contentValues.put("ext_field_test", ext_field_test);

      return this;
    }

    public Marshal ext_lab_elution(long ext_lab_elution) {
      contentValues.put("ext_lab_elution", ext_lab_elution);

      return this;
    }

    public Marshal ext_lab_test(long ext_lab_test) {
      contentValues.put("ext_lab_test", ext_lab_test);

      return this;
    }

    public Marshal auto_judge(String auto_judge) {
      contentValues.put("auto_judge", auto_judge);

      return this;
    }

    public Marshal hdr_mode(Long hdr_mode) {
      contentValues.put("hdr_mode", hdr_mode);

      return this;
    }
  }
}
