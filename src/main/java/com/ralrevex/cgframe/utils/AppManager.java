/*
 * A process-wide list of activities, kept current through addActivity and removeActivity, that
 * killAllActivity finishes in one pass.
 */
package com.ralrevex.cgframe.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so that all of them can be closed at once.
 */
public class AppManager {
    private static AppManager instance;
    private List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void killAllActivity() {
        // Iterates over a copy, so the list can change during the loop. Activities already
        // finishing are not finished again.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
