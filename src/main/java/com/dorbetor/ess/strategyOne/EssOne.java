/*
 * Runs one ad strategy in which each slot key is looked up in the SDK wrapper's JSON config to get
 * its unit id, and load() starts a rewarded slot, an interstitial, two fullscreen slots and three
 * native slots, each with its own listener object. The show methods, reached through the Strategy
 * base, post their work on a main-looper Handler after the given delay, so ads appear on the UI
 * thread. Listeners share state through Utils.rewardshown and Utils.fullscreenshown, which the
 * repeating timing task reads before it shows a fullscreen. After a close or dismiss, each
 * listener passes its own key and itself back to the matching load call. Reward outcomes reach the
 * game through JavaUnity callbacks.
 */
package com.dorbetor.ess.strategyOne;

import android.os.Handler;
import android.os.Looper;

import com.brabedex.android.JavaUnity;
import com.changwansk.sdkwrapper.SDKWrapper;
import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.dorbetor.Logger;
import com.dorbetor.Utils;
import com.dorbetor.communal.HelperBanner;
import com.dorbetor.config.Strategy;
import com.valtevio.ad.ydadlib.PolySDK;

/**
 * The strategy's slots are config keys whose values are the ad unit ids. Delays are in ms.
 */
public class EssOne extends Strategy {
    /**
     * These are slot keys, not unit ids; id() turns each one into the id configured under it, and
     * the listeners log and reload by key.
     */
    static final String RV = "st_rv";
    static final String IN = "st_in";
    static final String FV = "st_fv";
    static final String INFV = "st_infv";
    static final String NATIVE_TIEPIAN = "st_nt_tiepian";
    static final String NATIVE_CHAPING1 = "st_nt_chaping1";
    static final String NATIVE_CHAPING2 = "st_nt_chaping2";

    /**
     * Posts to the main looper, so every delayed show runs on the UI thread; stopTimingTask
     * removes callbacks from this same handler.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the current repeating fullscreen task, or null when none is scheduled, so that
     * stopTimingTask can find it and cancel it.
     */
    Runnable timingTask = null;
    /**
     * Set by onVideoComplete and cleared just before each show in showReward, so a skip after the
     * video has finished does not also report a failure.
     */
    boolean rewardCompleted = false;

    /**
     * A missing key gives optString's default instead of throwing, so an unconfigured slot still
     * yields a string id.
     */
    static String id(String key) {
        return SDKWrapperConfig.getInstance().getJsonObject().optString(key);
    }

    final SDKWrapper.OnRewardedVideoListener rewardedListener = new SDKWrapper.OnRewardedVideoListener() {
        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--strategy rewarded--onError--" + message);
        }

        @Override
        public void onAdShow() {
            Logger.log("--strategy rewarded--onAdShow--");
            // The timing task reads this flag so that it does not put a fullscreen over a reward
            // that is playing.
            Utils.rewardshown = true;
        }

        @Override
        public void onAdVideoClick() {
            Logger.log("--strategy rewarded--onAdVideoClick--");
        }

        @Override
        public void onAdClose() {
            Logger.log("--strategy rewarded--onAdClose--");
            // Cleared on close so the timing task may show again, and then the same key and this
            // listener go back to Utils.loadRv for the next show.
            Utils.rewardshown = false;
            Utils.loadRv(RV, this);
        }

        @Override
        public void onVideoComplete() {
            Logger.log("--strategy rewarded--onVideoComplete--");
            // Recorded before the game is rewarded, so a later onSkippedVideo for the same show
            // sees it and sends no failure.
            rewardCompleted = true;
            JavaUnity.RewardCallBackSeccess();
        }

        @Override
        public void onVideoError() {
            Logger.log("--strategy rewarded--onVideoError--");
            // A playback error clears the on-screen flag and reports failure to the game, and no
            // load is requested from this callback.
            Utils.rewardshown = false;
            JavaUnity.RewardCallBackFail();
        }

        @Override
        public void onSkippedVideo() {
            Logger.log("--strategy rewarded--onSkippedVideo--");
            // A skip counts as a failure only when onVideoComplete has not fired since the last
            // showReward reset the flag.
            if (!rewardCompleted) {
                JavaUnity.RewardCallBackFail();
            }
        }

        @Override
        public void onAdFailed() {
            Logger.log("--strategy rewarded--onAdFailed--");
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("--strategy rewarded--onRewardedVideoAdLoaded--");
        }
    };

    final SDKWrapper.OnInterstitialAdListener interstitialListener = new SDKWrapper.OnInterstitialAdListener() {
        @Override
        public void onAdShow() {
            Logger.log("--strategy interstitial--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--strategy interstitial--onAdClicked--");
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--strategy interstitial--onAdDissmiss--");
            // Once dismissed, the interstitial slot is requested again with this same listener.
            Utils.loadIn(IN, this);
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log(code + "--strategy interstitial--onAdFailed--" + error);
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--strategy interstitial--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--strategy interstitial--onAdLoaded--");
        }
    };

    /** Fullscreen slot listener; the slot is loaded again after it closes. */
    class FullscreenListener implements SDKWrapper.OnFullScreenVideoAdListener {
        /**
         * This is either FV or INFV; it picks the reload path in onFullScreenAdClose and prefixes
         * every log line.
         */
        final String key;

        FullscreenListener(String key) {
            this.key = key;
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--strategy " + key + "--onError--" + message);
            // Errors, skips and failures clear the shared flag as close does, so an ad that never
            // finished cannot keep the timing task blocked.
            Utils.fullscreenshown = false;
        }

        @Override
        public void onFullScreenAdShow() {
            Logger.log("--strategy " + key + "--onFullScreenAdShow--");
            Utils.fullscreenshown = true;
        }

        @Override
        public void onFullScreenAdVideoBarClick() {
            Logger.log("--strategy " + key + "--onFullScreenAdVideoBarClick--");
        }

        @Override
        public void onFullScreenAdVideoComplete() {
            Logger.log("--strategy " + key + "--onFullScreenAdVideoComplete--");
        }

        @Override
        public void onFullScreenAdSkippedVideo() {
            Logger.log("--strategy " + key + "--onFullScreenAdSkippedVideo--");
            Utils.fullscreenshown = false;
        }

        @Override
        public void onFullScreenAdClose() {
            Logger.log("--strategy " + key + "--onFullScreenAdClose--");
            Utils.fullscreenshown = false;
            // The INFV slot reloads through loadInFv and every other key through loadFv, which
            // matches how load() started them.
            if (key.equals(INFV)) {
                Utils.loadInFv(key, this);
            } else {
                Utils.loadFv(key, this);
            }
        }

        @Override
        public void onFullScreenAdLoaded() {
            Logger.log("--strategy " + key + "--onFullScreenAdLoaded--");
        }

        @Override
        public void onFullScreenAdFailed() {
            Logger.log("--strategy " + key + "--onFullScreenAdFailed--");
            Utils.fullscreenshown = false;
        }
    }

    /**
     * Each fullscreen slot has its own instance, so a close reloads only that slot's key.
     */
    final FullscreenListener fullscreenListener = new FullscreenListener(FV);
    final FullscreenListener interstitialFullListener = new FullscreenListener(INFV);

    /** Native slot listener; the slot is loaded again after it is dismissed. */
    class NativeListener implements SDKWrapper.OnNativeAdListener {
        final String key;

        NativeListener(String key) {
            this.key = key;
        }

        @Override
        public void onAdShow() {
            Logger.log("--strategy " + key + "--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--strategy " + key + "--onAdClicked--");
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--strategy " + key + "--onAdDissmiss--");
            // Reloads through the outer loadNative, which checks again that the key has a unit id.
            loadNative(this);
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log(code + "--strategy " + key + "--onAdFailed--" + error);
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--strategy " + key + "--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--strategy " + key + "--onAdLoaded--");
        }
    }

    final NativeListener nativeTiepian = new NativeListener(NATIVE_TIEPIAN);
    final NativeListener nativeChaPing1 = new NativeListener(NATIVE_CHAPING1);
    final NativeListener nativeChaPing2 = new NativeListener(NATIVE_CHAPING2);

    void loadNative(NativeListener listener) {
        // A key with no configured unit id is logged and skipped rather than requested.
        if (Utils.hasAdUnitId(listener.key)) {
            Logger.log(listener.key + "--native load:" + id(listener.key));
            // All three native slots pass the same numeric layout arguments; only the id and the
            // listener differ.
            SDKWrapper.loadNativeAd(id(listener.key), true, 6, 340, 330, 0, 0, 0, 70, listener);
        } else {
            Logger.log(listener.key + "---none");
        }
    }

    /**
     * The id is looked up when the delayed runnable runs, not when it is posted; showNativeTiepian
     * passes patch as true, and both ChaPing methods pass false.
     */
    void showNative(final NativeListener listener, final boolean patch, long time) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.log("--strategy showNative--" + listener.key);
                SDKWrapper.showNativeAd(id(listener.key), patch, listener);
            }
        }, time);
    }

    void showFullscreen() {
        Logger.log("--strategy showFullscreen--");
        SDKWrapper.showFullscreenAd(id(FV));
    }

    void showInterstitial() {
        Logger.log("--strategy showInterstitial--");
        SDKWrapper.showInterstitialAd(id(IN));
    }

    @Override
    public void load() {
        // Each slot is started once here, and later loads come from the listeners after a close or
        // dismiss.
        Utils.loadRv(RV, rewardedListener);
        Utils.loadIn(IN, interstitialListener);
        Utils.loadFv(FV, fullscreenListener);
        Utils.loadInFv(INFV, interstitialFullListener);
        loadNative(nativeTiepian);
        loadNative(nativeChaPing1);
        loadNative(nativeChaPing2);
    }

    @Override
    public void showReward() {
        // When the reward is not ready, the game is told of the failure at once and a new load is
        // requested, so a later tap can find the ad ready.
        if (!SDKWrapper.isRewardedVideoAdReady(id(RV))) {
            Logger.log("--strategy showReward--not loaded");
            JavaUnity.RewardCallBackFail();
            Utils.loadRv(RV, rewardedListener);
            return;
        }
        // Reset before showing, so a completion from an earlier show cannot suppress this show's
        // skip failure.
        rewardCompleted = false;
        SDKWrapper.showRewardedAd(id(RV));
    }

    @Override
    public void showLevelAd(long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Utils.Check233ToShow chooses on each run between the FV fullscreen and the
                // interstitial; every call posts its own runnable, so calls do not cancel one
                // another.
                if (Utils.Check233ToShow(id(FV))) {
                    showFullscreen();
                } else {
                    showInterstitial();
                }
            }
        }, delayTime);
    }

    @Override
    public void showOtherClickAd(long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInterstitial();
            }
        }, delayTime);
    }

    @Override
    public void showOtherClickFullAd(long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFullscreen();
            }
        }, delayTime);
    }

    /**
     * Every PolySDK interval of the fullscreen slot, the fullscreen is shown unless a rewarded or
     * fullscreen ad is already on screen.
     */
    @Override
    public void showTimingTask() {
        // Called first, so calling this again restarts the cycle instead of stacking two tasks on
        // the handler.
        stopTimingTask();
        // The interval is multiplied by 1000 to get ms, so a value of 30 gives a period of 30000.
        final long period = PolySDK.instance().getInterval(id(FV)) * 1000L;
        // An interval of zero or less schedules nothing and leaves timingTask null.
        if (period <= 0) {
            Logger.log("--strategy showTimingTask--no interval");
            return;
        }
        timingTask = new Runnable() {
            @Override
            public void run() {
                // Only the show is skipped, not the tick: the runnable posts itself again either
                // way, so the cycle runs until stopTimingTask is called.
                if (!Utils.rewardshown && !Utils.fullscreenshown) {
                    showFullscreen();
                }
                handler.postDelayed(this, period);
            }
        };
        // The first show waits one full period rather than running at once.
        handler.postDelayed(timingTask, period);
    }

    @Override
    public void stopTimingTask() {
        if (timingTask != null) {
            // The runnable re-posts itself only when it runs, so removing the pending post ends
            // the cycle for good.
            handler.removeCallbacks(timingTask);
            timingTask = null;
        }
    }

    @Override
    public void showBannerAd(long delayTime, long hiderestart) {
        // Banner work is passed to HelperBanner with both values unchanged.
        HelperBanner.showBannerAd(delayTime, hiderestart);
    }

    @Override
    public void hideBannerAd(long hiderestart) {
        HelperBanner.hideBannerAd(hiderestart);
    }

    @Override
    public void showNativeTiepian(long time) {
        // The tiepian slot is the only native shown with patch set to true.
        showNative(nativeTiepian, true, time);
    }

    @Override
    public void showNativeChaPing1(long time) {
        showNative(nativeChaPing1, false, time);
    }

    @Override
    public void showNativeChaPing2(long time) {
        showNative(nativeChaPing2, false, time);
    }

    @Override
    public void hideCenterNativeAd() {
        // No key is passed here, unlike the native show calls.
        SDKWrapper.hideNativeAd();
    }

    @Override
    public void showsplash() {
        // The splash uses the fixed key sp, which is looked up like the other slots but is not
        // loaded by load().
        SDKWrapper.showSplashAd(id("sp"));
    }
}
