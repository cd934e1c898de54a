/*
 * Binds the one LineChart, dt_chart, of ReportPreviewFragment's layout to the fragment, and nulls
 * it again on unbind.
 */
package com.jz.experiment.module.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;

public class ReportPreviewFragment_ViewBinding implements Unbinder {
  private ReportPreviewFragment target;

  @UiThread
  public ReportPreviewFragment_ViewBinding(ReportPreviewFragment target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming dt_chart if the id is missing from source or the view
    // is not a LineChart.
    target.dt_chart = Utils.findRequiredViewAsType(source, R.id.dt_chart, "field 'dt_chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPreviewFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dt_chart = null;
  }
}
