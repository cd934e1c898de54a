/*
 * Binds a LoginFragment to its layout. The constructor looks up fourteen required views in the
 * given root view and stores them straight into the fragment's fields; unbind() sets those fields
 * back to null and drops the fragment reference. Utils.findRequiredViewAsType throws when a view
 * is missing or has another type, and the quoted field description goes into its message. Each
 * binding serves one view hierarchy and can be unbound only once.
 */
package com.jz.experiment.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.experiment.R;
import com.selmetix.view.ValidateEditText;

/**
 * Binds the views of a LoginFragment to its fields; unbind() clears them once.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Every lookup uses the fragment's root view, so the layout must contain all fourteen ids with
    // matching view types, or the constructor throws before any later field is set.
    target.img_icon_logo = Utils.findRequiredViewAsType(source, R.id.img_icon_logo, "field 'img_icon_logo'", ImageView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", ValidateEditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", ValidateEditText.class);
    target.iv_pwd_toggle = Utils.findRequiredViewAsType(source, R.id.iv_pwd_toggle, "field 'iv_pwd_toggle'", ImageView.class);
    target.ck_remember_pwd = Utils.findRequiredViewAsType(source, R.id.ck_remember_pwd, "field 'ck_remember_pwd'", CheckBox.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.ll_soft_version = Utils.findRequiredViewAsType(source, R.id.ll_soft_version, "field 'll_soft_version'", LinearLayout.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.tv_lower_computer_host_version = Utils.findRequiredViewAsType(source, R.id.tv_lower_computer_host_version, "field 'tv_lower_computer_host_version'", TextView.class);
    target.tv_lower_computer_temp_version = Utils.findRequiredViewAsType(source, R.id.tv_lower_computer_temp_version, "field 'tv_lower_computer_temp_version'", TextView.class);
    target.tv_lower_computer_img_version = Utils.findRequiredViewAsType(source, R.id.tv_lower_computer_img_version, "field 'tv_lower_computer_img_version'", TextView.class);
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    target.ll_loginView = Utils.findRequiredViewAsType(source, R.id.ll_loginView, "field 'll_loginView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is set to null.
    LoginFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its views without keeping them in memory.
    target.img_icon_logo = null;
    target.et_username = null;
    target.et_pwd = null;
    target.iv_pwd_toggle = null;
    target.ck_remember_pwd = null;
    target.tv_login = null;
    target.tv_app_version = null;
    target.ll_soft_version = null;
    target.tv_msg = null;
    target.tv_lower_computer_host_version = null;
    target.tv_lower_computer_temp_version = null;
    target.tv_lower_computer_img_version = null;
    target.tv_device_id = null;
    target.ll_loginView = null;
  }
}
