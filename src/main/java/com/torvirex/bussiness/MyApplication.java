/*
 * Stores the application context in a static field and registers the activity tracker and logger
 * once at process start.
 */
package com.torvirex.bussiness;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.selmeria.library.utils.ActivityHelper;

public class MyApplication extends Application {
    private static Context context;

    public static Context getContext() {
        // Null until onCreate has run.
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Only activities created after this registration enter ActivityHelper's list.
        registerActivityLifecycleCallbacks(ActivityHelper.getInstance());
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
