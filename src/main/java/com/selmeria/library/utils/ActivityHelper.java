/*
 * A single shared instance records each activity as it is created and drops it when destroyed, so
 * the list holds live activities in creation order. finishAllActivity finishes every one of them
 * at once.
 */
package com.selmeria.library.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities, kept by the application's lifecycle callbacks.
 */
public class ActivityHelper implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHelper INSTANCE = new ActivityHelper();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    public void finishAllActivity() {
        // Iterates a copy, because the list may change while activities finish, since
        // onActivityDestroyed removes from it.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once rather than waiting for each onActivityDestroyed, so the list is empty
        // as soon as the call returns.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
