/*
 * Provides a shared SampleInfo factory and Marshal, a builder that collects twelve column values
 * into a ContentValues map. FACTORY's Creator passes its twelve arguments, in order, to
 * AutoValue_SampleInfo. Marshal either starts empty or is seeded from an existing SampleInfoModel.
 * Chained setters then add or replace keys before asContentValues hands over the map.
 */
package com.selmetix.data.expe.table;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.data.expe.bean.SampleInfoModel;

public abstract class SampleInfo implements SampleInfoModel {

  public static final SampleInfoModel.Factory<SampleInfo> FACTORY =
      new Factory<>(new Creator<SampleInfo>() {

        @Override
        public SampleInfo create(long id, @NonNull String name, long type, long expe_id, long sample_type, @NonNull String quantity, long units, long ext_method, long assay_id, String conc, String conc_a, String conc_n) {
          return new AutoValue_SampleInfo(id, name, type, expe_id, sample_type, quantity, units, ext_method, assay_id, conc, conc_a, conc_n);
        }
      });

  public static final class Marshal {

    /**
     * Each Marshal has one map, filled by the setters; a put replaces any earlier value under the
     * same key.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With a null copy nothing is written, so the map holds only keys set afterwards. With a copy,
     * all twelve keys are filled, including _id.
     */
    public Marshal(@Nullable SampleInfoModel copy) {
      if (copy != null) {
        _id(copy._id());

        name(copy.name());

        type(copy.type());

        expe_id(copy.expe_id());

        sample_type(copy.sample_type());

        quantity(copy.quantity());

        units(copy.units());

        ext_method(copy.ext_method());

        assay_id(copy.assay_id());

        conc(copy.conc());

        conc_a(copy.conc_a());

        conc_n(copy.conc_n());
      }
    }

    /**
     * Returns the live map rather than a copy, so setter calls made afterwards still change what
     * the caller holds.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Every setter returns this so calls chain. For example, new
     * Marshal(null).name(n).expe_id(e).asContentValues() yields exactly two keys.
     */
    public Marshal _id(long _id) {
      contentValues.put("_id", _id);

      return this;
    }

    public Marshal name(String name) {
      contentValues.put("name", name);

      return this;
    }

    public Marshal type(long type) {
      contentValues.put("type", type);

      return this;
    }

    public Marshal expe_id(long expe_id) {
      contentValues.put("expe_id", expe_id);

      return this;
    }

    public Marshal sample_type(long sample_type) {
      contentValues.put("sample_type", sample_type);

      return this;
    }

    public Marshal quantity(String quantity) {
      contentValues.put("quantity", quantity);

      return this;
    }

    public Marshal units(long units) {
      contentValues.put("units", units);

      return this;
    }

    public Marshal ext_method(long ext_method) {
      contentValues.put("ext_method", ext_method);

      return this;
    }

    public Marshal assay_id(long assay_id) {
      contentValues.put("assay_id", assay_id);

      return this;
    }

    public Marshal conc(String conc) {
      contentValues.put("conc", conc);

      return this;
    }

    public Marshal conc_a(String conc_a) {
      contentValues.put("conc_a", conc_a);

      return this;
    }

    public Marshal conc_n(String conc_n) {
      contentValues.put("conc_n", conc_n);

      return this;
    }
  }
}
