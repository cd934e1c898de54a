/*
 * Attaches the views of a FluorescenceTestActivity's inflated layout to that activity's fields and
 * routes seven clickable views to its onViewClick method. The two-argument constructor does every
 * lookup at once from the given root. A lookup fails with an exception if an id is missing or has
 * the wrong class. unbind then clears the activity fields and the listeners in one pass, and
 * afterwards the object is spent. Alongside the run charts it binds a standard-curve area made of
 * a CombinedChart, a ListView, an equation text and an R² text, and a RadioGroup with four channel
 * buttons.
 */
package com.jz.experiment.module.expe.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;
import com.jz.experiment.widget.DuringView;

public class FluorescenceTestActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared only by unbind; it doubles as the flag that tells
   * unbind whether it has already run.
   */
  private FluorescenceTestActivity target;

  /**
   * References kept only for unbind, so each listener can be removed later. Views such as stop,
   * back, filter, export and confirm have no matching activity field.
   */
  private View viewTempCurve;

  private View viewCrosstalk;

  private View viewStop;

  private View viewBack;

  private View viewFilter;

  private View viewExportCsv;

  private View viewConfirm;

  @UiThread
  public FluorescenceTestActivity_ViewBinding(FluorescenceTestActivity target) {
    // Binding against the decor view means the content view must already be set when this
    // constructor runs; otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FluorescenceTestActivity_ViewBinding(final FluorescenceTestActivity target, View source) {
    this.target = target;

    View view;
    // Every id from here on must be present in the layout with the stated class. The first missing
    // or mismatched one throws and halts binding, which leaves any later fields unset.
    target.chart_dt = Utils.findRequiredViewAsType(source, R.id.chart_dt, "field 'chart_dt'", LineChart.class);
    target.chart_melt = Utils.findRequiredViewAsType(source, R.id.chart_melt, "field 'chart_melt'", LineChart.class);
    target.chart_temp = Utils.findRequiredViewAsType(source, R.id.chart_temp, "field 'chart_temp'", LineChart.class);
    target.chat_filter = Utils.findRequiredViewAsType(source, R.id.chat_filter, "field 'chat_filter'", LinearLayout.class);
    target.tv_cur_mode = Utils.findRequiredViewAsType(source, R.id.tv_cur_mode, "field 'tv_cur_mode'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", DuringView.class);
    // Bound as a bare View, so the layout can use any view class for ll_cycling.
    target.ll_cycling = Utils.findRequiredView(source, R.id.ll_cycling, "field 'll_cycling'");
    target.tv_cycling = Utils.findRequiredViewAsType(source, R.id.tv_cycling, "field 'tv_cycling'", TextView.class);
    target.tv_cycling_desc = Utils.findRequiredViewAsType(source, R.id.tv_cycling_desc, "field 'tv_cycling_desc'", TextView.class);
    target.tv_easter_egg = Utils.findRequiredViewAsType(source, R.id.tv_easter_egg, "field 'tv_easter_egg'", TextView.class);
    target.tv_expe_name = Utils.findRequiredViewAsType(source, R.id.tv_expe_name, "field 'tv_expe_name'", TextView.class);
    // The same view object serves as the activity field and the click source; castView rejects it
    // if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_temp_curve, "field 'tv_temp_curve' and method 'onViewClick'");
    target.tv_temp_curve = Utils.castView(view, R.id.tv_temp_curve, "field 'tv_temp_curve'", TextView.class);
    viewTempCurve = view;
    // All listeners call one activity method, which has to branch on the clicked view's id. The
    // debouncing base class drops a second click arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Four grid views are bound only as fields, with no click wiring here; any item handling for
    // them has to be set up elsewhere.
    target.gv_a = Utils.findRequiredViewAsType(source, R.id.gv_a, "field 'gv_a'", GridView.class);
    target.gv_b = Utils.findRequiredViewAsType(source, R.id.gv_b, "field 'gv_b'", GridView.class);
    target.gv_a1 = Utils.findRequiredViewAsType(source, R.id.gv_a1, "field 'gv_a1'", GridView.class);
    target.gv_b1 = Utils.findRequiredViewAsType(source, R.id.gv_b1, "field 'gv_b1'", GridView.class);
    target.lv_standard = Utils.findRequiredViewAsType(source, R.id.lv_standard, "field 'lv_standard'", ListView.class);
    // The radio group and its four buttons are bound separately, so the activity can read the
    // checked state from the group or from each button directly.
    target.rg_channel = Utils.findRequiredViewAsType(source, R.id.rg_channel, "field 'rg_channel'", RadioGroup.class);
    target.rb_channel_1 = Utils.findRequiredViewAsType(source, R.id.rb_channel_1, "field 'rb_channel_1'", RadioButton.class);
    target.rb_channel_2 = Utils.findRequiredViewAsType(source, R.id.rb_channel_2, "field 'rb_channel_2'", RadioButton.class);
    target.rb_channel_3 = Utils.findRequiredViewAsType(source, R.id.rb_channel_3, "field 'rb_channel_3'", RadioButton.class);
    target.rb_channel_4 = Utils.findRequiredViewAsType(source, R.id.rb_channel_4, "field 'rb_channel_4'", RadioButton.class);
    target.tv_equation = Utils.findRequiredViewAsType(source, R.id.tv_equation, "field 'tv_equation'", TextView.class);
    target.tv_r2 = Utils.findRequiredViewAsType(source, R.id.tv_r2, "field 'tv_r2'", TextView.class);
    target.tv_y_desc = Utils.findRequiredViewAsType(source, R.id.tv_y_desc, "field 'tv_y_desc'", TextView.class);
    target.tv_x_desc = Utils.findRequiredViewAsType(source, R.id.tv_x_desc, "field 'tv_x_desc'", TextView.class);
    // Like the temperature-curve view, this text is both a field and a click source, so unbind
    // must clear the field and also detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_crosstalk, "field 'tv_crosstalk' and method 'onViewClick'");
    target.tv_crosstalk = Utils.castView(view, R.id.tv_crosstalk, "field 'tv_crosstalk'", TextView.class);
    viewCrosstalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // This field is typed as a CombinedChart rather than a LineChart, so the view with this id
    // must be that class for the cast to pass.
    target.chart_standard = Utils.findRequiredViewAsType(source, R.id.chart_standard, "field 'chart_standard'", CombinedChart.class);
    target.gv_channel = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gv_channel'", GridView.class);
    target.gv_sample_a = Utils.findRequiredViewAsType(source, R.id.gv_sample_a, "field 'gv_sample_a'", GridView.class);
    target.gv_sample_b = Utils.findRequiredViewAsType(source, R.id.gv_sample_b, "field 'gv_sample_b'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_stop, "method 'onViewClick'");
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClick'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The export button is click-only; the activity can reach it only through the clicked view
    // passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.tv_export_csv, "method 'onViewClick'");
    viewExportCsv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FluorescenceTestActivity target = this.target;
    // Rejects a second unbind before anything is touched, so the view fields are never
    // dereferenced after they have been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object lives on. Activity
    // code running after this point must check for null or must not run at all.
    target.chart_dt = null;
    target.chart_melt = null;
    target.chart_temp = null;
    target.chat_filter = null;
    target.tv_cur_mode = null;
    target.tv_duration = null;
    target.ll_cycling = null;
    target.tv_cycling = null;
    target.tv_cycling_desc = null;
    target.tv_easter_egg = null;
    target.tv_expe_name = null;
    target.tv_temp_curve = null;
    target.gv_a = null;
    target.gv_b = null;
    target.gv_a1 = null;
    target.gv_b1 = null;
    target.lv_standard = null;
    target.rg_channel = null;
    target.rb_channel_1 = null;
    target.rb_channel_2 = null;
    target.rb_channel_3 = null;
    target.rb_channel_4 = null;
    target.tv_equation = null;
    target.tv_r2 = null;
    target.tv_y_desc = null;
    target.tv_x_desc = null;
    target.tv_crosstalk = null;
    target.chart_standard = null;
    target.gv_channel = null;
    target.gv_sample_a = null;
    target.gv_sample_b = null;

    // Each anonymous listener captured the target, so removing it from the view is what stops the
    // view tree from keeping the activity reachable.
    viewTempCurve.setOnClickListener(null);
    viewTempCurve = null;
    viewCrosstalk.setOnClickListener(null);
    viewCrosstalk = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewExportCsv.setOnClickListener(null);
    viewExportCsv = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
