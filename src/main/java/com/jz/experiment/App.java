/*
 * Keeps the running Application in a static field set in onCreate and initializes Settings with
 * it. Activities register themselves in a shared static list and leave it through finishActivity.
 */
package com.jz.experiment;

import android.app.Activity;
import android.app.Application;

import com.jz.experiment.util.Settings;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    private static App sInstance;
    private static final List<Activity> sActivities = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return sInstance;
    }

    public static void addActivity(Activity activity) {
        sActivities.add(activity);
    }

    public void finishActivity(Activity activity) {
        sActivities.remove(activity);
        // This guard keeps an activity that is already finishing from being finished a second
        // time.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Settings.getInstance().initialize(this);
    }
}
