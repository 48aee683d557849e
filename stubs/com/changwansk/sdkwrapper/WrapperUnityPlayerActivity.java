/*
 * Stand-in for the channel ad SDK wrapper's Unity activity (com.changwansk.sdkwrapper). It makes
 * the Unity player view its content and calls onSuccess() once the wrapper's SDK is ready,
 * posted so that the subclass's onCreate has finished first.
 */
package com.changwansk.sdkwrapper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class WrapperUnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        WrapperApplicationManager.getInstance().whenReady(this::onSuccess);
    }

    public void onSuccess() {
        Log.i(SDKWrapper.TAG, "activity onSuccess");
    }
}
