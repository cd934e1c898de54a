/*
 * Immutable User value made of a row id, a username and a password, with both strings required to
 * be non-null. equals compares all three fields against any User, and hashCode mixes them in the
 * same order with the multiplier 1000003.
 */
package com.selmetix.data.base.bean;

import androidx.annotation.NonNull;

final class AutoValue_User extends User {

  private final long _id;

  private final String username;

  private final String password;

  AutoValue_User(
      long _id,
      String username,
      String password) {
    this._id = _id;
    // These null checks let equals and hashCode dereference both strings without guarding.
    if (username == null) {
      throw new NullPointerException("Null username");
    }
    this.username = username;
    if (password == null) {
      throw new NullPointerException("Null password");
    }
    this.password = password;
  }

  @Override
  public long _id() {
    return _id;
  }

  @NonNull
  @Override
  public String username() {
    return username;
  }

  @NonNull
  @Override
  public String password() {
    return password;
  }

  @Override
  public String toString() {
    return "User{"
        + "_id=" + _id + ", "
        + "username=" + username + ", "
        + "password=" + password
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      return (this._id == that._id())
           && (this.username.equals(that.username()))
           && (this.password.equals(that.password()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // XORing the id's high and low halves squeezes the long into an int; an id of 2^32+1 yields 1
    // ^ (2^32+1) = 2^32, which casts to 0.
    h ^= (int) ((_id >>> 32) ^ _id);
    h *= 1000003;
    h ^= username.hashCode();
    h *= 1000003;
    h ^= password.hashCode();
    return h;
  }

}
