/*
 * Holds one channel's set of thirteen values as an object that cannot change after construction.
 * The package-private constructor rejects a null name and stores every argument in a final field,
 * and the overridden ChannelInfo accessors return those fields unchanged. equals and hashCode read
 * the same thirteen values in the same order, so two instances of this class that compare equal
 * also hash alike. toString lists each value under its field name.
 */
package com.selmetix.data.expe.table;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class AutoValue_ChannelInfo extends ChannelInfo {

  private final long _id;

  private final String name;

  private final String value;

  private final String remark;

  private final Long integration_time;

  private final long expe_id;

  private final long neg_ct;

  private final long pos_ct_start;

  private final long pos_ct_end;

  private final String final_units;

  private final double std_curve_slope;

  private final double std_curve_intercept;

  private final double cell_conversion_factor;

  AutoValue_ChannelInfo(
      long _id,
      String name,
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
      double cell_conversion_factor) {
    this._id = _id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.value = value;
    this.remark = remark;
    this.integration_time = integration_time;
    this.expe_id = expe_id;
    this.neg_ct = neg_ct;
    this.pos_ct_start = pos_ct_start;
    this.pos_ct_end = pos_ct_end;
    this.final_units = final_units;
    this.std_curve_slope = std_curve_slope;
    this.std_curve_intercept = std_curve_intercept;
    this.cell_conversion_factor = cell_conversion_factor;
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

  @Nullable
  @Override
  public String value() {
    return value;
  }
  @Nullable
  @Override
  public String remark() {
    return remark;
  }
  @Nullable
  @Override
  public Long integration_time() {
    return integration_time;
  }
  @Override
  public long expe_id() {
    return expe_id;
  }

  @Override
  public long neg_ct() {
    return neg_ct;
  }
  @Override
  public long pos_ct_start() {
    return pos_ct_start;
  }
  @Override
  public long pos_ct_end() {
    return pos_ct_end;
  }

  @Nullable
  @Override
  public String final_units() {
    return final_units;
  }

  @Override
  public double std_curve_slope() {
    return std_curve_slope;
  }

  @Override
  public double std_curve_intercept() {
    return std_curve_intercept;
  }
  @Override
  public double cell_conversion_factor() {
    return cell_conversion_factor;
  }

  /**
   * Null fields print as the word null through string concatenation, and the doubles print in
   * their Double.toString form.
   */
  @Override
  public String toString() {
    return "ChannelInfo{"
        + "_id=" + _id + ", "
        + "name=" + name + ", "
        + "value=" + value + ", "
        + "remark=" + remark + ", "
        + "integration_time=" + integration_time + ", "
        + "expe_id=" + expe_id + ", "
        + "neg_ct=" + neg_ct + ", "
        + "pos_ct_start=" + pos_ct_start + ", "
        + "pos_ct_end=" + pos_ct_end + ", "
        + "final_units=" + final_units + ", "
        + "std_curve_slope=" + std_curve_slope + ", "
        + "std_curve_intercept=" + std_curve_intercept + ", "
        + "cell_conversion_factor=" + cell_conversion_factor
        + "}";
  }

  /**
   * Accepts any ChannelInfo, not only this class, and reads the other side through its accessors;
   * a null or non-ChannelInfo argument gives false. A nullable field matches when both sides are
   * null. The doubles are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0
   * differ, which keeps equals in step with hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChannelInfo) {
      ChannelInfo that = (ChannelInfo) o;
      return (this._id == that._id())
           && (this.name.equals(that.name()))
           && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
           && ((this.remark == null) ? (that.remark() == null) : this.remark.equals(that.remark()))
           && ((this.integration_time == null) ? (that.integration_time() == null) : this.integration_time.equals(that.integration_time()))
           && (this.expe_id == that.expe_id())
           && (this.neg_ct == that.neg_ct())
           && (this.pos_ct_start == that.pos_ct_start())
           && (this.pos_ct_end == that.pos_ct_end())
           && ((this.final_units == null) ? (that.final_units() == null) : this.final_units.equals(that.final_units()))
           && (Double.doubleToLongBits(this.std_curve_slope) == Double.doubleToLongBits(that.std_curve_slope()))
           && (Double.doubleToLongBits(this.std_curve_intercept) == Double.doubleToLongBits(that.std_curve_intercept()))
           && (Double.doubleToLongBits(this.cell_conversion_factor) == Double.doubleToLongBits(that.cell_conversion_factor()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in declaration order, multiplies by 1000003 (int overflow
   * simply wraps) and then XORs in that field's hash; a null field adds 0.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the high half of the long onto its low half, and the compound ^= narrows the result to
    // int by keeping the low 32 bits. With h$ = 1000003 and _id = 5, the step gives 1000003 ^ 5 =
    // 1000006.
    h$ ^= (_id >>> 32) ^ _id;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (value == null) ? 0 : value.hashCode();
    h$ *= 1000003;
    h$ ^= (remark == null) ? 0 : remark.hashCode();
    h$ *= 1000003;
    h$ ^= (integration_time == null) ? 0 : integration_time.hashCode();
    h$ *= 1000003;
    h$ ^= (expe_id >>> 32) ^ expe_id;
    h$ *= 1000003;
    h$ ^= (neg_ct >>> 32) ^ neg_ct;
    h$ *= 1000003;
    h$ ^= (pos_ct_start >>> 32) ^ pos_ct_start;
    h$ *= 1000003;
    h$ ^= (pos_ct_end >>> 32) ^ pos_ct_end;
    h$ *= 1000003;
    h$ ^= (final_units == null) ? 0 : final_units.hashCode();
    h$ *= 1000003;
    // Hashes the double's raw bits in the same way as the long fields, so this hash agrees with
    // the bit-based test in equals.
    h$ ^= (Double.doubleToLongBits(std_curve_slope) >>> 32) ^ Double.doubleToLongBits(std_curve_slope);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(std_curve_intercept) >>> 32) ^ Double.doubleToLongBits(std_curve_intercept);
    h$ *= 1000003;
    h$ ^= (Double.doubleToLongBits(cell_conversion_factor) >>> 32) ^ Double.doubleToLongBits(cell_conversion_factor);
    return h$;
  }

}
