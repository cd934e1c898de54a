/*
 * Immutable LoginUser value holding a row id and a non-null JSON text. Equality and hashing cover
 * both fields, so it equals any LoginUser whose _id and json_user match.
 */
package com.selmetix.data.base.bean;

import androidx.annotation.NonNull;

final class AutoValue_LoginUser extends LoginUser {

  private final long _id;

  private final String json_user;

  AutoValue_LoginUser(
      long _id,
      String json_user) {
    this._id = _id;
    // Rejects null here so that equals and hashCode can call methods on json_user without
    // guarding.
    if (json_user == null) {
      throw new NullPointerException("Null json_user");
    }
    this.json_user = json_user;
  }

  @Override
  public long _id() {
    return _id;
  }

  @NonNull
  @Override
  public String json_user() {
    return json_user;
  }

  @Override
  public String toString() {
    return "LoginUser{"
        + "_id=" + _id + ", "
        + "json_user=" + json_user
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoginUser) {
      LoginUser that = (LoginUser) o;
      return (this._id == that._id())
           && (this.json_user.equals(that.json_user()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its halves; for an id of 5 the high half is 0,
    // which gives 5.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= json_user.hashCode();
    return h;
  }

}
