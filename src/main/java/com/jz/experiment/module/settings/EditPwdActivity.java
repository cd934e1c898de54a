/*
 * Changes the password of the user named in Settings. All three fields must be non-empty; then the
 * old password is checked against that user's row, and the new password must equal the
 * confirmation. Only then is the row updated through the content resolver and Settings given the
 * new password. Every outcome writes its message to tv_msg, and the screen stays open.
 */
package com.jz.experiment.module.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.module.settings.utils.UserManageUtil;
import com.jz.experiment.util.Settings;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.base.bean.User;
import com.selmetix.data.provider.DataProvider;
import com.selmetix.view.ValidateEditText;

/**
 * Changes the logged-in user's password: the old one must match the user's row, the new one is
 * typed twice; the row and Settings both take the new password.
 */
public class EditPwdActivity extends BaseActivity {
    /**
     * These fields are set by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.change_pwd_view)
    LinearLayout change_pwd_view;
    @BindView(R.id.et_old_pwd)
    ValidateEditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    ValidateEditText et_new_pwd;
    @BindView(R.id.et_confirm_pwd)
    ValidateEditText et_confirm_pwd;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    public static void start(Context context) {
        Navigator.navigate(context, EditPwdActivity.class);
    }

    @Override
    protected void setTitle() {
        mTitleBar.setTitle(getString(R.string.edit_pwd));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(R.layout.activity_edit_pwd);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClick(View view) {
        String empty = getString(R.string.password_hint);
        // Validation stops at the first empty field, so only that field shows the hint.
        if (!et_old_pwd.validate(empty) || !et_new_pwd.validate(empty) || !et_confirm_pwd.validate(empty)) {
            return;
        }
        String username = Settings.getInstance().getUserName();
        String newPwd = et_new_pwd.getText().toString();
        // The old password is checked first, so a wrong old password is reported even when the new
        // password and its confirmation also differ.
        if (!UserManageUtil.passwordMatches(getContentResolver(), username, et_old_pwd.getText().toString())) {
            tv_msg.setText(R.string.old_pwd_wrong);
        } else if (!newPwd.equals(et_confirm_pwd.getText().toString())) {
            tv_msg.setText(R.string.pwd_not_same);
        } else {
            // Updates the rows whose username equals the logged-in name, setting only the values
            // built from the Marshal. The returned row count is not checked, so Settings changes
            // even if no row matched.
            getContentResolver().update(DataProvider.User.CURRENT_URI, new User.Marshal(null).password(newPwd).asContentValues(),
                    "username = ?", new String[]{username});
            Settings.getInstance().setUserPwd(newPwd);
            tv_msg.setText(R.string.pwd_changed);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.addActivity in onCreate.
        App.getInstance().finishActivity(getActivity());
    }
}
