/*
 * Binds the views of ExpeDataFragment's layout to the fragment's fields and sends clicks on eleven
 * of them to the fragment's onViewClick, on top of what the CtFragment_ViewBinding superclass
 * binds. The constructor lets the superclass bind first. It then looks up each id in the source
 * view, casts the view where a typed field is wanted, and keeps every clickable view in a private
 * field. unbind uses those fields to detach the listeners. It works only once: it nulls the
 * fragment's fields and the stored views, then unbinds the superclass last.
 */
package com.jz.experiment.module.data;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;
import com.jz.experiment.module.analyze.CtFragment_ViewBinding;
import com.jz.experiment.widget.CtParamInputLayout;

public class ExpeDataFragment_ViewBinding extends CtFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private ExpeDataFragment target;

  /**
   * Clickable views, kept only so unbind can remove the listeners set on them; each is null after
   * unbind.
   */
  private View tvDtView;
  private View tvMeltView;
  private View ivDetailsView;
  private View ivExportView;
  private View ivStdCurveView;
  private View tvConfirmView;
  private View ivUploadView;
  private View ivFilterView;
  private View ivSaveView;
  private View ivReportView;
  private View ivCsvView;

  @UiThread
  public ExpeDataFragment_ViewBinding(final ExpeDataFragment target, View source) {
    // The superclass binds its own fields from the same source first, so its views are already set
    // when the lookups below run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent from source, so a layout without tv_dt fails at bind time rather than later through a
    // null field.
    view = Utils.findRequiredView(source, R.id.tv_dt, "field 'tv_dt' and method 'onViewClick'");
    // The same view object becomes both the typed field and tvDtView; castView throws, again
    // quoting the description, if the view in the layout is not a TextView.
    target.tv_dt = Utils.castView(view, R.id.tv_dt, "field 'tv_dt'", TextView.class);
    tvDtView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable, posted to the
    // main thread after the previous click, has run. The flag is shared by every such listener, so
    // two taps on any of these views within that window reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClick with the clicked view, so any per-button
        // behaviour can only come from that view argument.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_melt, "field 'tv_melt' and method 'onViewClick'");
    target.tv_melt = Utils.castView(view, R.id.tv_melt, "field 'tv_melt'", TextView.class);
    tvMeltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_details, "field 'iv_details' and method 'onViewClick'");
    target.iv_details = Utils.castView(view, R.id.iv_details, "field 'iv_details'", TextView.class);
    ivDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_export, "field 'iv_export' and method 'onViewClick'");
    target.iv_export = Utils.castView(view, R.id.iv_export, "field 'iv_export'", TextView.class);
    ivExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_std_curve, "field 'iv_std_curve' and method 'onViewClick'");
    target.iv_std_curve = Utils.castView(view, R.id.iv_std_curve, "field 'iv_std_curve'", TextView.class);
    ivStdCurveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.tv_expe_name = Utils.findRequiredViewAsType(source, R.id.tv_expe_name, "field 'tv_expe_name'", TextView.class);
    target.tv_worker_name = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'tv_worker_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_elapsed_time = Utils.findRequiredViewAsType(source, R.id.tv_elapsed_time, "field 'tv_elapsed_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'iv_upload' and method 'onViewClick'");
    target.iv_upload = Utils.castView(view, R.id.iv_upload, "field 'iv_upload'", TextView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onViewClick'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", TextView.class);
    ivFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.chart_dt = Utils.findRequiredViewAsType(source, R.id.chart_dt, "field 'chart_dt'", LineChart.class);
    target.chart_melt = Utils.findRequiredViewAsType(source, R.id.chart_melt, "field 'chart_melt'", LineChart.class);
    target.ll_sample = Utils.findRequiredViewAsType(source, R.id.ll_sample, "field 'll_sample'", LinearLayout.class);
    target.chat_filter = Utils.findRequiredViewAsType(source, R.id.chat_filter, "field 'chat_filter'", LinearLayout.class);
    target.listview_result = Utils.findRequiredViewAsType(source, R.id.listview_result, "field 'listview_result'", ListView.class);
    // iv_save is assigned the plain View with no cast, so it binds whatever view type carries this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onViewClick'");
    target.iv_save = view;
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layout_ctparam_input = Utils.findRequiredViewAsType(source, R.id.layout_ctparam_input, "field 'layout_ctparam_input'", CtParamInputLayout.class);
    target.cb_norm = Utils.findRequiredViewAsType(source, R.id.cb_norm, "field 'cb_norm'", CheckBox.class);
    target.cb_sampleA = Utils.findRequiredViewAsType(source, R.id.cb_sampleA, "field 'cb_sampleA'", CheckBox.class);
    target.cb_sampleB = Utils.findRequiredViewAsType(source, R.id.cb_sampleB, "field 'cb_sampleB'", CheckBox.class);
    target.cb_ch = Utils.findRequiredViewAsType(source, R.id.cb_ch, "field 'cb_ch'", CheckBox.class);
    target.gv_channel = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gv_channel'", GridView.class);
    target.gv_sample_a = Utils.findRequiredViewAsType(source, R.id.gv_sample_a, "field 'gv_sample_a'", GridView.class);
    target.gv_sample_b = Utils.findRequiredViewAsType(source, R.id.gv_sample_b, "field 'gv_sample_b'", GridView.class);
    // iv_report and iv_csv only get a click listener and no fragment field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onViewClick'");
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_csv, "method 'onViewClick'");
    ivCsvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared before anything else, so a repeated call throws instead of
    // working on fields that are already null.
    ExpeDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field this class set, so the fragment no longer holds these views after
    // unbind.
    target.tv_dt = null;
    target.tv_melt = null;
    target.iv_details = null;
    target.iv_export = null;
    target.iv_std_curve = null;
    target.tv_confirm = null;
    target.tv_expe_name = null;
    target.tv_worker_name = null;
    target.tv_start_time = null;
    target.tv_elapsed_time = null;
    target.iv_upload = null;
    target.iv_filter = null;
    target.chart_dt = null;
    target.chart_melt = null;
    target.ll_sample = null;
    target.chat_filter = null;
    target.listview_result = null;
    target.iv_save = null;
    target.layout_ctparam_input = null;
    target.cb_norm = null;
    target.cb_sampleA = null;
    target.cb_sampleB = null;
    target.cb_ch = null;
    target.gv_channel = null;
    target.gv_sample_a = null;
    target.gv_sample_b = null;

    // Listeners are removed through the stored views because iv_report and iv_csv are reachable
    // from no fragment field.
    tvDtView.setOnClickListener(null);
    tvDtView = null;
    tvMeltView.setOnClickListener(null);
    tvMeltView = null;
    ivDetailsView.setOnClickListener(null);
    ivDetailsView = null;
    ivExportView.setOnClickListener(null);
    ivExportView = null;
    ivStdCurveView.setOnClickListener(null);
    ivStdCurveView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    ivCsvView.setOnClickListener(null);
    ivCsvView = null;

    // The superclass is unbound last, after this class has released its own bindings.
    super.unbind();
  }
}
