/*
 * Looks up every required view in a UserSettingsStep1Fragment's layout, assigns each to the
 * matching fragment field, and routes clicks on the run-experiment image to the fragment's
 * onViewClick. The root passed in must hold every listed id, since any missing id or wrong type
 * throws. unbind reverses this: it nulls every bound field, detaches the one click listener, and
 * may be called only once.
 */
package com.jz.experiment.module.expe.mvp.impl;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;
import com.selmetix.view.ValidateEditText;

public class UserSettingsStep1Fragment_ViewBinding implements Unbinder {
  private UserSettingsStep1Fragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the clicked view after nulling
   * iv_run_experiment.
   */
  private View runExperimentView;

  @UiThread
  public UserSettingsStep1Fragment_ViewBinding(final UserSettingsStep1Fragment target,
      View source) {
    this.target = target;

    // Temporary for the one view fetched untyped first, because it needs both a typed field and a
    // click listener.
    View view;
    target.et_expe_name = Utils.findRequiredViewAsType(source, R.id.et_expe_name, "field 'et_expe_name'", ValidateEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The description names both the field and the method, so the error thrown for a missing id
    // mentions each.
    view = Utils.findRequiredView(source, R.id.iv_run_experiment, "field 'iv_run_experiment' and method 'onViewClick'");
    // castView checks that the view already found is an ImageView and throws if it is not.
    target.iv_run_experiment = Utils.castView(view, R.id.iv_run_experiment, "field 'iv_run_experiment'", ImageView.class);
    runExperimentView = view;
    // The debouncing listener drops clicks that arrive before the current one is handled, so a
    // quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final in the constructor so this anonymous listener can capture it.
        target.onViewClick(clicked);
      }
    });
    target.lv_channel = Utils.findRequiredViewAsType(source, R.id.lv_channel, "field 'lv_channel'", ListView.class);
    // The four numbered integration-time inputs and their four row layouts follow, each a separate
    // required lookup, so a layout that lacks any one of them fails construction.
    target.et_integration_time_1 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_1, "field 'et_integration_time_1'", ValidateEditText.class);
    target.et_integration_time_2 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_2, "field 'et_integration_time_2'", ValidateEditText.class);
    target.et_integration_time_3 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_3, "field 'et_integration_time_3'", ValidateEditText.class);
    target.et_integration_time_4 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_4, "field 'et_integration_time_4'", ValidateEditText.class);
    target.ll_integration_time_1 = Utils.findRequiredViewAsType(source, R.id.ll_integration_time_1, "field 'll_integration_time_1'", LinearLayout.class);
    target.ll_integration_time_2 = Utils.findRequiredViewAsType(source, R.id.ll_integration_time_2, "field 'll_integration_time_2'", LinearLayout.class);
    target.ll_integration_time_3 = Utils.findRequiredViewAsType(source, R.id.ll_integration_time_3, "field 'll_integration_time_3'", LinearLayout.class);
    target.ll_integration_time_4 = Utils.findRequiredViewAsType(source, R.id.ll_integration_time_4, "field 'll_integration_time_4'", LinearLayout.class);
    target.gv_sample_a = Utils.findRequiredViewAsType(source, R.id.gv_sample_a, "field 'gv_sample_a'", GridView.class);
    target.gv_sample_b = Utils.findRequiredViewAsType(source, R.id.gv_sample_b, "field 'gv_sample_b'", GridView.class);
    target.cb_int = Utils.findRequiredViewAsType(source, R.id.cb_int, "field 'cb_int'", CheckBox.class);
    target.ll_int = Utils.findRequiredViewAsType(source, R.id.ll_int, "field 'll_int'", LinearLayout.class);
    target.ll_item_expe_name = Utils.findRequiredViewAsType(source, R.id.ll_item_expe_name, "field 'll_item_expe_name'", LinearLayout.class);
    target.ll_item_expe_channel = Utils.findRequiredViewAsType(source, R.id.ll_item_expe_channel, "field 'll_item_expe_channel'", LinearLayout.class);
    target.ll_item_expe_int = Utils.findRequiredViewAsType(source, R.id.ll_item_expe_int, "field 'll_item_expe_int'", LinearLayout.class);
    // The four channel spinners are likewise required; binding ends here with no listener other
    // than the run-experiment one.
    target.sp_channel1 = Utils.findRequiredViewAsType(source, R.id.sp_channel1, "field 'sp_channel1'", Spinner.class);
    target.sp_channel2 = Utils.findRequiredViewAsType(source, R.id.sp_channel2, "field 'sp_channel2'", Spinner.class);
    target.sp_channel3 = Utils.findRequiredViewAsType(source, R.id.sp_channel3, "field 'sp_channel3'", Spinner.class);
    target.sp_channel4 = Utils.findRequiredViewAsType(source, R.id.sp_channel4, "field 'sp_channel4'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingsStep1Fragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_expe_name = null;
    target.tv_time = null;
    target.iv_run_experiment = null;
    target.lv_channel = null;
    target.et_integration_time_1 = null;
    target.et_integration_time_2 = null;
    target.et_integration_time_3 = null;
    target.et_integration_time_4 = null;
    target.ll_integration_time_1 = null;
    target.ll_integration_time_2 = null;
    target.ll_integration_time_3 = null;
    target.ll_integration_time_4 = null;
    target.gv_sample_a = null;
    target.gv_sample_b = null;
    target.cb_int = null;
    target.ll_int = null;
    target.ll_item_expe_name = null;
    target.ll_item_expe_channel = null;
    target.ll_item_expe_int = null;
    target.sp_channel1 = null;
    target.sp_channel2 = null;
    target.sp_channel3 = null;
    target.sp_channel4 = null;

    // The anonymous listener holds the fragment; removing it stops the view from keeping the
    // fragment reachable after unbinding.
    runExperimentView.setOnClickListener(null);
    runExperimentView = null;
  }
}
