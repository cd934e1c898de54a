/*
 * Binds ExpeModeSetActivity's root, scroll target, switch and four text fields by id, and routes
 * clicks on the tv_confirm view to its onViewClick. unbind clears the fields and removes that
 * click listener.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class ExpeModeSetActivity_ViewBinding implements Unbinder {
  private ExpeModeSetActivity target;

  /**
   * Kept so unbind can find the confirm view again and detach its listener.
   */
  private View view2131296975;

  @UiThread
  public ExpeModeSetActivity_ViewBinding(ExpeModeSetActivity target) {
    // The one-argument form searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpeModeSetActivity_ViewBinding(final ExpeModeSetActivity target, View source) {
    this.target = target;

    View view;
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.scroll_to_view = Utils.findRequiredViewAsType(source, R.id.scroll_to_view, "field 'scroll_to_view'", LinearLayout.class);
    // A missing id or a view that is not a Switch makes this lookup throw, with the quoted field
    // name in the message.
    target.sw_quickly_mode = Utils.findRequiredViewAsType(source, R.id.sw_quickly_mode, "field 'sw_quickly_mode'", Switch.class);
    target.et_overshot_time = Utils.findRequiredViewAsType(source, R.id.et_overshot_time, "field 'et_overshot_time'", EditText.class);
    target.et_overshot_time_down = Utils.findRequiredViewAsType(source, R.id.et_overshot_time_down, "field 'et_overshot_time_down'", EditText.class);
    target.et_overshot_temp = Utils.findRequiredViewAsType(source, R.id.et_overshot_temp, "field 'et_overshot_temp'", EditText.class);
    target.et_overshot_temp_down = Utils.findRequiredViewAsType(source, R.id.et_overshot_temp_down, "field 'et_overshot_temp_down'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    view2131296975 = view;
    // Debouncing ignores a click that comes right after another one, so a fast double tap does not
    // run the save path twice.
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
    ExpeModeSetActivity target = this.target;
    // Calling unbind a second time fails here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;
    target.scroll_to_view = null;
    target.sw_quickly_mode = null;
    target.et_overshot_time = null;
    target.et_overshot_time_down = null;
    target.et_overshot_temp = null;
    target.et_overshot_temp_down = null;

    // Detaching the listener means a later click on the view no longer reaches the unbound
    // activity.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
