/*
 * Static helpers for gating, loading and starting ads, plus startup of the Umeng analytics SDK. Ad
 * unit ids are read by key from the SDKWrapperConfig JSON object, and each load helper calls its
 * SDKWrapper loader only when that key maps to a non-empty id. isToshow233Full measures the time
 * since a placement was last shown against a PolySDK interval, and it uses gamestarttime as the
 * reference before the placement has ever been shown. Check233ToShow adds PolySDK's per-position
 * enabled flag on top of that check. initvm runs Umeng preInit and then init, and both steps are
 * skipped when the config reports no ads.
 */
package com.dorbetor;

import android.content.Context;

import com.changwansk.sdkwrapper.SDKWrapper;
import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.changwansk.sdkwrapper.WrapperApplicationManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.valtevio.ad.ydadlib.PolySDK;

public class Utils {

    //进入游戏瞬间的时间,设为静态变量,方边给各策略类参考的时间
    public static long gamestarttime = 0;

    public static boolean rewardshown = false;
    public static boolean fullscreenshown = false;
    public static long videoovertime = 0;

    /**
     * optString gives an empty string for a missing key, so a missing key returns false here as
     * well. Any exception while reading the config is printed and also gives false.
     */
    public static boolean hasAdUnitId(String key){
        try {
            String value = SDKWrapperConfig.getInstance().getJsonObject().optString(key);
            if (value!=null
                    &&!value.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null or empty id returns false without querying PolySDK. PolySDK's enabled flag is asked
     * only after the interval check passes. Any exception thrown by either step yields false.
     */
    public static boolean Check233ToShow(String mPlacementId){
        try {
            if (mPlacementId != null && mPlacementId.length() > 0 && isToshow233Full(mPlacementId)) {
                return PolySDK.instance().isPositionEnabled(mPlacementId);
            } else {
                return  false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isToshow233Full(String placementId) {

        long nowTime = System.currentTimeMillis();
        //广告时间间隔
        long interval = PolySDK.instance().getInterval(placementId);
        long lastDisplayTime = SDKWrapper.getLastDisplayTime(placementId);
        // delta is in seconds and is compared with interval as seconds. The start-time check below
        // multiplies interval by 1000 because it compares milliseconds. abs keeps delta positive
        // if the stored time lies ahead of the clock.
        long delta = Math.abs(nowTime - lastDisplayTime) / 1000;
        Logger.log("lastDisplayTime：" + lastDisplayTime +",delta:"+delta+",interval:"+interval);
        Logger.log("距离开始时间:" + ((nowTime - Utils.gamestarttime)/ 1000)+"\n上次展示时间:"+lastDisplayTime);
        // Take interval 30. If the placement was shown 20 s ago, delta is 20, which is below 30,
        // so the result is false. If it was never shown, lastDisplayTime is 0 and delta is huge,
        // but the game must have run at least 30 000 ms. After a first display, lastDisplayTime !=
        // 0 removes that start-time requirement.
        boolean isToshow = (delta >= interval) && ((nowTime - Utils.gamestarttime  >= interval * 1000) || (lastDisplayTime != 0));

        if (!isToshow) {
            Logger.log("isToshow:position " + placementId + " time interval too short：" + lastDisplayTime);
        }

        return isToshow;
    }

    /**
     * A key with no id only logs. Otherwise the id is read again and passed with the caller's
     * listener to the rewarded-video loader.
     */
    public static void loadRv(String key, SDKWrapper.OnRewardedVideoListener listener){
        if (hasAdUnitId(key)) {
            Logger.log(key+"-激励加载:"+SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""));
            SDKWrapper.loadRewardedAd(SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""), listener);
        } else {
            Logger.log(key + "---none");
        }
    }

    /**
     * This works like loadRv, but it uses the full-screen video loader.
     */
    public static void loadFv(String key, SDKWrapper.OnFullScreenVideoAdListener listener){
        if (hasAdUnitId(key)) {
            Logger.log(key+"--全屏加载:"+SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""));
            SDKWrapper.loadFullscreenAd(SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""), listener);
        } else {
            Logger.log(key + "---none");
        }
    }

    /**
     * This works like loadRv, but it uses the interstitial loader.
     */
    public static void loadIn(String key, SDKWrapper.OnInterstitialAdListener listener){
        if (hasAdUnitId(key)) {
            Logger.log(key+"--插屏加载:"+SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""));
            SDKWrapper.loadInterstitialAd(SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""),listener);
        } else {
            Logger.log(key + "---none");
        }
    }

    /**
     * This works like loadRv, but it uses the interstitial full-screen loader with a full-screen
     * video listener.
     */
    public static void loadInFv(String key, SDKWrapper.OnFullScreenVideoAdListener listener){
        if (hasAdUnitId(key)) {
            Logger.log(key+"--插全屏加载:"+SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""));
            SDKWrapper.loadInterstitialFullAd(SDKWrapperConfig.getInstance().getJsonObject().optString(key, ""), listener);
        } else {
            Logger.log(key + "---none");
        }
    }

    public static void initvm(String umengAppKey) {

        // preInit must come before init. Both read the same app key.
        preInitUM(umengAppKey);
        initUMSDK(umengAppKey);
    }

    /**预加载U-Mengkey*/
    private static void preInitUM(String umengAppKey) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        try {
            // With no ads, or with no application context, preInit is skipped. Exceptions are
            // ignored, and initUMSDK still runs afterwards.
            if (!config.isNoAds()) {
                Context context = WrapperApplicationManager.getInstance().getApplication();
                if (context != null) {
                    String channel = config.getTdChannel();
                    UMConfigure.preInit(context, umengAppKey, channel);
                }

            }
        } catch (Exception ignore) {
        }
    }
    private static void initUMSDK(String umengAppKey) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (!config.isNoAds()) {
            final Context context = WrapperApplicationManager.getInstance().getApplication();
            if (context != null) {

                try {
                    final String channel = config.getTdChannel();
                    final String secretKey = config.getUmPushSecretKey();
                    // Init runs on a new background thread, so the caller does not wait for it.
                    // The process-event and automatic page-collection settings are applied on that
                    // same thread after init.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            UMConfigure.init(context, umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, secretKey);
                            UMConfigure.setProcessEvent(true);
                            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                        }

                    }).start();
                } catch (Exception ignore) {
                }
            }

        }
    }
}
