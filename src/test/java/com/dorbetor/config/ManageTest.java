/*
 * Drives Manage's static ad calls on a launched app and checks the results through SDKWrapper's
 * display times and log lines, covering the banner, delayed natives, the repeating fullscreen task
 * and the strategy chosen by gostyle.
 */
package com.dorbetor.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brabedex.android.AppTest;
import com.changwansk.sdkwrapper.SDKWrapper;
import com.dorbetor.Utils;
import com.dorbetor.ess.strategyOne.EssOne;
import com.dorbetor.iqiyi.strategyOne.IqiyiOne;
import com.dorbetor.oppo.strategyOne.OppoOne;

import org.junit.Before;
import org.junit.Test;

public class ManageTest extends AppTest {
    @Before
    public void launchGame() {
        launch();
        idleFor(3000);
    }

    @Test
    public void bannerIsRequestedThenRedisplayedAndComesBackAfterHiding() {
        Manage.showBannerAd(100, 0);
        idleFor(100);
        assertTrue(logged("banner show bn_1005"));
        Manage.showBannerAd(0, 0);
        idle();
        assertEquals(1, count("banner display"));
        // The 500 delays the banner's return: at 499 ms one display is logged, and at 500 ms two.
        Manage.hideBannerAd(500);
        assertTrue(logged("banner hide"));
        idleFor(499);
        assertEquals(1, count("banner display"));
        idleFor(1);
        assertEquals(2, count("banner display"));
    }

    @Test
    public void nativeAdsShowAfterTheirTimeAndTheCentreOneHides() {
        Manage.showNativeTiepian(100);
        Manage.showNativeChaPing1(200);
        Manage.showNativeChaPing2(300);
        idleFor(300);
        // After 300 ms, displays 200, 100 and 0 ms ago tie the 100, 200 and 300 ms delays to
        // nt_2005, nt_2006 and nt_2007.
        assertEquals(now() - 200, SDKWrapper.getLastDisplayTime("nt_2005"));
        assertEquals(now() - 100, SDKWrapper.getLastDisplayTime("nt_2006"));
        assertEquals(now(), SDKWrapper.getLastDisplayTime("nt_2007"));
        Manage.hideCenterNativeAd();
        // One hide covers all three natives in show order, and the posted dismissals then cause a
        // second load of nt_2005.
        assertTrue(logged("hide native [nt_2005, nt_2006, nt_2007]"));
        idle();
        assertEquals(2, count("load native nt_2005"));
    }

    @Test
    public void timingTaskShowsTheFullscreenAtItsIntervalUntilStopped() {
        Manage.showTimingTask();
        idleFor(30000);
        long shown = now();
        assertEquals(shown, SDKWrapper.getLastDisplayTime("fv_2003"));
        // While Utils.rewardshown is set, the 30000 ms tick skips its show.
        Utils.rewardshown = true;
        idleFor(30000);
        assertEquals(shown, SDKWrapper.getLastDisplayTime("fv_2003"));
        Utils.rewardshown = false;
        idleFor(30000);
        assertEquals(now(), SDKWrapper.getLastDisplayTime("fv_2003"));
        // After stopping, no tick shows for 60000 ms.
        Manage.stopTimingTask();
        idleFor(60000);
        assertEquals(now() - 60000, SDKWrapper.getLastDisplayTime("fv_2003"));
    }

    @Test
    public void gostyleChoosesTheStrategyAndAMissingOrUnknownOneOnlyLogs() throws Exception {
        int[] styles = {101, 201, 301, 501};
        Class<?>[] strategies = {EssOne.class, OppoOne.class, OppoOne.class, IqiyiOne.class};
        for (int i = 0; i < styles.length; i++) {
            // Clearing strategy first keeps a class from the previous style from passing the
            // check.
            Manage.strategy = null;
            config().put("gostyle", styles[i]);
            Manage.getStrategy();
            assertEquals(strategies[i], Manage.strategy.getClass());
        }
        Manage.strategy = null;
        // With gostyle missing or unknown, strategy stays null and each call logs its exception
        // instead of throwing.
        config().remove("gostyle");
        Manage.showReward();
        assertTrue(logged("getStrategy:org.json.JSONException"));
        assertTrue(logged("showReward:java.lang.NullPointerException"));
        config().put("gostyle", 999);
        Manage.showLevelAd(0);
        Manage.load();
        assertNull(Manage.strategy);
        assertTrue(logged("showLevelAd:java.lang.NullPointerException"));
        assertTrue(logged("load:java.lang.NullPointerException"));
    }
}
