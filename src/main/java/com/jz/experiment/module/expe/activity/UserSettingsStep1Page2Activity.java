/*
 * Hosts the first setup page of an experiment: it passes an optional HistoryExperiment from the
 * launching intent to UserSettingsStep1Page2Fragment, and it hands the fragment's first-step
 * settings back to the caller as an activity result. setTitle sets up the title bar and reads the
 * experiment, and onCreate builds the fragment from it. The title bar's save-as button and the
 * back key both delegate to that fragment.
 */
package com.jz.experiment.module.expe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.jz.experiment.module.expe.mvp.impl.UserSettingsStep1Page2Fragment;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;
import com.selmetix.data.expe.bean.ExpeSettingsFirstInfo;
import com.selmetix.data.expe.bean.HistoryExperiment;

public class UserSettingsStep1Page2Activity extends BaseActivity {

    private HistoryExperiment mExperiment;
    private UserSettingsStep1Page2Fragment mFragment;

    public static void start(Context context) {
        Navigator.navigate(context, UserSettingsStep1Page2Activity.class);
    }

    /**
     * Passes the experiment as a parcelable extra; setTitle reads it back through
     * Navigator.getParcelableExtra.
     */
    public static void start(Context context, HistoryExperiment experiment) {
        Navigator.navigate(context, UserSettingsStep1Page2Activity.class, experiment);
    }

    @Override
    protected void setTitle() {
        mTitleBar.setTitle(getString(R.string.title_setup_1));
        mTitleBar.setRightText(getResources().getString(R.string.save_as));
        mTitleBar.setRightTextColor(getResources().getColor(R.color.white));
        mTitleBar.setRightTextBackground(getResources().getDrawable(R.drawable.btn_selector_button));
        mTitleBar.setRightViewPadding(10, 0, 10, 0);
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.saveExpe();
            }
        });
        // The save-as button is wired to mFragment.saveExpe but hidden; INVISIBLE keeps its space
        // in the bar while it receives no clicks.
        mTitleBar.getRightView().setVisibility(View.INVISIBLE);
        mExperiment = (HistoryExperiment) Navigator.getParcelableExtra(this);
    }

    @Override
    public void onBackPressed() {
        ExpeSettingsFirstInfo firstInfo = mFragment.getExpeSettingFirstInfo();
        Intent intent = new Intent();
        // The caller reads the result under the key "firstInfo".
        intent.putExtra("firstInfo", firstInfo);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(R.layout.activity_user_setting_step1);
        // newInstance receives whatever mExperiment holds here, and it is assigned only in
        // setTitle, so setTitle must already have run or the fragment gets null.
        mFragment = UserSettingsStep1Page2Fragment.newInstance(mExperiment);
        replaceFragment(mFragment);
    }
}
