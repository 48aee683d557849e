/*
 * Checks EssOne's rewarded flow against the game calls recorded in GameNatives.calls.
 */
package com.dorbetor.ess.strategyOne;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brabedex.android.AppTest;
import com.brabedex.android.GameNatives;
import com.changwansk.sdkwrapper.SDKWrapper;

import org.junit.Test;

public class EssOneTest extends AppTest {
    @Test
    public void rewardSkippedBeforeCompletionOrFailingToShowFails() {
        EssOne strategy = new EssOne();
        strategy.rewardedListener.onAdShow();
        // Five callbacks give three calls: the early skip fails, completion gives onCompleted, and
        // one of the later skip and the video error adds the last failure.
        strategy.rewardedListener.onSkippedVideo();
        strategy.rewardedListener.onVideoComplete();
        strategy.rewardedListener.onSkippedVideo();
        strategy.rewardedListener.onVideoError();
        assertEquals(asList("onAdFailed", "onCompleted", "onAdFailed"), GameNatives.calls);
    }

    @Test
    public void rewardNotLoadedFailsAndLoadsIt() {
        idle();
        // With nothing loaded the failure is reported synchronously, and rv_2001 is loaded and
        // ready by the next idle.
        new EssOne().showReward();
        assertEquals(asList("onAdFailed"), GameNatives.calls);
        idle();
        assertTrue(SDKWrapper.isRewardedVideoAdReady("rv_2001"));
    }
}
