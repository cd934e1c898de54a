/*
 * Fills EditPwdActivity's password views from its layout and sends clicks on the tv_confirm view
 * to the activity's onViewClick. unbind undoes both steps.
 */
package com.jz.experiment.module.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.experiment.R;
import com.selmetix.view.ValidateEditText;

public class EditPwdActivity_ViewBinding implements Unbinder {
  private EditPwdActivity target;

  /**
   * Holds the tv_confirm view so that unbind can detach its click listener after the activity's
   * fields are cleared.
   */
  private View view2131296975;

  @UiThread
  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
    this.target = target;

    View view;
    target.change_pwd_view = Utils.findRequiredViewAsType(source, R.id.change_pwd_view, "field 'change_pwd_view'", LinearLayout.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", ValidateEditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", ValidateEditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", ValidateEditText.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    view2131296975 = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap calls onViewClick once.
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
    EditPwdActivity target = this.target;
    // Unbinding a second time throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change_pwd_view = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_confirm_pwd = null;
    target.tv_msg = null;

    // Removing the listener keeps the view from calling into an activity whose bindings are gone.
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
  }
}
