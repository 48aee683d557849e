/*
 * Stand-in for the channel ad SDK wrapper (com.changwansk.sdkwrapper.SDKWrapper). Ad services are
 * not rebuilt: this is a plain simulated ad network whose inventory is the ids named in the app's
 * configuration. Loading a non-empty id keeps that listener for the id; a configured id is then
 * loaded and stays filled, and each show of it plays an ad through that listener (show,
 * completion, close) and records its display time. An id the network has no fill for is never
 * loaded: showing it reports its listener's failure callback. Callbacks arrive later on the main
 * thread, never inside the load or show call. The banner, native ads, splash, bonus and float bar
 * log what they do.
 */
package com.changwansk.sdkwrapper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SDKWrapper {
    static final String TAG = "SDKWrapper";

    public interface OnBannerAdListener {
        void onError(int code, String message);
        void onAdLoaded();
        void onAdShow();
        void onAdClicked();
        void onAdDissmiss();
    }

    public interface OnInterstitialAdListener {
        void onAdShow();
        void onAdClicked();
        void onAdDissmiss();
        void onAdFailed(String error, int code);
        void onError(int code, String message);
        void onAdLoaded();
    }

    public interface OnFullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenAdShow();
        void onFullScreenAdVideoBarClick();
        void onFullScreenAdVideoComplete();
        void onFullScreenAdSkippedVideo();
        void onFullScreenAdClose();
        void onFullScreenAdLoaded();
        void onFullScreenAdFailed();
    }

    public interface OnRewardedVideoListener {
        void onError(int code, String message);
        void onAdShow();
        void onAdVideoClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onSkippedVideo();
        void onAdFailed();
        void onRewardedVideoAdLoaded();
    }

    public interface OnNativeAdListener {
        void onAdShow();
        void onAdClicked();
        void onAdDissmiss();
        void onAdFailed(String error, int code);
        void onError(int code, String message);
        void onAdLoaded();
    }

    static final int NOT_LOADED = -1;

    private static final Map<String, Object> listeners = new HashMap<>();
    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, Long> lastDisplay = new HashMap<>();
    private static final Map<String, OnNativeAdListener> nativesShown = new LinkedHashMap<>();
    private static boolean bannerClosed = true;

    /** A fresh network for a newly started app. */
    static synchronized void start() {
        listeners.clear();
        loaded.clear();
        lastDisplay.clear();
        nativesShown.clear();
        bannerClosed = true;
    }

    private static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static synchronized boolean load(String kind, String id, Object listener) {
        if (id == null || id.isEmpty()) {
            Log.w(TAG, "load " + kind + ": no id");
            return false;
        }
        listeners.put(id, listener);
        if (!served(id)) {
            Log.w(TAG, "load " + kind + " " + id + ": no fill");
            return false;
        }
        Log.i(TAG, "load " + kind + " " + id);
        loaded.add(id);
        return listener != null;
    }

    /** Whether the app's configuration names the id. */
    private static boolean served(String id) {
        JSONObject json = SDKWrapperConfig.getInstance().getJsonObject();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            if (id.equals(json.opt(keys.next()))) {
                return true;
            }
        }
        return false;
    }

    /** The listener of a loaded id of the given kind, now shown; else null. */
    private static synchronized <T> T take(String kind, String id, Class<T> type) {
        Object listener = listeners.get(id);
        if (!loaded.contains(id) || !type.isInstance(listener)) {
            Log.w(TAG, "show " + kind + " " + id + ": not loaded");
            return null;
        }
        Log.i(TAG, "show " + kind + " " + id);
        lastDisplay.put(id, System.currentTimeMillis());
        return type.cast(listener);
    }

    private static synchronized <T> T failed(String id, Class<T> type) {
        Object listener = listeners.get(id);
        return type.isInstance(listener) ? type.cast(listener) : null;
    }

    public static long getLastDisplayTime(String id) {
        synchronized (SDKWrapper.class) {
            Long time = lastDisplay.get(id);
            return time == null ? 0 : time;
        }
    }

    public static synchronized boolean isRewardedVideoAdReady(String id) {
        return loaded.contains(id) && listeners.get(id) instanceof OnRewardedVideoListener;
    }

    public static void loadRewardedAd(String id, OnRewardedVideoListener listener) {
        if (load("rewarded", id, listener)) {
            later(listener::onRewardedVideoAdLoaded);
        }
    }

    public static void showRewardedAd(String id) {
        OnRewardedVideoListener l = take("rewarded", id, OnRewardedVideoListener.class);
        if (l != null) {
            later(l::onAdShow);
            later(l::onVideoComplete);
            later(l::onAdClose);
        } else if ((l = failed(id, OnRewardedVideoListener.class)) != null) {
            later(l::onAdFailed);
        }
    }

    public static void loadInterstitialAd(String id, OnInterstitialAdListener listener) {
        if (load("interstitial", id, listener)) {
            later(listener::onAdLoaded);
        }
    }

    public static void showInterstitialAd() {
        showInterstitialAd(SDKWrapperConfig.getInstance().getInterstitialId());
    }

    public static void showInterstitialAd(String id) {
        OnInterstitialAdListener l = take("interstitial", id, OnInterstitialAdListener.class);
        if (l != null) {
            later(l::onAdShow);
            later(l::onAdDissmiss);
        } else if ((l = failed(id, OnInterstitialAdListener.class)) != null) {
            OnInterstitialAdListener f = l;
            later(() -> f.onAdFailed("not loaded", NOT_LOADED));
        }
    }

    public static void loadFullscreenAd(String id, OnFullScreenVideoAdListener listener) {
        if (load("fullscreen", id, listener)) {
            later(listener::onFullScreenAdLoaded);
        }
    }

    public static void loadInterstitialFullAd(String id, OnFullScreenVideoAdListener listener) {
        loadFullscreenAd(id, listener);
    }

    public static void showFullscreenAd(String id) {
        OnFullScreenVideoAdListener l = take("fullscreen", id, OnFullScreenVideoAdListener.class);
        if (l != null) {
            later(l::onFullScreenAdShow);
            later(l::onFullScreenAdVideoComplete);
            later(l::onFullScreenAdClose);
        } else if ((l = failed(id, OnFullScreenVideoAdListener.class)) != null) {
            later(l::onFullScreenAdFailed);
        }
    }

    public static void loadNativeAd(String id, boolean express, int style, int width, int height,
                                    int left, int top, int right, int bottom, OnNativeAdListener listener) {
        if (load("native", id, listener)) {
            later(listener::onAdLoaded);
        }
    }

    public static void showNativeAd(String id, boolean patch, OnNativeAdListener listener) {
        showNativeAd(id, patch, null, listener);
    }

    public static void showNativeAd(String id, boolean patch, String buttonText, OnNativeAdListener listener) {
        OnNativeAdListener l = take("native", id, OnNativeAdListener.class);
        if (l != null) {
            OnNativeAdListener shown = listener != null ? listener : l;
            synchronized (SDKWrapper.class) {
                nativesShown.put(id, shown);
            }
            later(shown::onAdShow);
        } else if ((l = listener != null ? listener : failed(id, OnNativeAdListener.class)) != null) {
            OnNativeAdListener f = l;
            later(() -> f.onAdFailed("not loaded", NOT_LOADED));
        }
    }

    public static void hideNativeAd() {
        synchronized (SDKWrapper.class) {
            Log.i(TAG, "hide native " + nativesShown.keySet());
            for (OnNativeAdListener l : nativesShown.values()) {
                later(l::onAdDissmiss);
            }
            nativesShown.clear();
        }
    }

    public static synchronized boolean isBannerClosed() {
        return bannerClosed;
    }

    public static void showBannerAd(OnBannerAdListener listener) {
        synchronized (SDKWrapper.class) {
            bannerClosed = false;
        }
        Log.i(TAG, "banner show " + SDKWrapperConfig.getInstance().getBannerId());
        if (listener != null) {
            later(listener::onAdLoaded);
            later(listener::onAdShow);
        }
    }

    public static void displayBannerAd() {
        Log.i(TAG, "banner display");
    }

    public static void hideBannerAd() {
        Log.i(TAG, "banner hide");
    }

    public static void showSplashAd() {
        showSplashAd(SDKWrapperConfig.getInstance().getJsonObject().optString("sp"));
    }

    public static void showSplashAd(String id) {
        Log.i(TAG, "splash " + id);
    }

    public static void popupBonus(int type, int level) {
        Log.i(TAG, "popupBonus type " + type + " level " + level);
    }

    public static void showFloatBar() {
        Log.i(TAG, "float bar show");
    }

    public static void hideFloatBar() {
        Log.i(TAG, "float bar hide");
    }
}
