/*
 * A screen that only sets its title, a white status bar and its layout; unlike the sibling
 * settings screens, it does not register with App.
 */
package com.jz.experiment.module.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.jz.experiment.R;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;

public class FluorescenceTestActivity extends BaseActivity {

    public static void start(Context context) {
        Navigator.navigate(context, FluorescenceTestActivity.class);
    }

    @Override
    protected void setTitle() {
        String title = getActivity().getString(R.string.fluorescence_test);
        mTitleBar.setTitle(title);
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fluorescence_test);
        // The class declares no @BindView fields, so this bind has no fields to fill.
        ButterKnife.bind(this);
    }
}
