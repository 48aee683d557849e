/*
 * Sends debug messages to Android's log under the Dorbetor tag.
 */
package com.dorbetor;

import android.util.Log;

public class Logger {
    static final String TAG = "Dorbetor";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
