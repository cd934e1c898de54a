/*
 * Binds UserManageEditActivity's name and password fields, its delete text and a plain view from
 * the layout into the activity's fields, and routes taps on the delete text to onViewClick. unbind
 * reverses this and may run only once.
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

public class UserManageEditActivity_ViewBinding implements Unbinder {
  private UserManageEditActivity target;

  /**
   * Kept so that unbind can detach the click listener after target's fields are cleared.
   */
  private View deleteView;

  @UiThread
  public UserManageEditActivity_ViewBinding(UserManageEditActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManageEditActivity_ViewBinding(final UserManageEditActivity target, View source) {
    this.target = target;

    View view;
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserName'", EditText.class);
    target.mUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mUserPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // handled the previous one, so one tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserManageEditActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mUserPwd = null;
    target.tv_delete = null;
    target.view = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
