/*
 * Binds UserManageAddActivity's two text fields to the name and password views found in the given
 * root, the window decor view by default. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class UserManageAddActivity_ViewBinding implements Unbinder {
  private UserManageAddActivity target;

  @UiThread
  public UserManageAddActivity_ViewBinding(UserManageAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManageAddActivity_ViewBinding(UserManageAddActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without either id fails at bind time with the field
    // named in the message.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserName'", EditText.class);
    target.mUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mUserPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mUserName = null;
    target.mUserPwd = null;
  }
}
