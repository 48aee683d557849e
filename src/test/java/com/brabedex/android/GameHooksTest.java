/*
 * Checks that the game's hooks in UnityJava and Manage reach the strategy's slots, whose ids look
 * like in_2002. Before each test the activity is launched and 3000 ms pass, so the splash is gone.
 * assertShownAfter checks timing by the wrapper's last display time for an id.
 */
package com.brabedex.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.changwansk.sdkwrapper.SDKWrapper;
import com.dorbetor.config.Manage;

import org.junit.Before;
import org.junit.Test;

/** The game's hooks as it calls them, once the app is launched, the SDK ready and the splash gone. */
public class GameHooksTest extends AppTest {
    @Before
    public void launchGame() {
        launch();
        // 3000 ms covers the splash, which LaunchTest shows is removed at three seconds.
        idleFor(3000);
    }

    @Test
    public void showRewardPlaysTheStrategyRewardAndRewardsTheGame() {
        UnityJava.showReward();
        idle();
        assertEquals(asList("onCompleted"), GameNatives.calls);
        assertTrue(logged("UnitySendMessage VoodooSauce.InitAbTest()"));
        assertTrue(SDKWrapper.isRewardedVideoAdReady("rv_2001"));
    }

    private static void assertShownAfter(long delay, String id, Runnable call) {
        long before = SDKWrapper.getLastDisplayTime(id);
        call.run();
        // One ms before the delay, the display time must be unchanged, and exactly at the delay it
        // must equal now(); with a delay of 1000 this checks at 999 ms and then at 1000 ms.
        idleFor(delay - 1);
        assertEquals(id, before, SDKWrapper.getLastDisplayTime(id));
        idleFor(1);
        assertEquals(id, now(), SDKWrapper.getLastDisplayTime(id));
        // Drains whatever is left on the looper, so the next call starts from an empty queue.
        idle();
    }

    @Test
    public void levelHooksShowTheLevelAdAfterOneSecond() {
        assertShownAfter(1000, "in_2002", UnityJava::ReloadWithAds);
        assertShownAfter(1000, "in_2002", UnityJava::CanvasScriptReturnHome);
        assertShownAfter(1000, "in_2002", UnityJava::MultiplierRVScriptPlay);
    }

    @Test
    public void clickHooksShowTheClickAds() {
        assertShownAfter(60, "in_2002", UnityJava::CanvasScriptOpenSettings);
        assertShownAfter(60, "in_2002", UnityJava::CLeaderboardLayoutViewStopShowing);
        assertShownAfter(60, "fv_2003", () -> Manage.showOtherClickFullAd(60));
    }

    @Test
    public void splashHooksShowTheirSplash() {
        UnityJava.goFirst();
        Manage.showsplash1();
        assertTrue(logged("splash sp_1006"));
        assertTrue(logged("splash sp_1007"));
    }
}
