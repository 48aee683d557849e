/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The engine itself
 * is not rebuilt: this is a plain FrameLayout that holds, and logs, the views the app adds over
 * the game, and UnitySendMessage only logs the message that the engine would deliver to the game.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    public void addViewToPlayer(View view, boolean requestFocus) {
        Log.i(TAG, "addViewToPlayer " + view.getClass().getSimpleName());
        addView(view);
        if (requestFocus) {
            view.requestFocus();
        }
    }

    public void removeViewFromPlayer(View view) {
        Log.i(TAG, "removeViewFromPlayer " + view.getClass().getSimpleName());
        removeView(view);
    }

    public static void UnitySendMessage(String gameObject, String method, String arg) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }
}
