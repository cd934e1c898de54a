/*
 * Wires the two update rows of SoftwareVersionActivity, ll_local_update and ll_online_update, to
 * its onViewClick method through debounced click listeners, keeping the views only so unbind can
 * detach them.
 */
package com.jz.experiment.module.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class SoftwareVersionActivity_ViewBinding implements Unbinder {
  private SoftwareVersionActivity target;

  private View localUpdateView;

  private View onlineUpdateView;

  /**
   * Searches from the activity's decor view, so the content view must already be set, or the
   * required lookups throw.
   */
  @UiThread
  public SoftwareVersionActivity_ViewBinding(SoftwareVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftwareVersionActivity_ViewBinding(final SoftwareVersionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_local_update, "method 'onViewClick'");
    localUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_update, "method 'onViewClick'");
    onlineUpdateView = view;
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
    SoftwareVersionActivity target = this.target;
    // Throws on a second unbind because the first one nulled target. This binding sets no fields
    // on the activity, so only the two listeners need clearing, which also releases the activity
    // they captured.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    localUpdateView.setOnClickListener(null);
    localUpdateView = null;
    onlineUpdateView.setOnClickListener(null);
    onlineUpdateView = null;
  }
}
