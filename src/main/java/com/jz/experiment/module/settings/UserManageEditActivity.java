/*
 * Edit screen for one existing user, opened from the user list with the row's _id, username and
 * password as intent extras. It reuses the add-user layout, prefills both fields and, on save,
 * updates the row with that _id. The delete view removes the row at once and closes the screen.
 * The name "admin" is treated specially: its name field is disabled and the delete view is not
 * made visible, so only its password can be changed here.
 */
package com.jz.experiment.module.settings;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.provider.DataProvider;
import com.selmetix.toastlib.ToastUtil;

public class UserManageEditActivity extends BaseActivity {
    @BindView(R.id.et_user_name)
    EditText mUserName;
    @BindView(R.id.et_user_pwd)
    EditText mUserPwd;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.view)
    View view;
    /**
     * The _id string from the intent. It is the only selection argument in both update and delete.
     */
    private String mSelectedId;
    /**
     * Name as loaded, so saving with an unchanged name is not reported as a duplicate.
     */
    private String oldUserName;

    /**
     * Passes no extras; the list screen builds its own intent carrying _id, username and password.
     */
    public static void start(Context context) {
        Navigator.navigate(context, UserManageEditActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.edit);
        mTitleBar.setTitle(title);
        mTitleBar.setRightText(getResources().getString(R.string.save));
        mTitleBar.setRightTextColor(getResources().getColor(R.color.white));
        mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_button));
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserName.length() == 0) {
                    ToastUtil.showToast(getActivity(), getString(R.string.user_name_empty));
                    return;
                }
                else if (userNameExist() && !(mUserName.getText().toString().equals(oldUserName))) {
                    ToastUtil.showToast(getActivity(), getString(R.string.user_name_exit));
                } else {
                    update();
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
        setContentView(R.layout.activity_user_manage_add);
        ButterKnife.bind(this);
        // The extras were put as Strings by the list screen, so these casts hold for that caller.
        mSelectedId = (String) getIntent().getSerializableExtra("_id");
        mUserName.setText((String) getIntent().getSerializableExtra("username"));
        mUserPwd.setText((String) getIntent().getSerializableExtra("password"));
        oldUserName = mUserName.getText().toString();
        // Puts the caret after the prefilled name.
        mUserName.setSelection(mUserName.getText().length());
        // Exact, case-sensitive comparison: only the exact text "admin" locks the name and keeps
        // delete hidden.
        if (!mUserName.getText().toString().equals("admin")) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            mUserName.setEnabled(false);
        }

    }

    @OnClick({R.id.tv_delete})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_delete) {
            // Deletes with no confirmation and then closes, returning to the list, which
            // DataObserver refreshes.
            delete();
            finish();
        }
    }

    private void update() {
        ContentValues values = new ContentValues();
        ContentResolver resolver = getContentResolver();
        values.put("username", mUserName.getText().toString());
        values.put("password", mUserPwd.getText().toString());
        // Updates only the row whose _id matches, overwriting both name and password with the
        // current field text.
        resolver.update(DataProvider.User.CURRENT_URI, values, "_id=?", new String[]{mSelectedId});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().finishActivity(getActivity());
    }

    private void delete() {
        ContentResolver resolver = getContentResolver();
        resolver.delete(DataProvider.User.CURRENT_URI, "_id=?", new String[]{mSelectedId});
    }

    private boolean userNameExist() {
        String userName = mUserName.getText().toString();
        // Same exact-match lookup as the add screen. It also matches this user's own row, which
        // the save check allows through by comparing with oldUserName.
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
    public int getStatusBarColor() {
        // Tells BaseActivity to use a white status bar on this screen.
        return Color.WHITE;
    }

}
