package com.selmetix.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.view.TitleBar;

/**
 * Base screen. Its layout holds a TitleBar with id title_bar, which becomes mTitleBar as soon as
 * the content view is set; setTitle() then runs so subclasses can fill the bar. replaceFragment
 * shows a fragment in the layout's fragment_container.
 */
public class BaseActivity extends FragmentActivity {
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getStatusBarColor());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mTitleBar = findViewById(R.id.title_bar);
        setTitle();
    }

    /**
     * Hook for filling mTitleBar; runs right after the content view is set.
     */
    protected void setTitle() {
    }

    public int getStatusBarColor() {
        return getResources().getColor(R.color.base_title_bar_bg);
    }

    public Activity getActivity() {
        return this;
    }

    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
