/*
 * Wires CrosstalkCorrectionActivity's layout views into its fields by id when ButterKnife binds
 * it, and clears them again in unbind. Both constructors end up in the two-argument one, which
 * does the lookups.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class CrosstalkCorrectionActivity_ViewBinding implements Unbinder {
  private CrosstalkCorrectionActivity target;

  @UiThread
  public CrosstalkCorrectionActivity_ViewBinding(CrosstalkCorrectionActivity target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrosstalkCorrectionActivity_ViewBinding(CrosstalkCorrectionActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // layout or has another view type.
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.scroll_to_view = Utils.findRequiredViewAsType(source, R.id.scroll_to_view, "field 'scroll_to_view'", LinearLayout.class);
    target.et_hex_to_fam = Utils.findRequiredViewAsType(source, R.id.et_hex_to_fam, "field 'et_hex_to_fam'", EditText.class);
    target.et_fam_to_hex = Utils.findRequiredViewAsType(source, R.id.et_fam_to_hex, "field 'et_fam_to_hex'", EditText.class);
    target.et_hex_to_rox = Utils.findRequiredViewAsType(source, R.id.et_hex_to_rox, "field 'et_hex_to_rox'", EditText.class);
    target.et_rox_to_hex = Utils.findRequiredViewAsType(source, R.id.et_rox_to_hex, "field 'et_rox_to_hex'", EditText.class);
    target.et_cy5_to_rox = Utils.findRequiredViewAsType(source, R.id.et_cy5_to_rox, "field 'et_cy5_to_rox'", EditText.class);
    target.et_rox_to_cy5 = Utils.findRequiredViewAsType(source, R.id.et_rox_to_cy5, "field 'et_rox_to_cy5'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CrosstalkCorrectionActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.scroll_to_view = null;
    target.et_hex_to_fam = null;
    target.et_fam_to_hex = null;
    target.et_hex_to_rox = null;
    target.et_rox_to_hex = null;
    target.et_cy5_to_rox = null;
    target.et_rox_to_cy5 = null;
  }
}
