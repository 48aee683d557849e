/*
 * Serves as the base for the Robolectric tests. Before each test it resets the static state that
 * Helper, BrabeDexApp, Utils and Manage keep, because statics outlive a single test. It also
 * supplies helpers that drive the main looper's clock, read the wrapper's JSON config, launch
 * UnityGameActivity and count log lines.
 */
package com.brabedex.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.dorbetor.Utils;
import com.dorbetor.config.Manage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Robolectric has created BrabeDexApp as Android would. The clock is set to today, since the
 * app's time rules expect a real date, and what a process would start without is cleared.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void startProcess() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Helper.config = null;
        Helper.lunDebounceStart = Helper.lastRewardTapTime = Helper.lastInterstitialTime = Helper.lasttiepianshowtime = 0;
        Helper.full = 0;
        Helper.rewardtoshow = Helper.isfirstnative = Helper.isfirstinter = Helper.issecondfull = false;
        Helper.issecondreward = Helper.issecondnative = Helper.isthreenative = Helper.istiepianshowing = false;
        Helper.sFullscreenShown = Helper.sRewardVideoShown = Helper.rv3RetryArmed = Helper.reportRv3Failure = false;
        Helper.show233FullNext = Helper.videoComplete = true;
        BrabeDexApp.issdked = Utils.rewardshown = Utils.fullscreenshown = false;
        // Manage keeps its strategy in a private static field, so reflection sets it to null and
        // each test chooses the strategy anew.
        Field strategy = Manage.class.getDeclaredField("strategy");
        strategy.setAccessible(true);
        strategy.set(null, null);
        // GameNatives records into a static list, which is cleared here so each test asserts only
        // its own calls.
        GameNatives.calls.clear();
        // Every MediaPlayer source gets media info of 1000 ms with no delay, so music can be
        // prepared and played under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The app's clock. */
    protected static long now() {
        // Returns uptime, which idleFor advances, so tests can compare it with the wrapper's
        // display times.
        return SystemClock.uptimeMillis();
    }

    protected static JSONObject config() {
        return SDKWrapperConfig.getInstance().getJsonObject();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static UnityGameActivity launch() {
        // setup runs create, start and resume, and idle then drains whatever those steps posted to
        // the main looper.
        UnityGameActivity activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static boolean logged(String text) {
        return count(text) > 0;
    }

    /**
     * Counts the log messages that contain the text anywhere, so a short text also matches longer
     * messages.
     */
    protected static int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }
}
