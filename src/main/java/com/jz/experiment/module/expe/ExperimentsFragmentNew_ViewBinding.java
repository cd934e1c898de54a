/*
 * Binds the views of an ExperimentsFragmentNew layout to the fragment's fields and routes clicks
 * on four containers to its onViewClick, in the ButterKnife binding pattern. The constructor looks
 * up each view from the given root and fails if a required id is missing. unbind reverses this by
 * nulling the fragment fields and detaching the click listeners. The four clickable views are kept
 * in this object's own fields because two of them have no field on the fragment and unbind must
 * still reach them. One instance belongs to one inflated layout, and unbind may run once.
 */
package com.jz.experiment.module.expe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;
import com.selmetix.view.ValidateEditText;

public class ExperimentsFragmentNew_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which marks the bindings as cleared.
   */
  private ExperimentsFragmentNew target;

  /**
   * Each of these four fields holds a view that got a click listener, so unbind can detach it.
   */
  private View llNewExpeView;

  private View llImportTemplateView;

  private View llNextOrRunView;

  private View llExpeTitleView;

  /**
   * Must run on the UI thread with a root view that contains every id below; a missing id or a
   * view of the wrong type throws.
   */
  @UiThread
  public ExperimentsFragmentNew_ViewBinding(final ExperimentsFragmentNew target, View source) {
    this.target = target;

    // Reused for the views that need both a field assignment and a click listener.
    View view;
    // The description string names the field, so a failed lookup reports which binding broke.
    target.et_expe_name = Utils.findRequiredViewAsType(source, R.id.et_expe_name, "field 'et_expe_name'", ValidateEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_expe_title = Utils.findRequiredViewAsType(source, R.id.tv_expe_title, "field 'tv_expe_title'", TextView.class);
    target.et_integration_time_1 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_1, "field 'et_integration_time_1'", ValidateEditText.class);
    target.et_integration_time_2 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_2, "field 'et_integration_time_2'", ValidateEditText.class);
    target.et_integration_time_3 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_3, "field 'et_integration_time_3'", ValidateEditText.class);
    target.et_integration_time_4 = Utils.findRequiredViewAsType(source, R.id.et_integration_time_4, "field 'et_integration_time_4'", ValidateEditText.class);
    target.gv_sample_a = Utils.findRequiredViewAsType(source, R.id.gv_sample_a, "field 'gv_sample_a'", GridView.class);
    target.gv_sample_b = Utils.findRequiredViewAsType(source, R.id.gv_sample_b, "field 'gv_sample_b'", GridView.class);
    target.et_expe_detection = Utils.findRequiredViewAsType(source, R.id.et_expe_detection, "field 'et_expe_detection'", ValidateEditText.class);
    target.et_expe_person = Utils.findRequiredViewAsType(source, R.id.et_expe_person, "field 'et_expe_person'", ValidateEditText.class);
    target.et_sample_time = Utils.findRequiredViewAsType(source, R.id.et_sample_time, "field 'et_sample_time'", ValidateEditText.class);
    target.sp_channel1 = Utils.findRequiredViewAsType(source, R.id.sp_channel1, "field 'sp_channel1'", Spinner.class);
    target.sp_channel2 = Utils.findRequiredViewAsType(source, R.id.sp_channel2, "field 'sp_channel2'", Spinner.class);
    target.sp_channel3 = Utils.findRequiredViewAsType(source, R.id.sp_channel3, "field 'sp_channel3'", Spinner.class);
    target.sp_channel4 = Utils.findRequiredViewAsType(source, R.id.sp_channel4, "field 'sp_channel4'", Spinner.class);
    target.rg_test_type = Utils.findRequiredViewAsType(source, R.id.rg_test_type, "field 'rg_test_type'", RadioGroup.class);
    target.tv_all_selected_a = Utils.findRequiredViewAsType(source, R.id.tv_all_selected_a, "field 'tv_all_selected_a'", TextView.class);
    target.tv_all_selected_b = Utils.findRequiredViewAsType(source, R.id.tv_all_selected_b, "field 'tv_all_selected_b'", TextView.class);
    target.tv_next_or_run = Utils.findRequiredViewAsType(source, R.id.tv_next_or_run, "field 'tv_next_or_run'", TextView.class);
    target.cb_int = Utils.findRequiredViewAsType(source, R.id.cb_int, "field 'cb_int'", CheckBox.class);
    target.ll_rootView = Utils.findRequiredViewAsType(source, R.id.ll_rootView, "field 'll_rootView'", LinearLayout.class);
    target.ll_smapleView = Utils.findRequiredViewAsType(source, R.id.ll_smapleView, "field 'll_smapleView'", LinearLayout.class);
    target.ll_int_time = Utils.findRequiredViewAsType(source, R.id.ll_int_time, "field 'll_int_time'", LinearLayout.class);
    target.ll_int = Utils.findRequiredViewAsType(source, R.id.ll_int, "field 'll_int'", LinearLayout.class);
    // The lookup is split from the cast here because the same view also receives a click listener.
    view = Utils.findRequiredView(source, R.id.ll_new_expe, "field 'll_new_expe' and method 'onViewClick'");
    target.ll_new_expe = Utils.castView(view, R.id.ll_new_expe, "field 'll_new_expe'", LinearLayout.class);
    llNewExpeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain field bindings continue between the clickable views; their order does not matter,
    // since each lookup is independent.
    target.ll_channel_show = Utils.findRequiredViewAsType(source, R.id.ll_channel_show, "field 'll_channel_show'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_import_template, "field 'll_import_template' and method 'onViewClick'");
    target.ll_import_template = Utils.castView(view, R.id.ll_import_template, "field 'll_import_template'", LinearLayout.class);
    llImportTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_new_expe_connect = Utils.findRequiredViewAsType(source, R.id.ll_new_expe_connect, "field 'll_new_expe_connect'", LinearLayout.class);
    target.v_new_expe_line = Utils.findRequiredView(source, R.id.v_new_expe_line, "field 'v_new_expe_line'");
    target.ll_experiment_type = Utils.findRequiredViewAsType(source, R.id.ll_experiment_type, "field 'll_experiment_type'", LinearLayout.class);
    target.iv_run_experiment = Utils.findRequiredViewAsType(source, R.id.iv_run_experiment, "field 'iv_run_experiment'", ImageView.class);
    // The field name differs from the layout id: listview_expe_item is bound to
    // R.id.experiment_list.
    target.listview_expe_item = Utils.findRequiredViewAsType(source, R.id.experiment_list, "field 'listview_expe_item'", ListView.class);
    // ll_next_or_run has no fragment field; it is found only to attach its listener, so
    // llNextOrRunView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.ll_next_or_run, "method 'onViewClick'");
    llNextOrRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_expe_title, like ll_next_or_run, is bound only for clicks and is reached later through
    // llExpeTitleView.
    view = Utils.findRequiredView(source, R.id.ll_expe_title, "method 'onViewClick'");
    llExpeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it releases the fragment's view fields and
   * the click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExperimentsFragmentNew target = this.target;
    // A second call finds target already null and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later call fails fast even if something below
    // throws.
    this.target = null;

    target.et_expe_name = null;
    target.tv_time = null;
    target.tv_expe_title = null;
    target.et_integration_time_1 = null;
    target.et_integration_time_2 = null;
    target.et_integration_time_3 = null;
    target.et_integration_time_4 = null;
    target.gv_sample_a = null;
    target.gv_sample_b = null;
    target.et_expe_detection = null;
    target.et_expe_person = null;
    target.et_sample_time = null;
    target.sp_channel1 = null;
    target.sp_channel2 = null;
    target.sp_channel3 = null;
    target.sp_channel4 = null;
    target.rg_test_type = null;
    target.tv_all_selected_a = null;
    target.tv_all_selected_b = null;
    target.tv_next_or_run = null;
    target.cb_int = null;
    target.ll_rootView = null;
    target.ll_smapleView = null;
    target.ll_int_time = null;
    target.ll_int = null;
    target.ll_new_expe = null;
    target.ll_channel_show = null;
    target.ll_import_template = null;
    target.ll_new_expe_connect = null;
    target.v_new_expe_line = null;
    target.ll_experiment_type = null;
    target.iv_run_experiment = null;
    target.listview_expe_item = null;

    // Detaching each listener drops the anonymous class's hold on the fragment, so the views no
    // longer keep it reachable.
    llNewExpeView.setOnClickListener(null);
    llNewExpeView = null;
    llImportTemplateView.setOnClickListener(null);
    llImportTemplateView = null;
    llNextOrRunView.setOnClickListener(null);
    llNextOrRunView = null;
    llExpeTitleView.setOnClickListener(null);
    llExpeTitleView = null;
  }
}
