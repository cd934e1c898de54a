/*
 * Connects UserManageActivity's annotated fields and click handler to its layout views. The
 * constructor finds the list and the new-user row in the given root view and assigns them to the
 * activity. Clicks on the new-user row go to onViewClick through a debouncing listener. unbind
 * reverses this once, clearing the fields and the listener, and throws IllegalStateException if
 * called again.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;

public class UserManageActivity_ViewBinding implements Unbinder {
  private UserManageActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View llNewUserView;

  @UiThread
  public UserManageActivity_ViewBinding(UserManageActivity target) {
    // Searches the whole window, so the ids must exist in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManageActivity_ViewBinding(final UserManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with an exception naming the field, rather than later
    // with a null field.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_new_user, "field 'll_new_user' and method 'onViewClick'");
    target.ll_new_user = Utils.castView(view, R.id.ll_new_user, "field 'll_new_user'", LinearLayout.class);
    llNewUserView = view;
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
    UserManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.ll_new_user = null;

    llNewUserView.setOnClickListener(null);
    llNewUserView = null;
  }
}
