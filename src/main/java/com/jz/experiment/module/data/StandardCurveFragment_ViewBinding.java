/*
 * Binds StandardCurveFragment's layout by looking up eighteen views in the source and casting each
 * into a fragment field. Three views, tv_find_unknow, tv_save_std and tv_draw_std, send clicks to
 * the fragment's onViewClick through debouncing listeners. They are also kept in private fields so
 * unbind can detach those listeners after it nulls the fragment's fields. unbind works only once:
 * it clears target, so a second call throws.
 */
package com.jz.experiment.module.data;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.jz.experiment.R;

public class StandardCurveFragment_ViewBinding implements Unbinder {
  private StandardCurveFragment target;

  /**
   * Kept only for unbind to detach listeners; tv_draw_std has no fragment field, so tvDrawStdView
   * is its only reference here.
   */
  private View tvFindUnknowView;
  private View tvSaveStdView;
  private View tvDrawStdView;

  @UiThread
  public StandardCurveFragment_ViewBinding(final StandardCurveFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException quoting its description if the id is missing
    // from source or the view is of another type, so a layout mismatch fails here at bind time.
    target.layout_standard_curve = Utils.findRequiredViewAsType(source, R.id.layout_standard_curve, "field 'layout_standard_curve'", LinearLayout.class);
    target.lv_standard_data = Utils.findRequiredViewAsType(source, R.id.lv_standard_data, "field 'lv_standard_data'", LinearLayout.class);
    target.layout_standrad_curve_data = Utils.findRequiredViewAsType(source, R.id.layout_standrad_curve_data, "field 'layout_standrad_curve_data'", LinearLayout.class);
    target.gv_a = Utils.findRequiredViewAsType(source, R.id.gv_a, "field 'gv_a'", GridView.class);
    target.gv_b = Utils.findRequiredViewAsType(source, R.id.gv_b, "field 'gv_b'", GridView.class);
    target.gv_seq = Utils.findRequiredViewAsType(source, R.id.gv_seq, "field 'gv_seq'", GridView.class);
    target.rg_point = Utils.findRequiredViewAsType(source, R.id.rg_point, "field 'rg_point'", RadioGroup.class);
    target.rg_channel = Utils.findRequiredViewAsType(source, R.id.rg_channel, "field 'rg_channel'", RadioGroup.class);
    target.lv_standard = Utils.findRequiredViewAsType(source, R.id.lv_standard, "field 'lv_standard'", ListView.class);
    target.lv_unknow = Utils.findRequiredViewAsType(source, R.id.lv_unknow, "field 'lv_unknow'", ListView.class);
    // chart_standard is cast to CombinedChart, so the layout element with this id must be one for
    // the cast to succeed.
    target.chart_standard = Utils.findRequiredViewAsType(source, R.id.chart_standard, "field 'chart_standard'", CombinedChart.class);
    target.tv_equation = Utils.findRequiredViewAsType(source, R.id.tv_equation, "field 'tv_equation'", TextView.class);
    target.tv_r2 = Utils.findRequiredViewAsType(source, R.id.tv_r2, "field 'tv_r2'", TextView.class);
    target.tv_eff = Utils.findRequiredViewAsType(source, R.id.tv_eff, "field 'tv_eff'", TextView.class);
    target.tv_y_desc = Utils.findRequiredViewAsType(source, R.id.tv_y_desc, "field 'tv_y_desc'", TextView.class);
    target.tv_x_desc = Utils.findRequiredViewAsType(source, R.id.tv_x_desc, "field 'tv_x_desc'", TextView.class);
    // tv_find_unknow is both a field and a click source; the one view object is stored in both
    // places.
    view = Utils.findRequiredView(source, R.id.tv_find_unknow, "field 'tv_find_unknow' and method 'onViewClick'");
    target.tv_find_unknow = Utils.castView(view, R.id.tv_find_unknow, "field 'tv_find_unknow'", TextView.class);
    tvFindUnknowView = view;
    // DebouncingOnClickListener drops a click that comes before the re-enable, posted after the
    // previous click, has run; that flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each anonymous listener captures the final target parameter, so the views refer to the
        // fragment until unbind removes the listeners.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_std, "field 'tv_save_std' and method 'onViewClick'");
    target.tv_save_std = Utils.castView(view, R.id.tv_save_std, "field 'tv_save_std'", TextView.class);
    tvSaveStdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_draw_std is looked up only for its click, so no cast is made.
    view = Utils.findRequiredView(source, R.id.tv_draw_std, "method 'onViewClick'");
    tvDrawStdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardCurveFragment target = this.target;
    // Clearing target before the fields means a repeated unbind throws straight away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_standard_curve = null;
    target.lv_standard_data = null;
    target.layout_standrad_curve_data = null;
    target.gv_a = null;
    target.gv_b = null;
    target.gv_seq = null;
    target.rg_point = null;
    target.rg_channel = null;
    target.lv_standard = null;
    target.lv_unknow = null;
    target.chart_standard = null;
    target.tv_equation = null;
    target.tv_r2 = null;
    target.tv_eff = null;
    target.tv_y_desc = null;
    target.tv_x_desc = null;
    target.tv_find_unknow = null;
    target.tv_save_std = null;

    // Removing the listeners drops the views' references to the fragment that the captured target
    // gives them.
    tvFindUnknowView.setOnClickListener(null);
    tvFindUnknowView = null;
    tvSaveStdView.setOnClickListener(null);
    tvSaveStdView = null;
    tvDrawStdView.setOnClickListener(null);
    tvDrawStdView = null;
  }
}
