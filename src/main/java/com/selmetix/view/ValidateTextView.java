/*
 * TextView with the same empty-text rule as ValidateEditText, reporting failure through a toast
 * unless silenced. Most overloads build a toast callback and end in validate(callback, silent);
 * validate() reaches it through validate(String) with the default message.
 */
package com.selmetix.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selmetix.toastlib.ToastUtil;

public class ValidateTextView extends TextView implements Validatable{
    public ValidateTextView(Context context) {
        super(context);
    }

    public ValidateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean validate(UnqualifiedCallback callback, boolean silent) {
        // Whitespace-only text passes, because isEmpty only tests for zero length.
        if (TextUtils.isEmpty(getText().toString())) {
            // The callback is not null-checked, so when silent is false it must be non-null or
            // this call throws NullPointerException.
            if (!silent) callback.unqualified();

            return false;
        }

        return true;
    }

    @Override
    public boolean validate(boolean silent) {
        if (silent) {
            // Silent mode checks the text directly and builds no callback.
            return !TextUtils.isEmpty(getText().toString());
        } else {
            return this.validate();
        }
    }

    @Override
    public boolean validate() {
        return validate("不能为空");
    }

    @Override
    public boolean validate(String errMsg) {
        return validate(errMsg, false);
    }

    @Override
    public boolean validate(final String errMsg, boolean silent) {
        return validate(new UnqualifiedCallback() {
            @Override
            public void unqualified() {
                // The view's context must be an Activity, or this cast throws ClassCastException.
                ToastUtil.showToast(((Activity) getContext()), errMsg);
            }
        }, silent);
    }
}
