/*
 * Exercises Helper's flows on the default config, whose ids look like in_1002, after the activity
 * is launched and 3000 ms pass. Display timing is checked with SDKWrapper's last display time,
 * which reads 0 for an id never shown, against now(). Rewards are checked through the GameNatives
 * call list, and logs, toasts and dialogs through Robolectric's shadows. Several tests change the
 * wrapper's JSON config or Helper's static ids in place.
 */
package com.brabedex.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.changwansk.sdkwrapper.SDKWrapper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Helper's flows as the game calls them, once the app is launched, the SDK ready and the splash gone. */
public class HelperTest extends AppTest {
    @Before
    public void launchGame() {
        launch();
        idleFor(3000);
    }

    private static long shown(String id) {
        return SDKWrapper.getLastDisplayTime(id);
    }

    @Test
    public void localizationHooksMatchFillAndTranslate() {
        // isMatch needs the whole text to match, so the trailing words in the second call make it
        // false.
        assertTrue(UnityJava.isMatch("Stage 3", "Stage \\d+"));
        assertFalse(UnityJava.isMatch("Stage 3 of 10", "Stage \\d+"));
        // Each \d+ match fills its index in order: 3 becomes {0} and 10 becomes {1}, which gives
        // "10 levels, now 3".
        assertEquals("10 levels, now 3", UnityJava.getLanguageText("Stage 3 of 10", "", "{1} levels, now {0}", "\\d+"));
        assertEquals("设置", Helper.getText("Settings"));
    }

    @Test
    public void stringFileMatchTypesAndSkippedLines() {
        // These lookups cover a match that ignores case, a word replaced inside a longer sentence,
        // a pattern whose numbers carry over, and two texts that come back unchanged.
        assertEquals("设置", Helper.getText("SETTINGS"));
        assertEquals("The next 关卡", Helper.getText("The next Level"));
        assertEquals("第3关，共10关", Helper.getText("Stage 3 of 10"));
        assertEquals("Untranslated words", Helper.getText("Untranslated words"));
        assertEquals("Game over", Helper.getText("Game over"));
    }

    @Test
    public void showRewardedAdPlaysTheRewardAndRewardsTheGame() {
        Helper.showRewardedAd();
        // The dialog is up while the reward is pending and is gone once the looper runs the show.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asList("onCompleted"), GameNatives.calls);
        assertTrue(logged("UnitySendMessage VoodooSauce.InitAbTest()"));
        assertTrue(Helper.isRewardedVideoAdReady());
        // Helper.test rewards the game once more without the looper running.
        Helper.test();
        assertEquals(asList("onCompleted", "onCompleted"), GameNatives.calls);
        // The 1500 ms pause separates this tap from the earlier one, unlike the back-to-back taps
        // in the next test, which only toast.
        idleFor(1500);
        Helper.showRewardedAd();
        idle();
        assertEquals(asList("onCompleted", "onCompleted", "onCompleted"), GameNatives.calls);
    }

    @Test
    public void rewardIsGivenAtOnceWithoutAdsAndASecondTapOnlyToasts() throws Exception {
        // With noAds set, the reward arrives before any idle, and rv_1001 stays ready.
        config().put("noAds", true);
        Helper.showRewardedAd();
        assertEquals(asList("onCompleted"), GameNatives.calls);
        assertTrue(SDKWrapper.isRewardedVideoAdReady("rv_1001"));
        config().put("noAds", false);
        // There is no time between these two taps, so the second only shows the toast, and idling
        // delivers one reward, for the first tap.
        Helper.showRewardedAd();
        Helper.showRewardedAd();
        assertEquals("点击频繁，加载中，请重新尝试……", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals(asList("onCompleted", "onCompleted"), GameNatives.calls);
    }

    @Test
    public void rewardWatchdogTriesRv3OnceOn233Builds() throws Exception {
        // With the rewarded id set to rv_none, the tap is left waiting, so only the watchdog can
        // end it.
        config().put("rewardedId", "rv_none");
        long tapped = now();
        Helper.showRewardedAd();
        // At 9999 ms after the tap the dialog is still up and nothing has reached the game; one
        // more ms reaches 10000, and the watchdog closes the dialog and the game is rewarded.
        idleFor(tapped + 9999 - now());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Collections.emptyList(), GameNatives.calls);
        idleFor(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(asList("onCompleted"), GameNatives.calls);
        // With rv3 pointing at an unfilled id, the watchdog reports onAdFailed and shows the
        // failure toast.
        Helper.rv3 = "rv_unfilled";
        SDKWrapper.loadRewardedAd(Helper.rv3, Helper.rewardedVideoListener_03);
        Helper.showRewardedAd();
        idleFor(10000);
        assertEquals(asList("onCompleted", "onAdFailed"), GameNatives.calls);
        assertEquals("激励获取失败，请稍后重试…………", ShadowToast.getTextOfLatestToast());
        // After rv3 is emptied, the watchdog again reports onAdFailed.
        Helper.rv3 = "";
        Helper.showRewardedAd();
        idleFor(10000);
        assertEquals(asList("onCompleted", "onAdFailed", "onAdFailed"), GameNatives.calls);
    }

    @Test
    public void rewardWatchdogShowsTheFailureDialogOnVivoBuilds() throws Exception {
        // With useVivo on, the watchdog shows an alert instead, and the game receives onAdFailed
        // only after the positive button is clicked.
        config().put("use233", false).put("useVivo", true).put("rewardedId", "rv_none");
        Helper.showRewardedAd();
        idleFor(10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("激励获取失败", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(asList("onAdFailed"), GameNatives.calls);
    }

    @Test
    public void lunAndNextButtonShowTheNativesOnVivoBuilds() throws Exception {
        config().put("use233", false).put("useVivo", true);
        // On this build, Lun shows nt_1004 after 1000 ms and the next button shows nt_1014 after
        // 1500 ms.
        Helper.Lun();
        idleFor(1000);
        assertEquals(now(), shown("nt_1004"));
        Helper.onnextbutton();
        idleFor(1500);
        assertEquals(now(), shown("nt_1014"));
    }

    @Test
    public void lunStepsThroughThe233RotationWithADebounce() {
        // Setting the start to now keeps the 30 s fullscreen rule tested in
        // fullscreenIntervalRules off for the whole run, which lasts about 7.5 s.
        BrabeDexApp.gamestarttime = now();
        Helper.Lun();
        // The second immediate call is debounced, so step 1 is logged only once.
        Helper.Lun();
        assertEquals(1, count("---1----插屏:in_1002"));
        // Each step comes 1500 ms after the last, which clears the debounce, so steps 2 to 5 are
        // logged in turn, and the fifth is a splash.
        for (String step : new String[] {"---2----us全屏", "---3----插屏", "---4----我们激励", "splash sp_1006"}) {
            idleFor(1500);
            Helper.Lun();
            assertTrue(step, logged(step));
        }
        idleFor(1500);
        // The sixth call finds full at 5 with under three minutes of play, so step six is held
        // back and full stays 5.
        Helper.Lun();
        assertEquals(5, Helper.full);
    }

    @Test
    public void lunPreemptsWithADue233FullscreenAndGatesStepSixOnThreeMinutes() {
        // Thirty seconds after game start the 233 fullscreen is due, so Lun shows fv_1003 first
        // and leaves full unchanged.
        BrabeDexApp.gamestarttime = now() - 30000;
        Helper.full = 5;
        Helper.Lun();
        assertEquals(now(), shown("fv_1003"));
        assertEquals(5, Helper.full);
        idleFor(1500);
        // 1500 ms later the fullscreen is no longer due and play is still under three minutes, so
        // in_1002 is shown instead of step six.
        Helper.Lun();
        assertEquals(now(), shown("in_1002"));
        assertEquals(5, Helper.full);
        // One ms past three minutes, step six runs and full goes back to 0, so the next Lun starts
        // again at step 1 with in_1002.
        BrabeDexApp.gamestarttime = now() - 180001;
        idleFor(1500);
        Helper.Lun();
        assertTrue(logged("---6----233全屏"));
        assertEquals(0, Helper.full);
        idleFor(1500);
        Helper.Lun();
        assertTrue(logged("---1----插屏"));
        assertEquals(now(), shown("in_1002"));
    }

    @Test
    public void interstitialsShareAnEightSecondGap() {
        // The interstitial entry points share one 8000 ms gap: 7999 ms after in_1002 the in_1012
        // call is refused and its time reads 0, while at 8000 ms it shows.
        Helper.showInterstitialAd();
        assertEquals(now(), shown("in_1002"));
        idleFor(7999);
        Helper.showInterstitialAd233in();
        assertEquals(0, shown("in_1012"));
        idleFor(1);
        Helper.showInterstitialAd233in();
        assertEquals(now(), shown("in_1012"));
        idleFor(8000);
        Helper.showInterstitialAd233out();
        assertEquals(now(), shown("in_1013"));
        // The fullscreen shows right after in_1013, so the interstitial gap does not hold it back.
        Helper.showFullscreenAd();
        assertEquals(now(), shown("fv_1008"));
    }

    @Test
    public void interstitialsShowNothingWithoutAdsAndFallBackToTheDefault() throws Exception {
        // noAds suppresses the interstitial and the fullscreen alike, and both ids still read 0.
        config().put("noAds", true);
        Helper.showInterstitialAd();
        Helper.showFullscreenAd();
        assertEquals(0, shown("in_1002"));
        assertEquals(0, shown("fv_1008"));
        config().put("noAds", false);
        // With in233out set to an empty id, this entry point shows the default in_1002 instead.
        Helper.in233out = "";
        Helper.showInterstitialAd233out();
        assertEquals(now(), shown("in_1002"));
    }

    @Test
    public void nativesShowAfterTheirDelays() {
        // All three are posted at once, and their displays land at 500, 1000 and 1500 ms.
        Helper.showNative01();
        Helper.showNative02();
        Helper.showNative03();
        idleFor(500);
        assertEquals(now(), shown("nt_1015"));
        idleFor(500);
        assertEquals(now(), shown("nt_1004"));
        idleFor(500);
        assertEquals(now(), shown("nt_1014"));
    }

    @Test
    public void nativeWithoutAnAdFallsBackToFullscreenThenInterstitial() {
        // With isfirstnative cleared, the first native call shows fv_1008 instead and the next
        // shows in_1002.
        Helper.isfirstnative = false;
        Helper.showNative01();
        assertEquals(now(), shown("fv_1008"));
        Helper.showNative01();
        assertEquals(now(), shown("in_1002"));
    }

    @Test
    public void hideCenterNativeSoonAfterDisplayIsDeferred() throws Exception {
        Helper.showNative03();
        idleFor(500);
        // A hide 500 ms after display is only deferred; the real two-second sleep, with no idle,
        // shows that the deferral runs off the main looper.
        Helper.hideCenterNativeAd();
        assertFalse(logged("hide native"));
        Thread.sleep(2000);
        assertTrue(logged("hide native [nt_1015]"));
        idle();
        Helper.showNative03();
        // A hide 1600 ms after display happens at once and adds a second log line.
        idleFor(1600);
        Helper.hideCenterNativeAd();
        assertEquals(2, count("hide native [nt_1015]"));
    }

    @Test
    public void bannerIsRequestedThenRedisplayedAndHidden() {
        // The first call requests bn_1005, and the second only displays the banner again.
        Helper.showBannerAd();
        assertTrue(logged("banner show bn_1005"));
        Helper.showBannerAd();
        assertTrue(logged("banner display"));
        Helper.hideBannerAd();
        assertTrue(logged("banner hide"));
    }

    @Test
    public void firstBonusIsForcedAndTheFloatBarShowsAndHides() {
        // The first popup logs type 1 level 1 whatever its arguments, while the second keeps 3 and
        // 5, and the Bonus count reaches 2.
        Helper.popupBonus(3, 5);
        Helper.popupBonus(3, 5);
        assertTrue(logged("popupBonus type 1 level 1"));
        assertTrue(logged("popupBonus type 3 level 5"));
        assertEquals(2, Helper.getUserInfo("Bonus"));
        Helper.showFloatBar();
        Helper.hideFloatBar();
        assertTrue(logged("float bar show"));
        assertTrue(logged("float bar hide"));
    }

    @Test
    public void userInfoIsKeptInPlayerPrefsAndToastsShow() {
        // Values are stored as longs in the playerprefs SharedPreferences file, and a missing key
        // reads 0.
        Helper.saveUserInfo("coins", 42);
        assertEquals(42, RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.evranix.slapandrun.v2.playerprefs", 0).getLong("coins", 0));
        assertEquals(42, Helper.getUserInfo("coins"));
        assertEquals(0, Helper.getUserInfo("missing"));
        // showToast returns an empty string and shows its argument as a toast.
        assertEquals("", Helper.showToast("hi"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullscreenIntervalRules() {
        BrabeDexApp.gamestarttime = now();
        // At 29999 ms after game start only isToshowFull allows fv_1003, and the 233 rule needs
        // 30000.
        idleFor(29999);
        assertFalse(Helper.isToshow233Full("fv_1003"));
        assertTrue(Helper.isToshowFull("fv_1003"));
        idleFor(1);
        assertTrue(Helper.isToshow233Full("fv_1003"));
        // A display makes both rules refuse, and 30000 ms later both allow the slot again.
        SDKWrapper.showFullscreenAd("fv_1003");
        assertFalse(Helper.isToshow233Full("fv_1003"));
        assertFalse(Helper.isToshowFull("fv_1003"));
        idleFor(30000);
        assertTrue(Helper.isToshow233Full("fv_1003"));
        assertTrue(Helper.isToshowFull("fv_1003"));
    }
}
