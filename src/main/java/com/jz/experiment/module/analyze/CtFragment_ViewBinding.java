/*
 * Butter Knife binding that looks up two GridViews in the source view when constructed and assigns
 * them to the fragment's gv_a and gv_b fields. unbind clears them and can run only once.
 */
package com.jz.experiment.module.analyze;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class CtFragment_ViewBinding implements Unbinder {
  private CtFragment target;

  @UiThread
  public CtFragment_ViewBinding(CtFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // GridView.
    target.gv_a = Utils.findRequiredViewAsType(source, R.id.gv_a, "field 'gv_a'", GridView.class);
    target.gv_b = Utils.findRequiredViewAsType(source, R.id.gv_b, "field 'gv_b'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_a = null;
    target.gv_b = null;
  }
}
