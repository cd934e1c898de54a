package com.selmetix.data.base.bean;

import androidx.annotation.NonNull;

/**
 * Row type for the login_user table; FACTORY builds the AutoValue_ class.
 */
public abstract class LoginUser implements LoginUserModel {

  public static final LoginUserModel.Factory<LoginUser> FACTORY =
      new Factory<>(new Creator<LoginUser>() {

        @Override
        public LoginUser create(long _id, @NonNull String json_user) {
          return new AutoValue_LoginUser(_id, json_user);
        }
      });
}
