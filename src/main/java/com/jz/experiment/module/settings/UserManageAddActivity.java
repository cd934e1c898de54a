/*
 * Form screen for creating a user. The title bar's right-hand save button validates the name field
 * and then inserts a username/password row into DataProvider.User.CURRENT_URI. An empty name is
 * rejected first. A name already in the table is rejected next, using an exact-match query. Only
 * then is the row inserted, a success toast shown and the screen closed.
 */
package com.jz.experiment.module.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.provider.DataProvider;
import com.selmetix.toastlib.ToastUtil;

public class UserManageAddActivity extends BaseActivity {
    @BindView(R.id.et_user_name)
    EditText mUserName;
    @BindView(R.id.et_user_pwd)
    EditText mUserPwd;

    public static void start(Context context) {
        Navigator.navigate(context, UserManageAddActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.user_add);
        mTitleBar.setTitle(title);
        mTitleBar.setRightText(getResources().getString(R.string.save));
        mTitleBar.setRightTextColor(getResources().getColor(R.color.white));
        mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_button));
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts raw characters, so a name made only of spaces passes this check.
                if (mUserName.length() == 0) {
                    ToastUtil.showToast(getActivity(), getString(R.string.user_name_empty));
                    return;
                }
                else if (userNameExist()) {
                    ToastUtil.showToast(getActivity(), getString(R.string.user_name_exit));
                } else {
                    // The toast and finish follow without checking insert's result.
                    insert();
                    ToastUtil.showToast(getActivity(), getString(R.string.save_success));
                    finish();
                }

            }
        });
        mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_confirm));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        // Pans the window rather than resizing it when the keyboard opens, keeping the focused
        // field visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_user_manage_add);
        ButterKnife.bind(this);
    }

    private void insert() {
        ContentValues values = new ContentValues();
        ContentResolver resolver = getContentResolver();
        // Column names must match those the list screen reads back in prepareData.
        values.put("username", mUserName.getText().toString());
        values.put("password", mUserPwd.getText().toString());
        resolver.insert(DataProvider.User.CURRENT_URI, values);
    }

    private boolean userNameExist() {
        String userName = mUserName.getText().toString();
        // Exact, case-sensitive match on the typed text. The cursor is closed on both branches. A
        // null cursor counts as no match, so saving goes ahead.
        Cursor cursor = getContentResolver().query(DataProvider.User.CURRENT_URI, null, "username = ? ", new String[]{userName}, null);
        if (cursor != null) {
            if (cursor.getCount() == 0) {
                cursor.close();
                return false;
            } else {
                cursor.close();
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the App activity registry that onCreate added it to.
        App.getInstance().finishActivity(getActivity());
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

}
