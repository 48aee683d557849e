/*
 * Sends debug messages to Android's log under the BrabeDex tag.
 */
package com.brabedex.android;

import android.util.Log;

public class Logger {
    static final String TAG = "BrabeDex";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
