/*
 * Singleton list that callers add activities to and remove them from. findActivity looks one up by
 * simple class name, starting from the newest.
 */
package com.elvalia.dingdangmall.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, in the order they were created.
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps two entries, and removeActivity drops only the
        // first.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The newest live activity whose class has this simple name, or null. */
    public Activity findActivity(String simpleName) {
        // Searching backward returns the most recent instance when one class is open more than
        // once.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass().getSimpleName().equals(simpleName)) {
                return activities.get(i);
            }
        }
        return null;
    }
}
