/*
 * Connects MineFragment to its layout: the constructor looks up each required view under source,
 * stores the typed ones in the fragment's fields, and routes clicks on ten views to the single
 * onViewClick method, which has to tell them apart by the view it receives. Each clickable view is
 * also kept in a private field here so unbind can later detach its listener. The constructor and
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  private MineFragment target;

  /**
   * Each of these View fields exists only so unbind can remove that view's listener; for
   * tv_logout, rl_edit_pwd and the other views with no fragment field, this is the only reference
   * kept.
   */
  private View uploadConfigView;

  private View userManageView;

  private View expeModeSetView;

  private View sysSettingView;

  private View aboutSoftwareView;

  private View logoutView;

  private View editPwdView;

  private View settingWifiView;

  private View settingLanguagesView;

  private View settingDateTimeView;

  /**
   * source must be a root whose subtree holds every id below. A missing id makes
   * Utils.findRequiredView throw, with a message built from the description string, so any change
   * to which views the layout holds must be matched here. Must run on the UI thread.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.tv_expe_mode = Utils.findRequiredViewAsType(source, R.id.tv_expe_mode, "field 'tv_expe_mode'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a LinearLayout, so changing this id's element type in the layout breaks binding.
    view = Utils.findRequiredView(source, R.id.rl_upload_config, "field 'rl_upload_config' and method 'onViewClick'");
    target.rl_upload_config = Utils.castView(view, R.id.rl_upload_config, "field 'rl_upload_config'", LinearLayout.class);
    uploadConfigView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches onViewClick once. The anonymous listener
    // captures target, which is why unbind has to clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_manage, "field 'rl_user_manage' and method 'onViewClick'");
    target.rl_user_manage = Utils.castView(view, R.id.rl_user_manage, "field 'rl_user_manage'", LinearLayout.class);
    userManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expe_mode_set, "field 'rl_expe_mode_set' and method 'onViewClick'");
    target.rl_expe_mode_set = Utils.castView(view, R.id.rl_expe_mode_set, "field 'rl_expe_mode_set'", LinearLayout.class);
    expeModeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sys_setting, "field 'rl_sys_setting' and method 'onViewClick'");
    target.rl_sys_setting = Utils.castView(view, R.id.rl_sys_setting, "field 'rl_sys_setting'", LinearLayout.class);
    sysSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_software, "field 'rl_about_software' and method 'onViewClick'");
    target.rl_about_software = Utils.castView(view, R.id.rl_about_software, "field 'rl_about_software'", LinearLayout.class);
    aboutSoftwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // From here on the views are bound for clicks only: the fragment has no field for them, so it
    // reaches them only through onViewClick's argument.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edit_pwd, "method 'onViewClick'");
    editPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_wifi, "method 'onViewClick'");
    settingWifiView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six views the constructor assigned into the fragment are nulled here; the fragment
    // must not use them after unbind.
    target.tv_expe_mode = null;
    target.rl_upload_config = null;
    target.rl_user_manage = null;
    target.rl_expe_mode_set = null;
    target.rl_sys_setting = null;
    target.rl_about_software = null;

    // Removing each listener drops its captured reference to the fragment, so a view that outlives
    // the fragment does not keep it alive. The fields are then nulled so this binding holds no
    // views either.
    uploadConfigView.setOnClickListener(null);
    uploadConfigView = null;
    userManageView.setOnClickListener(null);
    userManageView = null;
    expeModeSetView.setOnClickListener(null);
    expeModeSetView = null;
    sysSettingView.setOnClickListener(null);
    sysSettingView = null;
    aboutSoftwareView.setOnClickListener(null);
    aboutSoftwareView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    editPwdView.setOnClickListener(null);
    editPwdView = null;
    settingWifiView.setOnClickListener(null);
    settingWifiView = null;
    settingLanguagesView.setOnClickListener(null);
    settingLanguagesView = null;
    settingDateTimeView.setOnClickListener(null);
    settingDateTimeView = null;
  }
}
