/*
 * Unity host activity that shows an orientation-matched splash image over the player for three
 * seconds, then fills Helper.config and stores a player name in Unity's preference file. Once the
 * wrapper reports success it loads Manage and initialises Utils. Background music from the asset
 * aa.mp3 lives in one static MediaPlayer shared by the instance and static methods. startMusic and
 * prepareMusic create that player, while stopMusic, onPause and onStop release it and null the
 * field, so the next start builds a fresh one.
 */
package com.brabedex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.changwansk.sdkwrapper.WrapperUnityPlayerActivity;
import com.evranix.slapandrun.R;
import com.dorbetor.Utils;
import com.dorbetor.config.Manage;

import java.io.IOException;

public class UnityGameActivity extends WrapperUnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        int orientation = getResources().getConfiguration().orientation;
        int resId;
        // Only portrait picks the vertical splash; landscape and undefined orientations both fall
        // to the horizontal one.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            resId= R.drawable.faker_android_v_splash;   //竖向
        }else {
            resId = R.drawable.faker_android_h_splash;    //横向
        }
        imageView.setImageResource(resId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The overlay stays until the delayed task below removes it 3000 ms later on this thread's
        // looper.
        mUnityPlayer.addViewToPlayer(imageView, false);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                mUnityPlayer.removeViewFromPlayer(imageView);
                // Filled lazily, so a config set elsewhere beforehand is kept.
                if (Helper.config == null){
                    Helper.config = SDKWrapperConfig.getInstance();
                }
                // commit writes synchronously and replaces any stored
                // Save_PlayerName on every launch.
                SharedPreferences sp = getSharedPreferences(
                        getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("Save_PlayerName", "我");
                editor.commit();
            }
        }, 3000);
    }

    @Override
    public void onSuccess() {
        Logger.log("--onSuccess--");
        super.onSuccess();
        String appId = "YOUR_APP_ID";
        // Manage is loaded before Utils.initvm runs, in the order the success callback fixes.
        Manage.load();
        Utils.initvm(appId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is reset, released and nulled so a later startMusic builds a new one instead
        // of calling start on a released player.
        if (player != null) {
            player.reset();
            player.release();
            player = null;

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing frees the player as well, so returning from the background restarts the track
        // from the beginning rather than resuming it.
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    static final int HANDLER_MSG_CALLJAVA = 1000;
    ImageView imageView;
    /**
     * Bound to the main looper, so messages are handled on the UI thread whichever thread posts
     * them.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MSG_CALLJAVA) {
                String temp = (String) msg.obj;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Releases any current player first, then plays aa.mp3 once, with no looping and no completion
     * listener.
     */
    public void prepareMusic() {
        stopMusic(this);
        player = new MediaPlayer();
        assetManager = getAssets();

        try {
            // openFd reads the asset by offset and length inside the APK, so the descriptor is
            // closed once setDataSource has taken it.
            AssetFileDescriptor assetFileDescriptor = assetManager.openFd("aa.mp3");
            player.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            // prepare is synchronous and blocks the caller until the media is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so every instance and both static music methods share this one player.
     */
    private static MediaPlayer player = null;
    private static AssetManager assetManager;
    public static  void stopMusic(Context c) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }
    /**
     * An existing player is only resumed; otherwise a new one is built from the supplied context's
     * assets.
     */
    public static void startMusic(Context c) {
        try {
            if (player != null) {
                player.start();
            } else {
                assetManager = c.getAssets();
                player = new MediaPlayer();
                AssetFileDescriptor assetFileDescriptor = assetManager.openFd("aa.mp3");
                player.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
                assetFileDescriptor.close();
                player.prepare();
                player.start();
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The first natural end restarts playback and switches looping on, so the
                        // track plays once and then repeats.
                        player.start();
                        player.setLooping(true);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read or prepare failure the partly built player is released, leaving the field
            // null for the next attempt.
            stopMusic(c);
        }
    }
}
