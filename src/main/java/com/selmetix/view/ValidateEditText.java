/*
 * EditText that fails validation when its text is empty and reports the failure through a toast
 * unless silenced. Most overloads build a toast callback and end in validate(callback, silent),
 * which alone runs the emptiness check and calls the callback; validate(true) checks the text
 * directly instead.
 */
package com.selmetix.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.selmetix.toastlib.ToastUtil;

public class ValidateEditText extends EditText implements Validatable {
    public ValidateEditText(Context context) {
        super(context);
    }

    public ValidateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean validate(UnqualifiedCallback callback, boolean silent) {
        // Whitespace counts as content, because TextUtils.isEmpty only tests for zero length.
        if (TextUtils.isEmpty(getText().toString())) {
            // A null callback is skipped, so false is still returned, just without a report.
            if (callback != null && !silent) {
                callback.unqualified();
            }

            return false;
        }

        return true;
    }

    @Override
    public boolean validate(boolean silent) {
        // Silent mode returns the check alone; otherwise validate() runs it with the default
        // message.
        if (silent) {
            return !TextUtils.isEmpty(getText().toString());
        } else {
            return this.validate();
        }
    }

    @Override
    public boolean validate() {
        return validate(new UnqualifiedCallback() {
            @Override
            public void unqualified() {
                // The toast needs the view's context to be an Activity; any other context makes
                // this cast throw ClassCastException.
                ToastUtil.showToast(((Activity) getContext()), "不能为空");
            }
        }, false);
    }

    @Override
    public boolean validate(String errMsg) {
        return validate(errMsg, false);
    }

    @Override
    public boolean validate(final String errMsg, boolean silent) {
        return validate(new Validatable.UnqualifiedCallback() {
            @Override
            public void unqualified() {
                ToastUtil.showToast((Activity) getContext(), errMsg);
            }
        }, silent);
    }
}
