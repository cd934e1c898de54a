/*
 * Hosts two fragments, the experiment history page and the Mine page, in one container and
 * switches between them with two tab views. onCreate registers the activity with App, wires the
 * tabs, reuses the fragments found by tag or adds new ones, then shows the first. onDestroy takes
 * the activity out of App's list.
 */
package com.jz.experiment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jz.experiment.module.expe.HistoryExperimentsFragment;
import com.jz.experiment.module.settings.MineFragment;
import com.selmetix.base.BaseActivity;
import com.selmetix.base.utils.Navigator;

/**
 * The main screen: the experiments page and the "Mine" page behind a two-tab bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] TAGS = {"history", "mine"};
    private Fragment[] mPages;
    private View[] mTabs;

    public static void start(Activity activity) {
        Navigator.navigate(activity, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivity(this);
        setContentView(R.layout.activity_main);
        mTabs = new View[]{findViewById(R.id.tab_history), findViewById(R.id.tab_mine)};
        for (View tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // Both pages stay attached (their views, handlers and delayed work live on); tabs show one.
        // Rebuilt from saved state, the FragmentManager has restored them: use those.
        FragmentManager fm = getSupportFragmentManager();
        // The tags given at add time are the only way to find the same fragments again after the
        // activity is recreated.
        mPages = new Fragment[]{fm.findFragmentByTag(TAGS[0]), fm.findFragmentByTag(TAGS[1])};
        // Only the first page is checked, because both pages are added in one transaction under
        // their tags.
        if (mPages[0] == null) {
            mPages = new Fragment[]{new HistoryExperimentsFragment(), new MineFragment()};
            fm.beginTransaction()
                    .add(R.id.fragment_container, mPages[0], TAGS[0])
                    .add(R.id.fragment_container, mPages[1], TAGS[1])
                    .commit();
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the first tab selects the second, since only the two tabs have
        // this listener.
        selectTab(v == mTabs[0] ? 0 : 1);
    }

    /**
     * Marks the chosen tab as selected and clears the other, then shows its page and hides the
     * other. The expression 1 - index assumes there are exactly two pages.
     */
    private void selectTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
        getSupportFragmentManager().beginTransaction()
                .show(mPages[index])
                .hide(mPages[1 - index])
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from App's static list so the list does not keep a destroyed
        // activity.
        App.getInstance().finishActivity(this);
    }
}
