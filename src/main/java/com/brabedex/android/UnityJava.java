/*
 * Static hooks, each named after a game event, log that name and react. Some show an ad through
 * Manage with a fixed numeric argument, and others start or stop the shared music through
 * UnityGameActivity using the wrapper's current activity. Two hooks pass text checks straight to
 * Helper, and three natives are declared at the end.
 */
package com.brabedex.android;

import android.content.Context;

import com.changwansk.sdkwrapper.WrapperApplicationManager;
import com.dorbetor.config.Manage;

public class UnityJava {
    static void CanvasScriptOpenSettings(){
        Logger.log("--CanvasScriptOpenSettings--");
        Manage.showOtherClickAd(60);
    }

    static void OnCompleteScreenDone(){
        Logger.log("--OnCompleteScreenDone--");
    }
    static void CLeaderboardLayoutViewStopShowing(){
        Logger.log("--CLeaderboardLayoutViewStopShowing--");
        Manage.showOtherClickAd(60);
    }
    static void ReloadWithAds(){
        Logger.log("--ReloadWithAds--");
        Manage.showLevelAd(1000);
    }
    static void MultiplierRVScriptOnDeclineClicked(){
        Logger.log("--MultiplierRVScriptOnDeclineClicked--");
    }
    static void CanvasScriptReturnHome(){
        Logger.log("--CanvasScriptReturnHome--");
        Manage.showLevelAd(1000);
    }
    static void MultiplierRVScriptPlay(){
        Logger.log("--MultiplierRVScriptPlay--");
        Manage.showLevelAd(1000);
    }
    static void goFirst(){
        // Needs Helper.config to be non-null; UnityGameActivity fills it three seconds after
        // creation if it is still empty.
        Logger.log("--goFirst--"+ Helper.config.getJsonObject().optString("sp1"));
        Manage.showsplash();
    }
    static void completeGame(){
        Logger.log("--completeGame--");
        // Errors from the current-activity lookup are only logged; this body is repeated in
        // endGame and showCrossPromo.
        try {
            UnityGameActivity.stopMusic(WrapperApplicationManager.getInstance().getCurrentActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    static void endGame(){
        Logger.log("--endGame--");
        try {
            UnityGameActivity.stopMusic(WrapperApplicationManager.getInstance().getCurrentActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    static void showCrossPromo(){
        Logger.log("--showCrossPromo--");
        try {
            UnityGameActivity.stopMusic(WrapperApplicationManager.getInstance().getCurrentActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    static void startGame(){
        Logger.log("--startGame--");
        try {
            // The banner follows the music call, so any exception escaping startMusic skips the
            // banner too.
            UnityGameActivity.startMusic(WrapperApplicationManager.getInstance().getCurrentActivity());
            Manage.showBannerAd(0,0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    static void showReward(){
        Logger.log("--showReward--");
        Manage.showReward();
    }
    /**
     * Arguments pass to Helper unchanged, and its result is returned as is.
     */
    public static boolean isMatch(String checkStr, String fromString) {
        return Helper.isMatch(checkStr,fromString);
    }
    public static String getLanguageText(String text,String original,String loc,String regex) {
        return Helper.getLanguageText(text,original,loc,regex);
    }
    /**
     * Implemented in native code; calling these before a loaded library registers them throws
     * UnsatisfiedLinkError.
     */
    public static native void setApp(Context context);
    public static native void onCompleted();
    public static native void onAdFailed();
}
