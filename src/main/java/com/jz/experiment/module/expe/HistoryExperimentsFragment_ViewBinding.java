/*
 * Connects HistoryExperimentsFragment's view fields to the inflated layout. The constructor lets
 * the parent binding bind its part first, then looks up each id in source, and routes the clicks
 * of ten views to the fragment's onViewClick through debouncing listeners. The click views are
 * kept in fields so that unbind can detach their listeners. unbind nulls the fragment's fields,
 * removes the listeners and then calls the parent's unbind. target is cleared on the first call,
 * so a second call throws.
 */
package com.jz.experiment.module.expe;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;
import com.jz.experiment.module.analyze.CtFragment_ViewBinding;
import com.jz.experiment.widget.CtParamInputLayout;

import ezy.ui.layout.LoadingLayout;

/**
 * Binds HistoryExperimentsFragment's views on top of the grids CtFragment's binding binds; the
 * click targets go to onViewClick.
 */
public class HistoryExperimentsFragment_ViewBinding extends CtFragment_ViewBinding {
  /**
   * Held until unbind and null afterwards; that is how a repeated unbind is detected.
   */
  private HistoryExperimentsFragment target;
  /**
   * The click-target views are kept only so unbind can remove their listeners. Three of them
   * (report, advanced setting and export) have no field in the fragment.
   */
  private View ivDetailsView;
  private View ivFilterView;
  private View tvDtView;
  private View tvMeltView;
  private View ivStdCurveView;
  private View ivUploadView;
  private View ivHistoryDataView;
  private View ivReportView;
  private View ivAdvancedSettingView;
  private View ivExportView;

  @UiThread
  public HistoryExperimentsFragment_ViewBinding(final HistoryExperimentsFragment target, View source) {
    // CtFragment's fields are bound first, and the parent's unbind runs last, at the end of unbind
    // below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not of the given class.
    target.layout_loading_empty = Utils.findRequiredViewAsType(source, R.id.layout_loading_empty, "field 'layout_loading_empty'", LoadingLayout.class);
    target.layout_loading_data = Utils.findRequiredViewAsType(source, R.id.layout_loading_data, "field 'layout_loading_data'", LinearLayout.class);
    target.layout_history_data = Utils.findRequiredViewAsType(source, R.id.layout_history_data, "field 'layout_history_data'", LinearLayout.class);
    target.chart_dt = Utils.findRequiredViewAsType(source, R.id.chart_dt, "field 'chart_dt'", LineChart.class);
    target.chart_melt = Utils.findRequiredViewAsType(source, R.id.chart_melt, "field 'chart_melt'", LineChart.class);
    target.layout_button_func = Utils.findRequiredViewAsType(source, R.id.layout_button_func, "field 'layout_button_func'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.iv_details, "field 'iv_details' and method 'onViewClick'");
    target.iv_details = Utils.castView(view, R.id.iv_details, "field 'iv_details'", TextView.class);
    ivDetailsView = view;
    // DebouncingOnClickListener ignores further clicks until the current click's frame has passed,
    // so a double tap does not start the same action twice.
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
    view = Utils.findRequiredView(source, R.id.tv_dt, "field 'tv_dt' and method 'onViewClick'");
    target.tv_dt = Utils.castView(view, R.id.tv_dt, "field 'tv_dt'", TextView.class);
    tvDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.layout_ctparam_input = Utils.findRequiredViewAsType(source, R.id.layout_ctparam_input, "field 'layout_ctparam_input'", CtParamInputLayout.class);
    target.chat_filter = Utils.findRequiredViewAsType(source, R.id.chat_filter, "field 'chat_filter'", LinearLayout.class);
    target.tv_expe_name = Utils.findRequiredViewAsType(source, R.id.tv_expe_name, "field 'tv_expe_name'", TextView.class);
    target.tv_worker_name = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'tv_worker_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_elapsed_time = Utils.findRequiredViewAsType(source, R.id.tv_elapsed_time, "field 'tv_elapsed_time'", TextView.class);
    target.cb_norm = Utils.findRequiredViewAsType(source, R.id.cb_norm, "field 'cb_norm'", CheckBox.class);
    // The standard-curve entry is a LinearLayout rather than a TextView, but its clicks reach
    // onViewClick in the same way.
    view = Utils.findRequiredView(source, R.id.iv_std_curve, "field 'iv_std_curve' and method 'onViewClick'");
    target.iv_std_curve = Utils.castView(view, R.id.iv_std_curve, "field 'iv_std_curve'", LinearLayout.class);
    ivStdCurveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'iv_upload' and method 'onViewClick'");
    target.iv_upload = Utils.castView(view, R.id.iv_upload, "field 'iv_upload'", LinearLayout.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history_data, "field 'iv_history_data' and method 'onViewClick'");
    target.iv_history_data = Utils.castView(view, R.id.iv_history_data, "field 'iv_history_data'", LinearLayout.class);
    ivHistoryDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The sample and channel grids and the result list are bound as plain fields, with no
    // listeners set here.
    target.ll_sample = Utils.findRequiredViewAsType(source, R.id.ll_sample, "field 'll_sample'", LinearLayout.class);
    target.gv_channel = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gv_channel'", GridView.class);
    target.gv_sample_a = Utils.findRequiredViewAsType(source, R.id.gv_sample_a, "field 'gv_sample_a'", GridView.class);
    target.gv_sample_b = Utils.findRequiredViewAsType(source, R.id.gv_sample_b, "field 'gv_sample_b'", GridView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.listview_result = Utils.findRequiredViewAsType(source, R.id.listview_result, "field 'listview_result'", ListView.class);
    // Report, advanced setting and export are click-only: each is looked up just to attach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_report, "method 'onViewClick'");
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advanced_setting, "method 'onViewClick'");
    ivAdvancedSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_export, "method 'onViewClick'");
    ivExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryExperimentsFragment target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields releases its references to the bound views.
    target.layout_loading_empty = null;
    target.layout_loading_data = null;
    target.layout_history_data = null;
    target.chart_dt = null;
    target.chart_melt = null;
    target.layout_button_func = null;
    target.progressBar = null;
    target.iv_details = null;
    target.iv_filter = null;
    target.tv_dt = null;
    target.tv_melt = null;
    target.layout_ctparam_input = null;
    target.chat_filter = null;
    target.tv_expe_name = null;
    target.tv_worker_name = null;
    target.tv_start_time = null;
    target.tv_elapsed_time = null;
    target.cb_norm = null;
    target.iv_std_curve = null;
    target.iv_upload = null;
    target.iv_history_data = null;
    target.ll_sample = null;
    target.gv_channel = null;
    target.gv_sample_a = null;
    target.gv_sample_b = null;
    target.tv_confirm = null;
    target.listview_result = null;

    // Removing the listeners stops these views from calling back into the fragment.
    ivDetailsView.setOnClickListener(null);
    ivDetailsView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
    tvDtView.setOnClickListener(null);
    tvDtView = null;
    tvMeltView.setOnClickListener(null);
    tvMeltView = null;
    ivStdCurveView.setOnClickListener(null);
    ivStdCurveView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    ivHistoryDataView.setOnClickListener(null);
    ivHistoryDataView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
    ivAdvancedSettingView.setOnClickListener(null);
    ivAdvancedSettingView = null;
    ivExportView.setOnClickListener(null);
    ivExportView = null;

    // The parent's unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
