/*
 * Lets the user log in as another user. Both fields must be non-empty, then the name and password
 * pair is checked against the user table through the content resolver. Only a match writes both
 * values into Settings and finishes with RESULT_OK. A failed check shows an error and keeps the
 * screen open, and leaving by back gives the caller the platform default RESULT_CANCELED.
 */
package com.jz.experiment.module.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.module.settings.utils.UserManageUtil;
import com.jz.experiment.util.Settings;
import com.selmetix.base.BaseActivity;
import com.selmetix.view.ValidateEditText;

/**
 * Logs in as another user of the user table; on success Settings holds that user and the result
 * is RESULT_OK.
 */
public class LoginSettingsActivity extends BaseActivity implements View.OnClickListener {
    private ValidateEditText et_username;
    private ValidateEditText et_pwd;
    private TextView tv_msg;

    @Override
    protected void setTitle() {
        mTitleBar.setTitle(getString(R.string.login));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(R.layout.activity_login_settings);
        et_username = findViewById(R.id.et_username);
        et_pwd = findViewById(R.id.et_pwd);
        tv_msg = findViewById(R.id.tv_msg);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields use the same empty-field message; the || stops early, so the password field
        // is not validated while the name field is empty.
        if (!et_username.validate(getString(R.string.user_name_pwd_empty))
                || !et_pwd.validate(getString(R.string.user_name_pwd_empty))) {
            return;
        }
        String username = et_username.getText().toString();
        String pwd = et_pwd.getText().toString();
        // The name and password are used exactly as typed, untrimmed.
        if (!UserManageUtil.passwordMatches(getContentResolver(), username, pwd)) {
            tv_msg.setText(R.string.user_name_pwd_error);
            return;
        }
        // Settings changes only after a match, so a wrong password leaves the current user as it
        // was.
        Settings.getInstance().setUserName(username);
        Settings.getInstance().setUserPwd(pwd);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.addActivity in onCreate.
        App.getInstance().finishActivity(getActivity());
    }
}
