/*
 * Holds one record of twenty-three values as an object that cannot change after construction. The
 * package-private constructor insists on non-null name, status_desc and mode, and stores every
 * argument in a final field. The overridden ExpeInfo accessors return those fields as they are.
 * equals, hashCode and toString each walk the fields in declaration order, so two instances of
 * this class that compare equal share a hash. Because every field is final and holds a String, a
 * Long or a primitive, an instance can be shared between callers without copying.
 */
package com.selmetix.data.expe.table;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class AutoValue_ExpeInfo extends ExpeInfo {

  private final long _id;

  private final String name;

  private final String device;

  private final long millitime;

  private final long status;

  private final String status_desc;

  /**
   * The boxed Long fields, such as finish_millitime, during, autoIntTime, overshot_time,
   * overshot_temp and hdr_mode, may hold null, whereas the primitive long fields always hold a
   * number.
   */
  private final Long finish_millitime;

  private final Long during;

  private final String mode;

  private final String startTemperature;

  private final String endTemperature;

  private final Long autoIntTime;

  private final String device_id;

  private final Long overshot_time;

  private final Long overshot_temp;

  private final long assay_id;

  private final String assay_name;

  private final long ext_field_elution;

  private final long ext_field_test;

  private final long ext_lab_elution;

  private final long ext_lab_test;

  private final String auto_judge;

  private final Long hdr_mode;

  /**
   * Three strings are mandatory: name, status_desc and mode. Each one throws a
   * NullPointerException naming the field when it is null, and the checks run in that order, so a
   * call with both name and mode null reports name. Every other reference argument may be null and
   * is stored exactly as given.
   */
  AutoValue_ExpeInfo(
      long _id,
      String name,
      @Nullable String device,
      long millitime,
      long status,
      String status_desc,
      @Nullable Long finish_millitime,
      @Nullable Long during,
      String mode,
      @Nullable String startTemperature,
      @Nullable String endTemperature,
      @Nullable Long autoIntTime,
      @Nullable String device_id,
      @Nullable Long overshot_time,
      @Nullable Long overshot_temp,
      long assay_id,
      @Nullable String assay_name,
      long ext_field_elution,
      long ext_field_test,
      long ext_lab_elution,
      long ext_lab_test,
      @Nullable String auto_judge,
      @Nullable Long hdr_mode) {
    this._id = _id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.device = device;
    this.millitime = millitime;
    this.status = status;
    if (status_desc == null) {
      throw new NullPointerException("Null status_desc");
    }
    this.status_desc = status_desc;
    this.finish_millitime = finish_millitime;
    this.during = during;
    if (mode == null) {
      throw new NullPointerException("Null mode");
    }
    this.mode = mode;
    this.startTemperature = startTemperature;
    this.endTemperature = endTemperature;
    this.autoIntTime = autoIntTime;
    this.device_id = device_id;
    this.overshot_time = overshot_time;
    this.overshot_temp = overshot_temp;
    this.assay_id = assay_id;
    this.assay_name = assay_name;
    this.ext_field_elution = ext_field_elution;
    this.ext_field_test = ext_field_test;
    this.ext_lab_elution = ext_lab_elution;
    this.ext_lab_test = ext_lab_test;
    this.auto_judge = auto_judge;
    this.hdr_mode = hdr_mode;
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
  public String device() {
    return device;
  }
  @Override
  public long millitime() {
    return millitime;
  }

  @Override
  public long status() {
    return status;
  }
  @NonNull
  @Override
  public String status_desc() {
    return status_desc;
  }
  /**
   * Returns null when no value was given, so unboxing it straight into a long would throw a
   * NullPointerException; the other boxed accessors behave the same way.
   */
  @Nullable
  @Override
  public Long finish_millitime() {
    return finish_millitime;
  }
  @Nullable
  @Override
  public Long during() {
    return during;
  }
  @NonNull
  @Override
  public String mode() {
    return mode;
  }
  @Nullable
  @Override
  public String startTemperature() {
    return startTemperature;
  }
  @Nullable
  @Override
  public String endTemperature() {
    return endTemperature;
  }
  @Nullable
  @Override
  public Long autoIntTime() {
    return autoIntTime;
  }
  @Nullable
  @Override
  public String device_id() {
    return device_id;
  }
  @Nullable
  @Override
  public Long overshot_time() {
    return overshot_time;
  }
  @Nullable
  @Override
  public Long overshot_temp() {
    return overshot_temp;
  }
  @Override
  public long assay_id() {
    return assay_id;
  }
  @Nullable
  @Override
  public String assay_name() {
    return assay_name;
  }
  @Override
  public long ext_field_elution() {
    return ext_field_elution;
  }
  @Override
  public long ext_field_test() {
    return ext_field_test;
  }
  @Override
  public long ext_lab_elution() {
    return ext_lab_elution;
  }
  @Override
  public long ext_lab_test() {
    return ext_lab_test;
  }
  @Nullable
  @Override
  public String auto_judge() {
    return auto_judge;
  }
  @Nullable
  @Override
  public Long hdr_mode() {
    return hdr_mode;
  }

  /**
   * Null fields print as the word null, so a missing value cannot be told apart from a string that
   * actually contains null.
   */
  @Override
  public String toString() {
    return "ExpeInfo{"
        + "_id=" + _id + ", "
        + "name=" + name + ", "
        + "device=" + device + ", "
        + "millitime=" + millitime + ", "
        + "status=" + status + ", "
        + "status_desc=" + status_desc + ", "
        + "finish_millitime=" + finish_millitime + ", "
        + "during=" + during + ", "
        + "mode=" + mode + ", "
        + "startTemperature=" + startTemperature + ", "
        + "endTemperature=" + endTemperature + ", "
        + "autoIntTime=" + autoIntTime + ", "
        + "device_id=" + device_id + ", "
        + "overshot_time=" + overshot_time + ", "
        + "overshot_temp=" + overshot_temp + ", "
        + "assay_id=" + assay_id + ", "
        + "assay_name=" + assay_name + ", "
        + "ext_field_elution=" + ext_field_elution + ", "
        + "ext_field_test=" + ext_field_test + ", "
        + "ext_lab_elution=" + ext_lab_elution + ", "
        + "ext_lab_test=" + ext_lab_test + ", "
        + "auto_judge=" + auto_judge + ", "
        + "hdr_mode=" + hdr_mode
        + "}";
  }

  /**
   * Compares against any ExpeInfo through its accessors and stops at the first field that differs;
   * a null or non-ExpeInfo argument gives false. name, status_desc and mode call equals directly
   * because the constructor keeps them non-null. Each nullable field counts as equal only when
   * both sides are null or both sides are equal by value, so two Long objects holding 7 match even
   * if they are different objects.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExpeInfo) {
      ExpeInfo that = (ExpeInfo) o;
      return (this._id == that._id())
           && (this.name.equals(that.name()))
           && ((this.device == null) ? (that.device() == null) : this.device.equals(that.device()))
           && (this.millitime == that.millitime())
           && (this.status == that.status())
           && (this.status_desc.equals(that.status_desc()))
           && ((this.finish_millitime == null) ? (that.finish_millitime() == null) : this.finish_millitime.equals(that.finish_millitime()))
           && ((this.during == null) ? (that.during() == null) : this.during.equals(that.during()))
           && (this.mode.equals(that.mode()))
           && ((this.startTemperature == null) ? (that.startTemperature() == null) : this.startTemperature.equals(that.startTemperature()))
           && ((this.endTemperature == null) ? (that.endTemperature() == null) : this.endTemperature.equals(that.endTemperature()))
           && ((this.autoIntTime == null) ? (that.autoIntTime() == null) : this.autoIntTime.equals(that.autoIntTime()))
           && ((this.device_id == null) ? (that.device_id() == null) : this.device_id.equals(that.device_id()))
           && ((this.overshot_time == null) ? (that.overshot_time() == null) : this.overshot_time.equals(that.overshot_time()))
           && ((this.overshot_temp == null) ? (that.overshot_temp() == null) : this.overshot_temp.equals(that.overshot_temp()))
           && (this.assay_id == that.assay_id())
           && ((this.assay_name == null) ? (that.assay_name() == null) : this.assay_name.equals(that.assay_name()))
           && (this.ext_field_elution == that.ext_field_elution())
           && (this.ext_field_test == that.ext_field_test())
           && (this.ext_lab_elution == that.ext_lab_elution())
           && (this.ext_lab_test == that.ext_lab_test())
           && ((this.auto_judge == null) ? (that.auto_judge() == null) : this.auto_judge.equals(that.auto_judge()))
           && ((this.hdr_mode == null) ? (that.hdr_mode() == null) : this.hdr_mode.equals(that.hdr_mode()));
    }
    return false;
  }

  /**
   * Mixes the fields in the same order as equals. Each step multiplies the running int by 1000003,
   * letting overflow wrap, and then XORs in the field's hash, with 0 used for null.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (_id >>> 32) ^ _id;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= (device == null) ? 0 : device.hashCode();
    h$ *= 1000003;
    // For a long x, (x >>> 32) ^ x lays the high 32 bits over the low ones, and the ^= keeps only
    // the low 32 bits of that, which equals Long.hashCode(x). For x = 0x1_0000_0002 the folded
    // value is 3.
    h$ ^= (millitime >>> 32) ^ millitime;
    h$ *= 1000003;
    h$ ^= (status >>> 32) ^ status;
    h$ *= 1000003;
    h$ ^= status_desc.hashCode();
    h$ *= 1000003;
    // A non-null boxed Long adds Long.hashCode, which folds exactly as the primitive lines do, so
    // a finish_millitime of 7 contributes the same bits as a primitive 7 would.
    h$ ^= (finish_millitime == null) ? 0 : finish_millitime.hashCode();
    h$ *= 1000003;
    h$ ^= (during == null) ? 0 : during.hashCode();
    h$ *= 1000003;
    h$ ^= mode.hashCode();
    h$ *= 1000003;
    h$ ^= (startTemperature == null) ? 0 : startTemperature.hashCode();
    h$ *= 1000003;
    h$ ^= (endTemperature == null) ? 0 : endTemperature.hashCode();
    h$ *= 1000003;
    h$ ^= (autoIntTime == null) ? 0 : autoIntTime.hashCode();
    h$ *= 1000003;
    h$ ^= (device_id == null) ? 0 : device_id.hashCode();
    h$ *= 1000003;
    h$ ^= (overshot_time == null) ? 0 : overshot_time.hashCode();
    h$ *= 1000003;
    h$ ^= (overshot_temp == null) ? 0 : overshot_temp.hashCode();
    h$ *= 1000003;
    h$ ^= (assay_id >>> 32) ^ assay_id;
    h$ *= 1000003;
    h$ ^= (assay_name == null) ? 0 : assay_name.hashCode();
    h$ *= 1000003;
    h$ ^= (ext_field_elution >>> 32) ^ ext_field_elution;
    h$ *= 1000003;
    h$ ^= (ext_field_test >>> 32) ^ ext_field_test;
    h$ *= 1000003;
    h$ ^= (ext_lab_elution >>> 32) ^ ext_lab_elution;
    h$ *= 1000003;
    h$ ^= (ext_lab_test >>> 32) ^ ext_lab_test;
    h$ *= 1000003;
    // A null auto_judge adds 0, the same as an empty string, whose String hash is 0; in that case
    // only equals can tell the two apart.
    h$ ^= (auto_judge == null) ? 0 : auto_judge.hashCode();
    h$ *= 1000003;
    h$ ^= (hdr_mode == null) ? 0 : hdr_mode.hashCode();
    return h$;
  }

}
