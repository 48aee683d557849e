package com.brabedex.android;

import android.app.Application;

import com.changwansk.sdkwrapper.WrapperApplicationManager;

/**
 * The app's Application: records the start time, hands the context to Helper and starts the SDK
 * wrapper, whose init done calls Helper.onInitSuccess.
 */
public class BrabeDexApp extends Application {
    public static long gamestarttime = 0;
    public static boolean issdked = false;

    @Override
    public void onCreate() {
        super.onCreate();
        gamestarttime = System.currentTimeMillis();
        Helper.init(this);
        WrapperApplicationManager.getInstance().init(this, new Runnable() {
            @Override
            public void run() {
                Helper.onInitSuccess(BrabeDexApp.this);
            }
        });
    }
}
