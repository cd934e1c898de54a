/*
 * Binds SystemFragment to its layout. It fills the fragment's version and device text fields, the
 * user-name label and four clickable views, and points twelve clickable views at the one
 * onViewClick method through debounced listeners. Each clickable view is held in a private field
 * so unbind can later detach its listener and so drop the captured fragment. The constructor and
 * unbind form a pair: bind once, unbind once, after which the fragment's bound fields are null.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class SystemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null here is what makes a repeated unbind throw.
   */
  private SystemFragment target;

  /**
   * These twelve fields hold the clickable views only so unbind can reach them. For views such as
   * rl_setting_wifi or img_icon_logo, which have no fragment field, this is the only reference
   * kept.
   */
  private View updateAppView;

  private View userManageView;

  private View settingDisplayView;

  private View settingAppInfoView;

  private View settingWifiView;

  private View settingBluetoothView;

  private View settingLanguagesView;

  private View settingDateTimeView;

  private View settingVirtualKeyboardView;

  private View userLoginView;

  private View uploadConfigView;

  private View logoView;

  /**
   * source must contain every id below, each with the expected type. Any missing or mistyped view
   * makes the constructor throw, with the description string naming the field or method, so the
   * layout and this list must change together. Must run on the UI thread.
   */
  @UiThread
  public SystemFragment_ViewBinding(final SystemFragment target, View source) {
    this.target = target;

    // Display-only views: these five TextViews, and tv_user_name further down, get no click
    // listener.
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.tv_lower_computer_host_version = Utils.findRequiredViewAsType(source, R.id.tv_lower_computer_host_version, "field 'tv_lower_computer_host_version'", TextView.class);
    target.tv_lower_computer_img_version = Utils.findRequiredViewAsType(source, R.id.tv_lower_computer_img_version, "field 'tv_lower_computer_img_version'", TextView.class);
    target.tv_lower_computer_temp_version = Utils.findRequiredViewAsType(source, R.id.tv_lower_computer_temp_version, "field 'tv_lower_computer_temp_version'", TextView.class);
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    View view;
    // A single lookup feeds both the fragment field and the listener; castView then checks the
    // type, TextView here.
    view = Utils.findRequiredView(source, R.id.tv_update_app, "field 'tv_update_app' and method 'onViewClick'");
    target.tv_update_app = Utils.castView(view, R.id.tv_update_app, "field 'tv_update_app'", TextView.class);
    updateAppView = view;
    // The debounced listener drops a click that arrives while an earlier debounced click is still
    // pending, so a rapid double tap calls onViewClick once. It captures target, which unbind
    // releases by clearing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_manage, "field 'tv_user_manage' and method 'onViewClick'");
    // Cast to LinearLayout, unlike tv_update_app above; the fragment field and the layout element
    // must both match this type or binding fails.
    target.tv_user_manage = Utils.castView(view, R.id.tv_user_manage, "field 'tv_user_manage'", LinearLayout.class);
    userManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_display, "field 'rl_setting_display' and method 'onViewClick'");
    target.rl_setting_display = Utils.castView(view, R.id.rl_setting_display, "field 'rl_setting_display'", LinearLayout.class);
    settingDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_app_info, "field 'rl_setting_app_info' and method 'onViewClick'");
    target.rl_setting_app_info = Utils.castView(view, R.id.rl_setting_app_info, "field 'rl_setting_app_info'", LinearLayout.class);
    settingAppInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // From here on the views are bound for clicks only and have no fragment field, so onViewClick
    // receives them only as its argument.
    view = Utils.findRequiredView(source, R.id.rl_setting_wifi, "method 'onViewClick'");
    settingWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_bluetooth, "method 'onViewClick'");
    settingBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_languages, "method 'onViewClick'");
    settingLanguagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_date_time, "method 'onViewClick'");
    settingDateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_virtual_keyboard, "method 'onViewClick'");
    settingVirtualKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_login, "method 'onViewClick'");
    userLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_config, "method 'onViewClick'");
    uploadConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The logo image also routes to onViewClick, so that method must handle img_icon_logo along
    // with the settings rows.
    view = Utils.findRequiredView(source, R.id.img_icon_logo, "method 'onViewClick'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all ten fields the constructor assigned into the fragment, including tv_update_app and
    // tv_user_manage, which are click targets as well.
    target.tv_app_version = null;
    target.tv_lower_computer_host_version = null;
    target.tv_lower_computer_img_version = null;
    target.tv_lower_computer_temp_version = null;
    target.tv_device_id = null;
    target.tv_update_app = null;
    target.tv_user_manage = null;
    target.tv_user_name = null;
    target.rl_setting_display = null;
    target.rl_setting_app_info = null;

    // Removing each listener drops its reference to the fragment, so views that outlive it do not
    // keep it alive; each field is then nulled so this binding holds no views.
    updateAppView.setOnClickListener(null);
    updateAppView = null;
    userManageView.setOnClickListener(null);
    userManageView = null;
    settingDisplayView.setOnClickListener(null);
    settingDisplayView = null;
    settingAppInfoView.setOnClickListener(null);
    settingAppInfoView = null;
    settingWifiView.setOnClickListener(null);
    settingWifiView = null;
    settingBluetoothView.setOnClickListener(null);
    settingBluetoothView = null;
    settingLanguagesView.setOnClickListener(null);
    settingLanguagesView = null;
    settingDateTimeView.setOnClickListener(null);
    settingDateTimeView = null;
    settingVirtualKeyboardView.setOnClickListener(null);
    settingVirtualKeyboardView = null;
    userLoginView.setOnClickListener(null);
    userLoginView = null;
    uploadConfigView.setOnClickListener(null);
    uploadConfigView = null;
    logoView.setOnClickListener(null);
    logoView = null;
  }
}
