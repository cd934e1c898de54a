/*
 * Launcher activity that builds its own FrameLayout container in code, gives it the
 * fragment_container id and shows a LoginFragment in it. It registers itself with App when created
 * and asks App to finish it when destroyed.
 */
package com.jz.experiment.module.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jz.experiment.App;
import com.jz.experiment.R;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;

/**
 * The launcher: hosts LoginFragment, which connects to the instrument and opens MainActivity.
 */
public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        Navigator.navigate(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding one here would stack a second LoginFragment.
        if (savedInstanceState == null) {
            replaceFragment(new LoginFragment());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().finishActivity(this);
    }
}
