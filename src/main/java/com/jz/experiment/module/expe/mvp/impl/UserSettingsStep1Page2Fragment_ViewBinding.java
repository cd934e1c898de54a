/*
 * Connects UserSettingsStep1Page2Fragment's view fields to the views in its layout and sends three
 * buttons to its onViewClick. The constructor finds each view by id in the source view and assigns
 * it to the fragment. unbind reverses this: it nulls the fragment's fields and detaches the click
 * listeners. The click views are kept in fields of their own so unbind can still reach them once
 * the fragment's references are cleared. Each instance binds once and may be unbound only once.
 */
package com.jz.experiment.module.expe.mvp.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;
import com.selmetix.view.ValidateEditText;

public class UserSettingsStep1Page2Fragment_ViewBinding implements Unbinder {
  private UserSettingsStep1Page2Fragment target;

  private View tvNextView;
  private View tvStartView;
  private View tvSaveTemplateView;

  @UiThread
  public UserSettingsStep1Page2Fragment_ViewBinding(
    final UserSettingsStep1Page2Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is not found under
    // source or the view has another type, so every id below must exist in the layout.
    target.et_expe_name = Utils.findRequiredViewAsType(source, R.id.et_expe_name, "field 'et_expe_name'", ValidateEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.assay_spinner = Utils.findRequiredViewAsType(source, R.id.assay_spinner, "field 'assay_spinner'", Spinner.class);
    target.cb_a_all_choose = Utils.findRequiredViewAsType(source, R.id.cb_a_all_choose, "field 'cb_a_all_choose'", CheckBox.class);
    target.cb_b_all_choose = Utils.findRequiredViewAsType(source, R.id.cb_b_all_choose, "field 'cb_b_all_choose'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onViewClick once. One onViewClick receives all three buttons and must tell them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }

    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }

    });
    view = Utils.findRequiredView(source, R.id.tv_save_template, "field 'tv_save_template' and method 'onViewClick'");
    target.tv_save_template = Utils.castView(view, R.id.tv_save_template, "field 'tv_save_template'", TextView.class);
    tvSaveTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }

    });
    target.lv_channel = Utils.findRequiredViewAsType(source, R.id.lv_channel, "field 'lv_channel'", ListView.class);
    // The fields gv_sample_a and gv_sample_b come from the ids gv_sample_aa and gv_sample_bb.
    // rl_item_expe_time and rl_item_expe_assay are cast to LinearLayout, so the layout must use
    // that type for them.
    target.gv_sample_a = Utils.findRequiredViewAsType(source, R.id.gv_sample_aa, "field 'gv_sample_a'", GridView.class);
    target.gv_sample_b = Utils.findRequiredViewAsType(source, R.id.gv_sample_bb, "field 'gv_sample_b'", GridView.class);
    target.ll_item_expe_name = Utils.findRequiredViewAsType(source, R.id.ll_item_expe_name, "field 'll_item_expe_name'", LinearLayout.class);
    target.rl_item_expe_time = Utils.findRequiredViewAsType(source, R.id.rl_item_expe_time, "field 'rl_item_expe_time'", LinearLayout.class);
    target.rl_item_expe_assay = Utils.findRequiredViewAsType(source, R.id.rl_item_expe_assay, "field 'rl_item_expe_assay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingsStep1Page2Fragment target = this.target;
    // A second unbind throws IllegalStateException. target is cleared before the fields are, so a
    // repeat call is caught at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_expe_name = null;
    target.tv_time = null;
    target.assay_spinner = null;
    target.cb_a_all_choose = null;
    target.cb_b_all_choose = null;
    target.tv_next = null;
    target.tv_start = null;
    target.tv_save_template = null;
    target.lv_channel = null;
    target.gv_sample_a = null;
    target.gv_sample_b = null;
    target.ll_item_expe_name = null;
    target.rl_item_expe_time = null;
    target.rl_item_expe_assay = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference target, after unbinding.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvSaveTemplateView.setOnClickListener(null);
    tvSaveTemplateView = null;
  }
}
