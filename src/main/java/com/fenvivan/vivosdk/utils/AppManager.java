/*
 * Keeps one process-wide list of open activities in a static instance. Activities add and remove
 * themselves, and killActivity finishes every listed activity whose runtime class is exactly the
 * one given.
 */
package com.fenvivan.vivosdk.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities that can be closed by class. An activity adds itself when created and
 * removes itself when destroyed.
 */
public class AppManager {
    private static final AppManager appManager = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes each open activity of the given class.
     */
    public void killActivity(Class<?> cls) {
        // Loops over a copy, so a removeActivity call made while the loop runs cannot break the
        // iteration with a concurrent modification.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class equality, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
