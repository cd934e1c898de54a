/*
 * Provides the StdCurveInfo factory and Marshal. The factory's Creator passes its eight arguments,
 * in order, to AutoValue_StdCurveInfo. Marshal collects the same eight values under string keys in
 * a ContentValues map. It starts empty or copies every value from an existing StdCurveModel, and
 * chained setters then add or overwrite keys.
 */
package com.selmetix.data.expe.table;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.data.expe.bean.StdCurveModel;

public abstract class StdCurveInfo implements StdCurveModel {

  public static final StdCurveModel.Factory<StdCurveInfo> FACTORY =
      new Factory<>(new Creator<StdCurveInfo>() {

        @Override
        public StdCurveInfo create(long _id, @NonNull String name, @NonNull String chan, @Nullable Double slope, @Nullable Double intercept, @Nullable Double r2, @NonNull String username, @Nullable Long millitime) {
          return new AutoValue_StdCurveInfo(_id, name, chan, slope, intercept, r2, username, millitime);
        }
      });

  public static final class Marshal {

    protected final ContentValues contentValues = new ContentValues();

    /**
     * Boxed values such as slope or millitime are put even when null. Copying a model with a null
     * slope therefore writes a null under "slope" rather than leaving the key out.
     */
    public Marshal(@Nullable StdCurveModel copy) {
      if (copy != null) {
        _id(copy._id());

        name(copy.name());

        chan(copy.chan());

        slope(copy.slope());

        intercept(copy.intercept());

        r2(copy.r2());

        username(copy.username());

        millitime(copy.millitime());

      }
    }

    /**
     * The same map is returned on every call, so later setter calls still change it.
     */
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

    public Marshal chan(String chan) {
      contentValues.put("chan", chan);

      return this;
    }

    public Marshal slope(Double slope) {
      contentValues.put("slope", slope);

      return this;
    }

    public Marshal intercept(Double intercept) {
      contentValues.put("intercept", intercept);

      return this;
    }

    public Marshal r2(Double r2) {
      contentValues.put("r2", r2);

      return this;
    }

    public Marshal username(String username) {
      contentValues.put("username", username);

      return this;
    }

    public Marshal millitime(Long millitime) {
      contentValues.put("millitime", millitime);

      return this;
    }
  }
}
