/*
 * Immutable value holder for eight StdCurveInfo values: _id is a primitive long and the other
 * seven may be null. The constructor stores them in final fields, and the accessors return them
 * unchanged. toString, equals and hashCode each cover all eight values in the same order.
 * StdCurveInfo.FACTORY is the shown code that creates instances.
 */
package com.selmetix.data.expe.table;

import androidx.annotation.Nullable;

/**
 * Final, and its constructor has no access modifier, so only classes in this package can create
 * instances.
 */
final class AutoValue_StdCurveInfo extends StdCurveInfo {

  private final long _id;

  private final String name;

  private final String chan;

  private final Double slope;

  private final Double intercept;

  private final Double r2;

  private final String username;

  private final Long millitime;

  /**
   * Arguments are positional. slope, intercept and r2 are all Double, so passing them out of order
   * compiles yet fills the wrong fields.
   */
  AutoValue_StdCurveInfo(
      long _id,
      @Nullable String name,
      @Nullable String chan,
      @Nullable Double slope,
      @Nullable Double intercept,
      @Nullable Double r2,
      @Nullable String username,
      @Nullable Long millitime) {
    this._id = _id;
    this.name = name;
    this.chan = chan;
    this.slope = slope;
    this.intercept = intercept;
    this.r2 = r2;
    this.username = username;
    this.millitime = millitime;
  }

  @Override
  public long _id() {
    return _id;
  }

  @Nullable
  @Override
  public String name() {
    return name;
  }

  @Nullable
  @Override
  public String chan() {
    return chan;
  }

  @Nullable
  @Override
  public Double slope() {
    return slope;
  }

  @Nullable
  @Override
  public Double intercept() {
    return intercept;
  }

  @Nullable
  @Override
  public Double r2() {
    return r2;
  }

  @Nullable
  @Override
  public String username() {
    return username;
  }

  @Nullable
  @Override
  public Long millitime() {
    return millitime;
  }

  @Override
  public String toString() {
    return "StdCurveInfo{"
        + "_id=" + _id
        + ", name=" + name
        + ", chan=" + chan
        + ", slope=" + slope
        + ", intercept=" + intercept
        + ", r2=" + r2
        + ", username=" + username
        + ", millitime=" + millitime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StdCurveInfo) {
      StdCurveInfo that = (StdCurveInfo) o;
      // Each field is compared null-safely. Double.equals treats two NaN values as equal and 0.0
      // as different from -0.0, which matters for slope, intercept and r2.
      return (this._id == that._id())
           && (this.name == null ? that.name() == null : this.name.equals(that.name()))
           && (this.chan == null ? that.chan() == null : this.chan.equals(that.chan()))
           && (this.slope == null ? that.slope() == null : this.slope.equals(that.slope()))
           && (this.intercept == null ? that.intercept() == null : this.intercept.equals(that.intercept()))
           && (this.r2 == null ? that.r2() == null : this.r2.equals(that.r2()))
           && (this.username == null ? that.username() == null : this.username.equals(that.username()))
           && (this.millitime == null ? that.millitime() == null : this.millitime.equals(that.millitime()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting at 1, each of the eight steps multiplies by 1000003 with int wraparound and XORs in
    // one field's hash, with a null field adding 0. Because it uses the same values as equals,
    // equal objects hash alike.
    int h = 1;
    h *= 1000003;
    // Folds the long _id into an int by XORing its high and low 32-bit halves.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= (name == null) ? 0 : name.hashCode();
    h *= 1000003;
    h ^= (chan == null) ? 0 : chan.hashCode();
    h *= 1000003;
    h ^= (slope == null) ? 0 : slope.hashCode();
    h *= 1000003;
    h ^= (intercept == null) ? 0 : intercept.hashCode();
    h *= 1000003;
    h ^= (r2 == null) ? 0 : r2.hashCode();
    h *= 1000003;
    h ^= (username == null) ? 0 : username.hashCode();
    h *= 1000003;
    h ^= (millitime == null) ? 0 : millitime.hashCode();
    return h;
  }

}
