/*
 * Holds one record of twelve values, mostly long codes and ids plus the nullable strings quantity,
 * conc, conc_a and conc_n, as an object that cannot change after construction. The package-private
 * constructor rejects a null name and stores every argument in a final field, and the overridden
 * SampleInfo accessors return those fields unchanged. equals and hashCode use all twelve fields in
 * the same order, so two instances of this class that compare equal share a hash.
 */
package com.selmetix.data.expe.table;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class AutoValue_SampleInfo extends SampleInfo {

  private final long _id;

  private final String name;

  private final long type;

  private final long expe_id;

  private final long sample_type;

  private final String quantity;

  private final long units;

  private final long ext_method;

  private final long assay_id;

  private final String conc;

  private final String conc_a;

  private final String conc_n;

  /**
   * Only name is checked, and it throws a NullPointerException when null. quantity, conc, conc_a
   * and conc_n are kept as null when passed null, and the long arguments are stored without any
   * range check.
   */
  AutoValue_SampleInfo(
      long _id,
      String name,
      long type,
      long expe_id,
      long sample_type,
      @Nullable String quantity,
      long units,
      long ext_method,
      long assay_id,
      @Nullable String conc,
      @Nullable String conc_a,
      @Nullable String conc_n) {
    this._id = _id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.type = type;
    this.expe_id = expe_id;
    this.sample_type = sample_type;
    this.quantity = quantity;
    this.units = units;
    this.ext_method = ext_method;
    this.assay_id = assay_id;
    this.conc = conc;
    this.conc_a = conc_a;
    this.conc_n = conc_n;
  }

  @Override
  public long _id() {
    return _id;
  }

  @NonNull
  @Override
  public String name() {
    return name;
  }

  @Override
  public long type() {
    return type;
  }

  @Override
  public long expe_id() {
    return expe_id;
  }

  @Override
  public long sample_type() {
    return sample_type;
  }

  @Nullable
  @Override
  public String quantity() {
    return quantity;
  }

  @Override
  public long units() {
    return units;
  }

  @Override
  public long ext_method() {
    return ext_method;
  }

  @Override
  public long assay_id() {
    return assay_id;
  }

  @Nullable
  @Override
  public String conc() {
    return conc;
  }

  @Nullable
  @Override
  public String conc_a() {
    return conc_a;
  }

  @Nullable
  @Override
  public String conc_n() {
    return conc_n;
  }

  @Override
  public String toString() {
    return "SampleInfo{"
        + "_id=" + _id + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "expe_id=" + expe_id + ", "
        + "sample_type=" + sample_type + ", "
        + "quantity=" + quantity + ", "
        + "units=" + units + ", "
        + "ext_method=" + ext_method + ", "
        + "assay_id=" + assay_id + ", "
        + "conc=" + conc + ", "
        + "conc_a=" + conc_a + ", "
        + "conc_n=" + conc_n
        + "}";
  }

  /**
   * Accepts any SampleInfo through its accessors and returns false for a null argument or any
   * other type. Each nullable string matches when both sides are null or both sides are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SampleInfo) {
      SampleInfo that = (SampleInfo) o;
      return (this._id == that._id())
           && (this.name.equals(that.name()))
           && (this.type == that.type())
           && (this.expe_id == that.expe_id())
           && (this.sample_type == that.sample_type())
           && ((this.quantity == null) ? (that.quantity() == null) : this.quantity.equals(that.quantity()))
           && (this.units == that.units())
           && (this.ext_method == that.ext_method())
           && (this.assay_id == that.assay_id())
           && ((this.conc == null) ? (that.conc() == null) : this.conc.equals(that.conc()))
           && ((this.conc_a == null) ? (that.conc_a() == null) : this.conc_a.equals(that.conc_a()))
           && ((this.conc_n == null) ? (that.conc_n() == null) : this.conc_n.equals(that.conc_n()));
    }
    return false;
  }

  /**
   * Keeps the running hash in a long and casts it to int only at the end. Multiplication and XOR
   * never carry high bits down into low ones, so the returned int equals what an int accumulator
   * would give.
   */
  @Override
  public int hashCode() {
    long h$ = 1;
    h$ *= 1000003;
    h$ ^= (_id >>> 32) ^ _id;
    h$ *= 1000003;
    // The int from name.hashCode() is widened to long with sign extension; that only sets high
    // bits, which the final cast drops.
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (type >>> 32) ^ type;
    h$ *= 1000003;
    h$ ^= (expe_id >>> 32) ^ expe_id;
    h$ *= 1000003;
    h$ ^= (sample_type >>> 32) ^ sample_type;
    h$ *= 1000003;
    h$ ^= (quantity == null) ? 0 : quantity.hashCode();
    h$ *= 1000003;
    h$ ^= (units >>> 32) ^ units;
    h$ *= 1000003;
    h$ ^= (ext_method >>> 32) ^ ext_method;
    h$ *= 1000003;
    h$ ^= (assay_id >>> 32) ^ assay_id;
    h$ *= 1000003;
    h$ ^= (conc == null) ? 0 : conc.hashCode();
    h$ *= 1000003;
    h$ ^= (conc_a == null) ? 0 : conc_a.hashCode();
    h$ *= 1000003;
    h$ ^= (conc_n == null) ? 0 : conc_n.hashCode();
    // The cast keeps only the low 32 bits, so a running value of 0x1_0000_0005 returns 5.
    return (int)h$;
  }

}
