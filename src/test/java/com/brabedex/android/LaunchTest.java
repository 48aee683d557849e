/*
 * Covers the launch path: the activity's splash view and its removal at three seconds, the slots
 * Helper and the strategy load once the SDK wrapper is ready, the Umeng key, and the music that
 * the game hooks start and stop. Tests build their own activity when they need its controller or
 * its splash view. They count media players through Robolectric's create listener.
 */
package com.brabedex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.changwansk.sdkwrapper.SDKWrapper;
import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.dorbetor.Utils;
import com.evranix.slapandrun.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class LaunchTest extends AppTest {

    private void assertSplash(int drawable) {
        // The time is taken before setup, so the 2999 ms and 3000 ms checks count from when the
        // activity was created.
        long shownAt = now();
        UnityGameActivity activity = Robolectric.buildActivity(UnityGameActivity.class).setup().get();
        // The splash ImageView is the first child of the content view's first child; that group
        // drops to zero children at three seconds, so the splash was its only child.
        ViewGroup unityPlayer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ImageView splash = (ImageView) unityPlayer.getChildAt(0);
        assertEquals(drawable, shadowOf(splash.getDrawable()).getCreatedFromResId());
        idleFor(shownAt + 2999 - now());
        assertEquals(1, unityPlayer.getChildCount());
        idleFor(1);
        assertEquals(0, unityPlayer.getChildCount());
        // By the time the splash goes, Helper holds the very SDKWrapperConfig instance, and the
        // player name has been written to the playerprefs file.
        assertSame(SDKWrapperConfig.getInstance(), Helper.config);
        assertEquals("我", activity.getSharedPreferences("com.evranix.slapandrun.v2.playerprefs", 0)
                .getString("Save_PlayerName", null));
    }

    @Test
    public void launchShowsThePortraitSplashForThreeSeconds() {
        assertSplash(R.drawable.faker_android_v_splash);
    }

    @Test
    @Config(qualifiers = "land")
    public void launchShowsTheLandscapeSplashForThreeSeconds() {
        // The land qualifier makes the activity pick the landscape splash drawable.
        assertSplash(R.drawable.faker_android_h_splash);
    }

    @Test
    public void sdkReadyPreloadsHelperSlotsAndStartsUmeng() {
        // Idling lets the wrapper's init finish, and BrabeDexApp's callback then sets issdked and
        // loads Helper's slots, whose ids look like rv_1001.
        idle();
        assertTrue(BrabeDexApp.issdked);
        for (String id : new String[] {"rv_1001", "rv_1010", "rv_1011"}) {
            assertTrue(id, SDKWrapper.isRewardedVideoAdReady(id));
        }
        for (String slot : new String[] {"interstitial in_1002", "interstitial in_1012", "interstitial in_1013",
                "fullscreen fv_1003", "fullscreen fv_1008", "fullscreen fv_1009",
                "native nt_1004", "native nt_1014", "native nt_1015"}) {
            assertTrue(slot, logged("load " + slot));
        }
        assertTrue(logged("AutoShowFullscreen sf inter:310"));
        // At this point Umeng holds the Helper-side key, and the next test shows that launching
        // the activity switches it.
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
    }

    @Test
    public void activityOnSuccessLoadsTheStrategyAndUmeng() {
        idle();
        // With the SDK ready before launch, the activity records the start time and loads the
        // strategy's slots, whose ids look like rv_2001.
        launch();
        assertEquals(now(), Utils.gamestarttime);
        assertTrue(SDKWrapper.isRewardedVideoAdReady("rv_2001"));
        for (String slot : new String[] {"interstitial in_2002", "fullscreen fv_2003", "fullscreen fv_2004",
                "native nt_2005", "native nt_2006", "native nt_2007"}) {
            assertTrue(slot, logged("load " + slot));
        }
        assertEquals("YOUR_APP_ID", UMConfigure.sAppkey);
    }

    private final List<MediaPlayer> players = new ArrayList<>();

    @Test
    public void startGamePlaysLoopingMusicAndShowsTheBanner() {
        // The create listener collects every MediaPlayer the app makes, in the order they are
        // created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        launch();
        UnityJava.startGame();
        idle();
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        // Looping is turned on only after the first second of play.
        assertFalse(player.isLooping());
        idleFor(1000);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertTrue(logged("banner show bn_1005"));
    }

    @Test
    public void gameHooksAndPauseStopTheMusic() {
        ActivityController<UnityGameActivity> controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        // The listener is set after setup, so the list holds only players created from this point
        // on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        idle();
        Runnable[] stops = {UnityJava::completeGame, UnityJava::endGame, UnityJava::showCrossPromo,
                () -> controller.pause().resume()};
        // Each round starts new music and must drive that player to END, and the last stop is a
        // pause and resume of the activity.
        for (Runnable stop : stops) {
            UnityJava.startGame();
            MediaPlayer player = players.get(players.size() - 1);
            stop.run();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        // One player per start, with the first two distinct, shows that startGame builds a new
        // player each time.
        assertEquals(stops.length, players.size());
        assertNotSame(players.get(0), players.get(1));
    }

    @Test
    public void logOnlyHooksLogTheirNames() {
        UnityJava.OnCompleteScreenDone();
        UnityJava.MultiplierRVScriptOnDeclineClicked();
        assertTrue(logged("--OnCompleteScreenDone--"));
        assertTrue(logged("--MultiplierRVScriptOnDeclineClicked--"));
    }
}
