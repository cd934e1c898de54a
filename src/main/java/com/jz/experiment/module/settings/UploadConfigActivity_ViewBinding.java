/*
 * Binds UploadConfigActivity's confirm button and its two inputs, et_username and et_password,
 * into the activity's fields, and sends clicks on tv_confirm to onViewClick through a debounced
 * listener.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class UploadConfigActivity_ViewBinding implements Unbinder {
  private UploadConfigActivity target;

  private View confirmView;

  /**
   * Uses the decor view as the search root, so setContentView must already have run, or the
   * required lookups throw.
   */
  @UiThread
  public UploadConfigActivity_ViewBinding(UploadConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadConfigActivity_ViewBinding(final UploadConfigActivity target, View source) {
    this.target = target;

    View view;
    // tv_confirm is both a field and a click target, so it is looked up once and then checked as a
    // TextView. The two EditText fields are bound after the listener, but all three are set before
    // the constructor returns.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadConfigActivity target = this.target;
    // A repeated unbind throws here because the first call nulled target. Clearing the listener
    // afterwards releases the activity the listener captured.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm = null;
    target.et_username = null;
    target.et_password = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
