/*
 * Turns channel rows into typed objects and typed values into maps ready for writing. FACTORY
 * wraps a Creator whose create forwards all thirteen column values unchanged to the
 * AutoValue_ChannelInfo constructor. Marshal fills its own ContentValues either from an existing
 * ChannelInfoModel or through chained setters. Each setter puts one key and returns the same
 * Marshal, so a later call for a column overwrites the earlier value.
 */
package com.selmetix.data.expe.table;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.data.expe.bean.ChannelInfoModel;

/**
 * Row type for an experiment's channels. FACTORY builds the AutoValue_ class, and Marshal builds
 * ContentValues for writes.
 */
public abstract class ChannelInfo implements ChannelInfoModel {

  /**
   * Static and final, so one Creator instance serves every row built through this factory.
   */
  public static final ChannelInfoModel.Factory<ChannelInfo> FACTORY =
      new Factory<>(new Creator<ChannelInfo>() {

        @Override
        public ChannelInfo create(long _id, @NonNull String name, @Nullable String value, @Nullable String remark, @Nullable Long integration_time, long expe_id, long neg_ct, long pos_ct_start, long pos_ct_end, @Nullable String final_units, double std_curve_slope, double std_curve_intercept, double cell_conversion_factor) {
          // Arguments are forwarded by position, so their order must match the
          // AutoValue_ChannelInfo constructor; swapping two values of the same type, such as
          // pos_ct_start and pos_ct_end, would still compile but store each value in the other
          // field.
          return new AutoValue_ChannelInfo(_id, name, value, remark, integration_time, expe_id, neg_ct, pos_ct_start, pos_ct_end, final_units, std_curve_slope, std_curve_intercept, cell_conversion_factor);
        }
      });

  /**
   * Collects column values under the column-name keys for writes. A null copy leaves the values
   * empty; a copy fills every column, including _id.
   */
  public static final class Marshal {

    /**
     * Each Marshal owns one map, and asContentValues hands out this same instance, so setters
     * called afterwards still change what the caller holds.
     */
    protected final ContentValues contentValues = new ContentValues();

    public Marshal(@Nullable ChannelInfoModel copy) {
      // The nullable fields value, remark, integration_time and final_units are copied as they
      // are, so a null becomes an explicit null entry rather than a missing key.
      if (copy != null) {
        _id(copy._id());
        name(copy.name());
        value(copy.value());
        remark(copy.remark());
        integration_time(copy.integration_time());
        expe_id(copy.expe_id());
        neg_ct(copy.neg_ct());
        pos_ct_start(copy.pos_ct_start());
        pos_ct_end(copy.pos_ct_end());
        final_units(copy.final_units());
        std_curve_slope(copy.std_curve_slope());
        std_curve_intercept(copy.std_curve_intercept());
        cell_conversion_factor(copy.cell_conversion_factor());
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

    public Marshal value(String value) {
      contentValues.put("value", value);

      return this;
    }

    public Marshal remark(String remark) {
      contentValues.put("remark", remark);

      return this;
    }

    /**
     * Boxed Long: a null here is put as a null value under integration_time, not skipped.
     */
    public Marshal integration_time(Long integration_time) {
      contentValues.put("integration_time", integration_time);

      return this;
    }

    public Marshal expe_id(long expe_id) {
      contentValues.put("expe_id", expe_id);

      return this;
    }

    public Marshal neg_ct(long neg_ct) {
      contentValues.put("neg_ct", neg_ct);

      return this;
    }

    public Marshal pos_ct_start(long pos_ct_start) {
      contentValues.put("pos_ct_start", pos_ct_start);

      return this;
    }

    public Marshal pos_ct_end(long pos_ct_end) {
      contentValues.put("pos_ct_end", pos_ct_end);

      return this;
    }

    public Marshal final_units(String final_units) {
      contentValues.put("final_units", final_units);

      return this;
    }

    /**
     * No range check is made; the double goes into the map exactly as passed, and the same holds
     * for the intercept and the conversion factor below.
     */
    public Marshal std_curve_slope(double std_curve_slope) {
      contentValues.put("std_curve_slope", std_curve_slope);

      return this;
    }

    public Marshal std_curve_intercept(double std_curve_intercept) {
      contentValues.put("std_curve_intercept", std_curve_intercept);

      return this;
    }

    public Marshal cell_conversion_factor(double cell_conversion_factor) {
      contentValues.put("cell_conversion_factor", cell_conversion_factor);

      return this;
    }
  }
}
