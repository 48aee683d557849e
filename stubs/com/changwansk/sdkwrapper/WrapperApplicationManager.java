/*
 * Stand-in for the channel ad SDK wrapper's application manager (com.changwansk.sdkwrapper). It
 * keeps the application, tracks the activity in front through ActivityLifecycleCallbacks, and
 * plays the wrapper's SDK start-up: init() starts the simulated ad network and reports the init
 * done on the main thread; whenReady() runs a task once that has happened.
 */
package com.changwansk.sdkwrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WrapperApplicationManager implements Application.ActivityLifecycleCallbacks {
    private static final WrapperApplicationManager INSTANCE = new WrapperApplicationManager();

    private Handler main;
    private final List<Runnable> waiting = new ArrayList<>();
    private Application application;
    private Activity current;
    private boolean ready;

    public static WrapperApplicationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Called by the app's Application.onCreate; onInitDone runs on the main thread once the SDK
     * is ready.
     */
    public void init(Application app, Runnable onInitDone) {
        main = new Handler(Looper.getMainLooper());
        application = app;
        current = null;
        ready = false;
        waiting.clear();
        app.registerActivityLifecycleCallbacks(this);
        SDKWrapper.start();
        Log.i(SDKWrapper.TAG, "init " + app.getPackageName());
        whenReady(onInitDone);
        main.post(() -> {
            ready = true;
            Log.i(SDKWrapper.TAG, "init done");
            List<Runnable> tasks = new ArrayList<>(waiting);
            waiting.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        });
    }

    void whenReady(Runnable task) {
        if (ready) {
            main.post(task);
        } else {
            waiting.add(task);
        }
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        return current;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }
}
