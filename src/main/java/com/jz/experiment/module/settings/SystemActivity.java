/*
 * Opens the system settings screen and fills it with one SystemFragment placed into the
 * activity_system_settings layout. It registers itself with App when created and hands itself to
 * App's finishActivity when destroyed.
 */
package com.jz.experiment.module.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;

/**
 * 系统设置
 *
 */
public class SystemActivity extends BaseActivity {

    private SystemFragment mFragment;

    public static void start(Context context) {
        Navigator.navigate(context, SystemActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getString(R.string.title_system);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(R.layout.activity_system_settings);
        mFragment = SystemFragment.newInstance();
        replaceFragment(mFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with App.addActivity in onCreate, so App's bookkeeping sees both ends of this
        // activity's life.
        App.getInstance().finishActivity(getActivity());
    }
}
