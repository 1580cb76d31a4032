/*
 * One shared instance collects every activity that calls onActivityCreated, in order of creation.
 */
package com.example.smallfatcat.lt.helper;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the screens that have been created, newest on top.
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    /**
     * Stack extends Vector, so its methods are synchronized.
     */
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
        activities.push(activity);
    }
}
