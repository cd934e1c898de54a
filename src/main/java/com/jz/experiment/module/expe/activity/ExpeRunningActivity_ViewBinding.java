/*
 * Connects an ExpeRunningActivity to the views of its already inflated layout. The constructor
 * looks each view up by id from a root view, stores it in the matching activity field, and hooks
 * nine views to the activity's single onViewClick handler. unbind reverses all of this: it nulls
 * the activity fields and detaches every listener. Construction has to happen after the layout is
 * in place and before any field is read, and unbind may run only once.
 */
package com.jz.experiment.module.expe.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jz.experiment.R;
import com.jz.experiment.widget.DuringView;

public class ExpeRunningActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and click callbacks; it stays non-null from construction
   * until unbind, and unbind uses a null value here to detect a second call.
   */
  private ExpeRunningActivity target;

  /**
   * The clickable views are kept in their own fields because several of them (stop, back, filter,
   * confirm, the two check-all rows, the two help views) have no activity field, and unbind still
   * needs them to remove listeners.
   */
  private View viewTempCurve;

  private View viewStop;

  private View viewBack;

  private View viewFilter;

  private View viewConfirm;

  private View viewAllCheckboxA;

  private View viewAllCheckboxB;

  private View viewMessageHelp1;

  private View viewMessageHelp2;

  @UiThread
  public ExpeRunningActivity_ViewBinding(ExpeRunningActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run,
    // because every lookup below happens right away.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpeRunningActivity_ViewBinding(final ExpeRunningActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // requested class, and the quoted field description appears in the error. Every id listed here
    // must therefore exist in the layout.
    target.chart_dt = Utils.findRequiredViewAsType(source, R.id.chart_dt, "field 'chart_dt'", LineChart.class);
    target.chart_temp = Utils.findRequiredViewAsType(source, R.id.chart_temp, "field 'chart_temp'", LineChart.class);
    target.chat_filter = Utils.findRequiredViewAsType(source, R.id.chat_filter, "field 'chat_filter'", LinearLayout.class);
    target.tv_cur_mode = Utils.findRequiredViewAsType(source, R.id.tv_cur_mode, "field 'tv_cur_mode'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", DuringView.class);
    target.lv_expe_time = Utils.findRequiredViewAsType(source, R.id.lv_expe_time, "field 'lv_expe_time'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tv_remain_time'", TextView.class);
    // ll_cycling is bound as a plain View with no cast, so any view type is accepted for this id.
    target.ll_cycling = Utils.findRequiredView(source, R.id.ll_cycling, "field 'll_cycling'");
    target.tv_cycling = Utils.findRequiredViewAsType(source, R.id.tv_cycling, "field 'tv_cycling'", TextView.class);
    target.tv_cycling_desc = Utils.findRequiredViewAsType(source, R.id.tv_cycling_desc, "field 'tv_cycling_desc'", TextView.class);
    target.tv_expe_name = Utils.findRequiredViewAsType(source, R.id.tv_expe_name, "field 'tv_expe_name'", TextView.class);
    // A single lookup provides both the field and the click target. castView then checks that the
    // found view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_temp_curve, "field 'tv_temp_curve' and method 'onViewClick'");
    target.tv_temp_curve = Utils.castView(view, R.id.tv_temp_curve, "field 'tv_temp_curve'", TextView.class);
    viewTempCurve = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so
    // onViewClick is not called twice for one rapid double tap. The handler must tell the buttons
    // apart by the clicked view's id, because all nine share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The v_all_checkbox views are bound only as fields; the clickable rows for the same feature
    // are the separate ll_all_checkbox ids wired further down.
    target.v_all_checkbox_a = Utils.findRequiredView(source, R.id.v_all_checkbox_a, "field 'v_all_checkbox_a'");
    target.v_all_checkbox_b = Utils.findRequiredView(source, R.id.v_all_checkbox_b, "field 'v_all_checkbox_b'");
    target.gv_channel = Utils.findRequiredViewAsType(source, R.id.gv_channel, "field 'gv_channel'", GridView.class);
    target.gv_sample_a = Utils.findRequiredViewAsType(source, R.id.gv_sample_a, "field 'gv_sample_a'", GridView.class);
    target.gv_sample_b = Utils.findRequiredViewAsType(source, R.id.gv_sample_b, "field 'gv_sample_b'", GridView.class);
    // Bound only for its click, so the view exists in this binding alone and the activity never
    // gets a reference to it.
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
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_checkbox_a, "method 'onViewClick'");
    viewAllCheckboxA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_checkbox_b, "method 'onViewClick'");
    viewAllCheckboxB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The two help views share onViewClick with the navigation buttons, so the handler has to tell
    // them apart by id as well.
    view = Utils.findRequiredView(source, R.id.v_message_help1, "method 'onViewClick'");
    viewMessageHelp1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_message_help2, "method 'onViewClick'");
    viewMessageHelp2 = view;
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
    // Reads the target into a local before clearing the field, so the nulling below can still
    // reach the activity.
    ExpeRunningActivity target = this.target;
    // A second unbind fails loudly here instead of hitting a NullPointerException on the already
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any activity code that still runs
    // after unbind, such as a late callback, must not touch them.
    target.chart_dt = null;
    target.chart_temp = null;
    target.chat_filter = null;
    target.tv_cur_mode = null;
    target.tv_duration = null;
    target.lv_expe_time = null;
    target.tv_time = null;
    target.tv_remain_time = null;
    target.ll_cycling = null;
    target.tv_cycling = null;
    target.tv_cycling_desc = null;
    target.tv_expe_name = null;
    target.tv_temp_curve = null;
    target.v_all_checkbox_a = null;
    target.v_all_checkbox_b = null;
    target.gv_channel = null;
    target.gv_sample_a = null;
    target.gv_sample_b = null;

    // The listeners hold the activity through the captured target parameter, so clearing them
    // breaks the link from the views back to the activity.
    viewTempCurve.setOnClickListener(null);
    viewTempCurve = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAllCheckboxA.setOnClickListener(null);
    viewAllCheckboxA = null;
    viewAllCheckboxB.setOnClickListener(null);
    viewAllCheckboxB = null;
    viewMessageHelp1.setOnClickListener(null);
    viewMessageHelp1 = null;
    viewMessageHelp2.setOnClickListener(null);
    viewMessageHelp2 = null;
  }
}
