/*
 * Converts program-step rows to typed objects and typed values to ContentValues for writes.
 * FACTORY wraps a Creator whose create forwards all twelve column values in order to the
 * AutoValue_StageInfo constructor. Marshal fills one ContentValues it owns, either from an
 * existing StageInfoModel or through chained setters that each put one column key and return the
 * same Marshal.
 */
package com.selmetix.data.expe.table;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.data.expe.bean.StageInfoModel;

/**
 * Row type for an experiment's program steps. FACTORY builds the AutoValue_ class, and Marshal
 * builds ContentValues for writes.
 */
public abstract class StageInfo implements StageInfoModel {

  public static final StageInfoModel.Factory<StageInfo> FACTORY =
      new Factory<>(new Creator<StageInfo>() {

        @Override
        public StageInfo create(long _id, @Nullable Long type, @Nullable Double startScale, @Nullable Double curScale, @Nullable String stepName, @Nullable Long serialNumber, @Nullable Long cycling_count, @Nullable Long part_takepic, @Nullable Long cycling_id, @Nullable Long during, long expe_id, @Nullable Double temperature) {
          // The order must match the AutoValue_StageInfo constructor; six parameters are nullable
          // Longs, so a swap among type, serialNumber, cycling_count, part_takepic, cycling_id and
          // during would compile unnoticed.
          return new AutoValue_StageInfo(_id, type, startScale, curScale, stepName, serialNumber, cycling_count, part_takepic, cycling_id, during, expe_id, temperature);
        }
      });

  /**
   * Collects column values under the column-name keys for writes. A null copy leaves the values
   * empty; a copy fills every column, including _id.
   */
  public static final class Marshal {

    /**
     * The same instance is returned by asContentValues, so it keeps reflecting later setter calls.
     */
    protected final ContentValues contentValues = new ContentValues();

    public Marshal(@Nullable StageInfoModel copy) {
      // Only _id and expe_id are primitive; the other ten columns are boxed or String, so any null
      // among them is copied as an explicit null entry.
      if (copy != null) {
        _id(copy._id());
        type(copy.type());
        startScale(copy.startScale());
        curScale(copy.curScale());
        stepName(copy.stepName());
        serialNumber(copy.serialNumber());
        cycling_count(copy.cycling_count());
        part_takepic(copy.part_takepic());
        cycling_id(copy.cycling_id());
        during(copy.during());
        expe_id(copy.expe_id());
        temperature(copy.temperature());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put("_id", _id);

      return this;
    }

    public Marshal type(Long type) {
      contentValues.put("type", type);

      return this;
    }

    /**
     * startScale and curScale take a boxed Double, stored as passed with no range check; null is
     * allowed.
     */
    public Marshal startScale(Double startScale) {
      contentValues.put("startScale", startScale);

      return this;
    }

    public Marshal curScale(Double curScale) {
      contentValues.put("curScale", curScale);

      return this;
    }

    public Marshal stepName(String stepName) {
      contentValues.put("stepName", stepName);

      return this;
    }

    public Marshal serialNumber(Long serialNumber) {
      contentValues.put("serialNumber", serialNumber);

      return this;
    }

    public Marshal cycling_count(Long cycling_count) {
      contentValues.put("cycling_count", cycling_count);

      return this;
    }

    public Marshal part_takepic(Long part_takepic) {
      contentValues.put("part_takepic", part_takepic);

      return this;
    }

    public Marshal cycling_id(Long cycling_id) {
      contentValues.put("cycling_id", cycling_id);

      return this;
    }

    public Marshal during(Long during) {
      contentValues.put("during", during);

      return this;
    }

    /**
     * Primitive long, so this key can never hold null; 0 is written as 0.
     */
    public Marshal expe_id(long expe_id) {
      contentValues.put("expe_id", expe_id);

      return this;
    }

    public Marshal temperature(Double temperature) {
      contentValues.put("temperature", temperature);

      return this;
    }
  }
}
