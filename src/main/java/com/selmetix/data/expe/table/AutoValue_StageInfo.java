/*
 * Immutable value holder for twelve StageInfo values. The constructor stores them in final fields,
 * and each accessor returns its field as stored. toString, equals and hashCode all cover the same
 * twelve values in declaration order. Only _id and expe_id are primitive longs; the other ten may
 * be null, so every comparison and hash step has a null branch. Adding a field means changing the
 * constructor, toString, equals and hashCode together.
 */
package com.selmetix.data.expe.table;

import androidx.annotation.Nullable;

/**
 * Final, and its constructor has no access modifier, so only classes in this package can create
 * instances.
 */
final class AutoValue_StageInfo extends StageInfo {

  /**
   * One of the two primitive fields: it is never null, compares with ==, and is hashed by folding
   * its two 32-bit halves.
   */
  private final long _id;

  private final Long type;

  private final Double startScale;

  private final Double curScale;

  private final String stepName;

  private final Long serialNumber;

  private final Long cycling_count;

  private final Long part_takepic;

  private final Long cycling_id;

  private final Long during;

  private final long expe_id;

  private final Double temperature;

  /**
   * Stores each argument as given. Arguments are positional, so swapping two of the same type,
   * such as type and serialNumber (both Long), compiles but fills the wrong fields.
   */
  AutoValue_StageInfo(
      long _id,
      @Nullable Long type,
      @Nullable Double startScale,
      @Nullable Double curScale,
      @Nullable String stepName,
      @Nullable Long serialNumber,
      @Nullable Long cycling_count,
      @Nullable Long part_takepic,
      @Nullable Long cycling_id,
      @Nullable Long during,
      long expe_id,
      @Nullable Double temperature) {
    this._id = _id;
    this.type = type;
    this.startScale = startScale;
    this.curScale = curScale;
    this.stepName = stepName;
    this.serialNumber = serialNumber;
    this.cycling_count = cycling_count;
    this.part_takepic = part_takepic;
    this.cycling_id = cycling_id;
    this.during = during;
    this.expe_id = expe_id;
    this.temperature = temperature;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Nullable
  @Override
  public Long type() {
    return type;
  }

  @Nullable
  @Override
  public Double startScale() {
    return startScale;
  }

  @Nullable
  @Override
  public Double curScale() {
    return curScale;
  }

  @Nullable
  @Override
  public String stepName() {
    return stepName;
  }

  @Nullable
  @Override
  public Long serialNumber() {
    return serialNumber;
  }

  @Nullable
  @Override
  public Long cycling_count() {
    return cycling_count;
  }

  @Nullable
  @Override
  public Long part_takepic() {
    return part_takepic;
  }

  @Nullable
  @Override
  public Long cycling_id() {
    return cycling_id;
  }

  @Nullable
  @Override
  public Long during() {
    return during;
  }

  @Override
  public long expe_id() {
    return expe_id;
  }

  @Nullable
  @Override
  public Double temperature() {
    return temperature;
  }

  /**
   * A null field prints as the text null through string concatenation, so a null stepName and the
   * string "null" look the same here.
   */
  @Override
  public String toString() {
    return "StageInfo{"
        + "_id=" + _id
        + ", type=" + type
        + ", startScale=" + startScale
        + ", curScale=" + curScale
        + ", stepName=" + stepName
        + ", serialNumber=" + serialNumber
        + ", cycling_count=" + cycling_count
        + ", part_takepic=" + part_takepic
        + ", cycling_id=" + cycling_id
        + ", during=" + during
        + ", expe_id=" + expe_id
        + ", temperature=" + temperature
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StageInfo instance qualifies, not just this class, and the other side's values are read
    // through its accessors rather than its fields.
    if (o instanceof StageInfo) {
      StageInfo that = (StageInfo) o;
      // Two nulls count as equal. Double fields follow Double.equals, so 0.0 and -0.0 differ while
      // two NaN values match.
      return (this._id == that._id())
           && (this.type == null ? that.type() == null : this.type.equals(that.type()))
           && (this.startScale == null ? that.startScale() == null : this.startScale.equals(that.startScale()))
           && (this.curScale == null ? that.curScale() == null : this.curScale.equals(that.curScale()))
           && (this.stepName == null ? that.stepName() == null : this.stepName.equals(that.stepName()))
           && (this.serialNumber == null ? that.serialNumber() == null : this.serialNumber.equals(that.serialNumber()))
           && (this.cycling_count == null ? that.cycling_count() == null : this.cycling_count.equals(that.cycling_count()))
           && (this.part_takepic == null ? that.part_takepic() == null : this.part_takepic.equals(that.part_takepic()))
           && (this.cycling_id == null ? that.cycling_id() == null : this.cycling_id.equals(that.cycling_id()))
           && (this.during == null ? that.during() == null : this.during.equals(that.during()))
           && (this.expe_id == that.expe_id())
           && (this.temperature == null ? that.temperature() == null : this.temperature.equals(that.temperature()));
    }
    return false;
  }

  /**
   * Uses the same twelve values as equals, so equal objects give equal hashes.
   */
  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 with int wraparound, then XORs in one field's hash; a null
    // adds 0 but still passes through the multiply. With _id 5, the first step gives 1000003, and
    // 1000003 XOR 5 is 1000006.
    int h = 1;
    h *= 1000003;
    // Folds the long into an int by XORing its high 32 bits onto its low 32 bits; for 5 the high
    // half is 0, so the result is 5.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (startScale == null) ? 0 : startScale.hashCode();
    h *= 1000003;
    h ^= (curScale == null) ? 0 : curScale.hashCode();
    h *= 1000003;
    h ^= (stepName == null) ? 0 : stepName.hashCode();
    h *= 1000003;
    h ^= (serialNumber == null) ? 0 : serialNumber.hashCode();
    h *= 1000003;
    h ^= (cycling_count == null) ? 0 : cycling_count.hashCode();
    h *= 1000003;
    h ^= (part_takepic == null) ? 0 : part_takepic.hashCode();
    h *= 1000003;
    h ^= (cycling_id == null) ? 0 : cycling_id.hashCode();
    h *= 1000003;
    h ^= (during == null) ? 0 : during.hashCode();
    h *= 1000003;
    h ^= (int) ((expe_id >>> 32) ^ expe_id);
    h *= 1000003;
    h ^= (temperature == null) ? 0 : temperature.hashCode();
    return h;
  }

}
