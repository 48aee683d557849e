/*
 * A static facade that game code calls for every ad action. The first call resolves a Strategy
 * from the integer "gostyle" in the config JSON and caches it in a static field. Each method
 * resolves the strategy and forwards to it, catching and logging any exception. With an unknown
 * style, strategy stays null, and calls log the resulting NullPointerException instead of
 * throwing. The splash methods skip the strategy and call SDKWrapper directly with the ids stored
 * under "sp1" and "sp".
 */
package com.dorbetor.config;

import com.changwansk.sdkwrapper.SDKWrapper;
import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.dorbetor.Logger;
import com.dorbetor.Utils;
import com.dorbetor.ess.strategyOne.EssOne;
import com.dorbetor.iqiyi.strategyOne.IqiyiOne;
import com.dorbetor.oppo.strategyOne.OppoOne;

import org.json.JSONException;

public class Manage {
    final String SDKVersion = "2022010601";

    /**
     * It stays null until getStrategy matches a known style. It is assigned without
     * synchronization.
     */
    static Strategy strategy = null;

    public static void showReward() {
        getStrategy();
        try {
            // A null strategy throws here, and the exception is caught and logged.
            strategy.showReward();
        }catch (Exception e){
            Logger.log("showReward:" +e);
        }
    }

    public static void showLevelAd(long delayTime) {
        getStrategy();
        try {
            strategy.showLevelAd(delayTime);
        }catch (Exception e){
            Logger.log("showLevelAd:" +e);
        }
    }

    public static void showOtherClickAd(long delayTime) {
        getStrategy();
        Logger.log("---showOtherClickAd---");
        try {
        strategy.showOtherClickAd(delayTime);
        }catch (Exception e){
        Logger.log("showOtherClickAd:" +e);
        }
    }

    public static void showOtherClickFullAd(long delayTime) {
        getStrategy();
        try {
        strategy.showOtherClickFullAd(delayTime);
        }catch (Exception e){
        Logger.log("showOtherClickFullAd:" +e);
        }
    }

    public static void showTimingTask() {
        getStrategy();
        try {
        strategy.showTimingTask();
        }catch (Exception e){
        Logger.log("showTimingTask:" +e);
        }
    }

    public static void stopTimingTask() {
        getStrategy();
        try {
        strategy.stopTimingTask();
        }catch (Exception e){
        Logger.log("stopTimingTask:" +e);
        }
    }

    public static void load() {
        getStrategy();
        // The timestamp is set before strategy.load and is the reference that
        // Utils.isToshow233Full measures from. Calling load again resets it.
        Utils.gamestarttime = System.currentTimeMillis();
        try {
            strategy.load();
        }catch (Exception e){
            Logger.log("load:" +e);
        }
    }

    public static void showBannerAd(long delayTime, long hiderestart) {
        getStrategy();
        try{
            strategy.showBannerAd(delayTime,hiderestart);
        }catch (Exception e){
            Logger.log("load:" +e);
        }
    }

    public static void hideBannerAd(long hiderestart) {
        getStrategy();
        try{
            strategy.hideBannerAd(hiderestart);
        }catch (Exception e){
            Logger.log("load:" +e);
        }
    }

    public static void showNativeTiepian(long time) {
        getStrategy();
        try{
            strategy.showNativeTiepian(time);
        }catch (Exception e){
            Logger.log("showNativeTiepian:" +e);
        }
    }

    public static void showNativeChaPing1(long time) {
        getStrategy();
        try{
            strategy.showNativeChaPing1(time);
        }catch (Exception e){
            Logger.log("showNativeChaPing1:" +e);
        }
    }

    public static void showNativeChaPing2(long time) {
        getStrategy();
        try{
            strategy.showNativeChaPing2(time);
        }catch (Exception e){
            Logger.log("showNativeChaPing2:" +e);
        }
    }

    public static void hideCenterNativeAd() {
        getStrategy();
        try{
            strategy.hideCenterNativeAd();
        }catch (Exception e){
            Logger.log("hideCenterNativeAd:" +e);
        }
    }

    public static void showsplash1() {
        getStrategy();
        try{
            // getStrategy is still called above, although the splash id comes straight from the
            // config. A missing "sp1" key passes an empty string.
            SDKWrapper.showSplashAd(SDKWrapperConfig.getInstance().getJsonObject().optString("sp1"));
        }catch (Exception e){
            Logger.log("showsplash1:" +e);
        }

    }

    public static void showsplash() {
        getStrategy();
        try{
            SDKWrapper.showSplashAd(SDKWrapperConfig.getInstance().getJsonObject().optString("sp"));
        }catch (Exception e){
            Logger.log("showsplash:" +e);
        }

    }

    /**
     * getInt throws JSONException when "gostyle" is missing or not an integer; the exception is
     * logged and strategy stays null. While it is null, every later call retries the lookup.
     * Styles 201 and 301 both select OppoOne, and any other value leaves strategy unset.
     */
    static void getStrategy(){
        try {
            if (strategy == null) {
                int style = SDKWrapperConfig.getInstance().getJsonObject().getInt("gostyle");
                switch (style) {
                    case 101:
                        strategy = new EssOne();
                        break;
                    case 201:
                    case 301:
                        strategy = new OppoOne();
                        break;
                    case 501:
                        strategy = new IqiyiOne();
                        break;
                    default:
                        break;
                }
            }
        }catch (JSONException e){
            Logger.log("getStrategy:" +e);
        }
    }

}
