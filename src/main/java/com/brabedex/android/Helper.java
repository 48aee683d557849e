/*
 * Acts as the static bridge between the game and SDKWrapper for ads, and also translates displayed
 * strings. init starts the native setApp call on its own thread and loads a string-replacement
 * table from assets. onInitSuccess then reads position ids from config and its extra JSON,
 * preloads interstitial, fullscreen, rewarded and native ads with the listener objects below, and
 * starts the timed auto-fullscreen and Umeng. Game-facing calls such as Lun, showRewardedAd and
 * showNative01..03 decide what to show from shared static flags and counters that those listeners
 * set and clear. Reward outcomes return through RewardCallBackSeccess or RewardCallBackFail to the
 * native methods and a Unity message. init must run before any toast, preference or reward path,
 * because they use mcontext.
 */
package com.brabedex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.changwansk.sdkwrapper.SDKWrapper;
import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.changwansk.sdkwrapper.WrapperApplicationManager;
import com.evranix.slapandrun.R;
import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.valtevio.ad.ydadlib.PolySDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Helper {
    /**
     * Assigned only in init. Toasts, the preference helpers and RewardCallBackFail read it, so
     * they depend on init having run first.
     */
    static Context mcontext;

    /**
     * lunDebounceStart holds the time of the last accepted Lun call or the last close of a
     * fullscreen or rewarded ad, and Lun drops calls within 1500 ms of it. lastRewardTapTime
     * drives the separate 1500 ms tap guard in showRewardedAd.
     */
    static long lunDebounceStart = 0, lastRewardTapTime = 0;
    /**
     * Becomes true when any rewarded listener reports onAdShow. It becomes false on click or
     * close, and also on completion when isUseHeyTap is set. The 10 s timeout runnable and
     * VivoNotSeccess act only while it is false.
     */
    static boolean rewardtoshow = false;
    /**
     * Rotation position that Lun advances once per accepted call. lun233Fast reads it as 1..6 and
     * sets it back to 0 or 5. lun233Slow sets it back to 0 or 2. A value with no matching case
     * shows nothing.
     */
    static int full = 0;
    /**
     * Stores the extra JSON from config.getJsonObject(), set in onInitSuccess. The secondary
     * position ids below are read from it.
     */
    static JSONObject jsonObject = null;
    /**
     * Position id read from the JSON key "fvaotu". When it is non-empty, showFullscreenDelay
     * schedules TimerTaskFullscreenDelay to show it.
     */
    static String fv_auto = "";
    /**
     * Set by nativeAdListener_01 on load and cleared by the delayed show in showNative01. While it
     * is true, LoadFirstNative does not request another load.
     */
    static boolean isfirstnative = false;
    /**
     * Set when any of the three interstitial listeners loads. The showNative01 and showNative02
     * fallbacks show an interstitial only when it is true, and otherwise request a load.
     */
    static boolean isfirstinter = false;
    /**
     * Set when the fv2 or fv_auto fullscreen loads, and cleared when showFullscreenAd2 shows fv2.
     * While it is false, showFullscreenAd2 loads fv2 and shows an interstitial in its place.
     */
    static boolean issecondfull = false;
    /**
     * Set when rv2 loads and cleared when showRV2 shows it. While it is false, showRV2 reloads rv2
     * and falls back to showFullscreenAd2.
     */
    static boolean issecondreward = false;
    /**
     * issecondnative and isthreenative mark loaded ntd2 and ntd3 ads, with the same set-on-load,
     * clear-on-show rule as isfirstnative.
     */
    static boolean issecondnative = false;
    static boolean isthreenative = false;
    static boolean lunreward = true;
    //全屏视屏是否显示中
    static boolean sFullscreenShown = false;
    //激励视屏是否显示中
    static boolean sRewardVideoShown = false;
    /**
     * Native position ids read from the JSON keys "ntd2" and "ntd3". An empty string makes the
     * matching Load and show methods do nothing.
     */
    static String ntd2 = "";
    static String ntd3 = "";
    /**
     * Extra rewarded ids read from the JSON keys "rv2" and "rv3". showRV2, showRV3 and
     * isRewardedVideoAdReady treat an id shorter than two characters as unset.
     */
    static String rv2 = "";
    static String rv3 = "";
    /**
     * Second fullscreen id read from the JSON key "fv2". showFullscreenAd2 treats an id shorter
     * than two characters as unset.
     */
    static String fv2 = "";
    /**
     * Interstitial ids read from the JSON keys "in233in" and "in233out". When one is empty, the
     * matching show method uses the default interstitial.
     */
    static String in233in = "";
    static String in233out = "";

    /**
     * True from the delayed show in showNative03 until ntd3 is clicked or dismissed, or until
     * hideCenterNativeAd hides it. lasttiepianshowtime records that show moment for the 1100 ms
     * check in hideCenterNativeAd.
     */
    static boolean istiepianshowing = false;
    static long lasttiepianshowtime = 0;

    /**
     * Each showLoadingDialog call replaces this reference with a new dialog, so
     * dismissLoadingDialog can close only the most recent one.
     */
    private static AlertDialog alertDialog;
    /**
     * Holds the dialog built by VivoNotSeccess, which dismissVivoNotSeccessDialog closes when a
     * reward completes.
     */
    private static AlertDialog normalDialog;
    private static AlertDialog.Builder normalDialogbuilder;
    /**
     * Cached SDKWrapperConfig. Most methods fill it on first use, while showRewardedAd fetches the
     * instance again on every call.
     */
    public static SDKWrapperConfig config = null;

    /**
     * Implemented in native code. init calls setApp on a background thread, and the reward paths
     * report outcomes through onCompleted and onAdFailed.
     */
    public static native void setApp(Context context);
    public static native void onCompleted();
    public static native void onAdFailed();

    /**
     * Time of the last interstitial accepted by the three showInterstitialAd methods, which all
     * use it for the 8000 ms gap.
     */
    static long lastInterstitialTime = 0;
    /**
     * Alternates in lun233Fast case 4 between the position-id fullscreen and showFullscreenAd2.
     */
    static boolean show233FullNext = true;
    /**
     * Set by showRewardedAd in isUse233 builds. It is cleared by RewardCallBackFail or showRV3, so
     * one failed reward can try rv3 once.
     */
    static boolean rv3RetryArmed = false;

    /**
     * Timer that runs the auto-fullscreen task. showFullscreenDelay assigns a new one each time it
     * schedules.
     */
    private static Timer timer = null;


    /**
     * setApp runs on a new thread, so init returns before the native side finishes. mcontext and
     * the language table are set on the calling thread.
     */
    public static void init(Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setApp(context);
            }
        }).start();
        mcontext = context;
        parseLanguageFile(context);
    }

    /**
     * Calls onCompleted directly, the same native entry a completed reward uses, but without the
     * Unity message that RewardCallBackSeccess also sends.
     */
    public static void test() {
        onCompleted();
    }

    /**
     * Queries readiness for the main rewarded id, then rv2, then rv3, each only if it has at least
     * two characters. Whatever those calls report, the method returns true.
     */
    public static boolean isRewardedVideoAdReady() {
        if (Helper.config != null && Helper.config.getRewardedId() != null
                && Helper.config.getRewardedId().length() >= 2) {
            SDKWrapper.isRewardedVideoAdReady(Helper.config.getRewardedId());
        }

        if (rv2 != null && rv2.length() >= 2) {
            SDKWrapper.isRewardedVideoAdReady(rv2);
        }

        if (rv3 != null && rv3.length() >= 2) {
            SDKWrapper.isRewardedVideoAdReady(rv3);
        }
        return true;
    }

    /**
     * Gets the translation from findLocalizationText, which returns the input unchanged when no
     * entry matches, and logs both strings.
     */
    public static String getText(String old) {
        String text = findLocalizationText(old);
        Logger.log("old:" + old + " new:" + text);
        return text;
    }

    /**
     * Pattern.matches requires the whole of text to match original, and the match is
     * case-sensitive. For example, "Level 3" matches "Level \d+" but does not match "level \d+".
     */
    public static boolean isMatch(String text ,String original){
        return Pattern.matches(original, text);
    }

    /**
     * Each successive regex match fills the placeholder "{i}", where i counts from 0. For example,
     * text "Lv 3 of 10" with regex "\d+" and loc "{0}/{1}" gives "3/10". Placeholders without a
     * match stay literal, and matches beyond the placeholders are ignored.
     */
    public static String getLanguageText(String text ,String original,String loc, String regex) {
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        int i = 0;
        String localizationText = loc;
        while (m.find()) {
            localizationText = localizationText.replace("{" + i + "}", m.group(0));
            i++;
        }
        return localizationText;
    }

    /**
     * Holds one parsed line of string.txt. regx is filled only for MATCH_TYPE_REGX entries.
     */
    static class LanguageConfig {
        static final int MATCH_TYPE_PARTIAL = 1;//部分匹配，把包含的原文替换成译文
        static final int MATCH_TYPE_FULL = 0;//整句匹配（忽略大小写）
        /**
         * For this type, original must match the whole lower-cased text, and regx then extracts
         * the values that fill the {0}, {1} placeholders in localization.
         */
        static final int MATCH_TYPE_REGX = 2;
        int matchType;
        String localization;
        String original;
        String regx;

    }

    /**
     * If the banner was closed, a new one is shown with showBannerAd(null). Otherwise the existing
     * banner is displayed again. Exceptions are printed and the call returns.
     */
    public static void showBannerAd() {
        try {
            if(config==null){
                config = SDKWrapperConfig.getInstance();
            }
            boolean isClosed = SDKWrapper.isBannerClosed();
            if (isClosed) {
                Logger.log("----showBannerAd----");
                SDKWrapper.showBannerAd(null);
            } else {
                Logger.log("----displayBannerAd----");
                SDKWrapper.displayBannerAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from hiding are swallowed without logging.
     */
    public static void hideBannerAd(){
        Logger.log("----hideBannerAd----");
        try {
            SDKWrapper.hideBannerAd();
        }catch (Exception e){

        }
    }

    /**
     * A no-ads config returns before the timestamp is written, so it never starts the gap. For
     * example, calls at 0 s, 5 s and 9 s show, drop and show.
     */
    public static void showInterstitialAd() {
        try {
            if(config ==null){
                config = SDKWrapperConfig.getInstance();
            }
            if (config.isNoAds()) {
                return;
            }
            // The 8 s gap is shared through lastInterstitialTime by all three showInterstitialAd variants. The
            // rotation calls SDKWrapper.showInterstitialAd directly and is not limited by it.
            if(System.currentTimeMillis()-lastInterstitialTime<8000){
                return;
            }
            lastInterstitialTime = System.currentTimeMillis();
            SDKWrapper.showInterstitialAd();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The timestamp is written before the id is chosen, so the fallback to the default
     * interstitial also counts toward the 8000 ms gap.
     */
    public static void showInterstitialAd233in() {
        try {

            if(config==null){
                config = SDKWrapperConfig.getInstance();
            }
            if (config.isNoAds()) {
                return;
            }
            if(System.currentTimeMillis()-lastInterstitialTime<8000){
                return;
            }
            lastInterstitialTime = System.currentTimeMillis();

            if(in233in!=null&&!in233in.isEmpty()) {
                Logger.log("--showInterstitialAd233in--");
                SDKWrapper.showInterstitialAd(in233in);
            }else {
                Logger.log("in233in---no exit go us");
                SDKWrapper.showInterstitialAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Works like showInterstitialAd233in, but uses in233out and its listener id.
     */
    public static void showInterstitialAd233out() {
        try {
            if(config ==null){
                config = SDKWrapperConfig.getInstance();
            }
            if (config.isNoAds()) {
                return;
            }
            if(System.currentTimeMillis()-lastInterstitialTime<8000){
                return;
            }
            lastInterstitialTime = System.currentTimeMillis();

            if(in233out!=null&&!in233out.isEmpty()) {
                Logger.log("--showInterstitialAd233out--");
                SDKWrapper.showInterstitialAd(in233out);
            }else {
                Logger.log("in233out---no exit go us");
                SDKWrapper.showInterstitialAd();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Delegates entirely to showFullscreenAd2, including that method's no-ads and interval checks.
     */
    public static void showFullscreenAd() {
        showFullscreenAd2();
    }

    /**
     * Runs in this order: refresh config, grant the reward at once when isNoAds is set, apply the
     * tap guard, show the main rewarded id, arm the rv3 retry for isUse233, post the 10 s timeout,
     * and show a toast and a loading dialog. A rewarded onAdShow or onVideoComplete removes the
     * timeout.
     */
    public static void showRewardedAd() {
        config = SDKWrapperConfig.getInstance();
        if(config==null) return;
        if (config.isNoAds()) {
            RewardCallBackSeccess();
            return;
        }
        // With taps at 0 ms and 1200 ms, the second tap shows the toast and returns without
        // updating lastRewardTapTime. A tap at 1600 ms is therefore measured from 0 and goes
        // through.
        if(System.currentTimeMillis()-lastRewardTapTime <1500){
            Toast.makeText(mcontext, "点击频繁，加载中，请重新尝试……", Toast.LENGTH_SHORT).show();
            return;
        }
        lastRewardTapTime = System.currentTimeMillis();
        SDKWrapper.showRewardedAd(config.getRewardedId());
        if(config.isUse233()){
            rv3RetryArmed =true;
        }
        // If no rewarded listener reports onAdShow within 10000 ms, runnable reports the failure.
        // handler.removeCallbacks removes every pending post of it.
        handler.postDelayed(runnable, 10000);
        Toast.makeText(mcontext, "获取中…………", Toast.LENGTH_LONG).show();
        showLoadingDialog(WrapperApplicationManager.getInstance().getCurrentActivity());
    }

    /**
     * Entry for rotating interstitial-type ads. A call within 1.5 s of the previous one, or of the
     * last fullscreen or rewarded close (those listeners also set lunDebounceStart), is dropped before
     * full is counted. 233 builds take precedence over vivo builds.
     */
    public static void Lun(){
        if(System.currentTimeMillis() - lunDebounceStart < 1500){
            return;
        }
        if(config ==null){
            config = SDKWrapperConfig.getInstance();
        }
        if (config.isNoAds()) {
            return;
        }
        // The timestamp is set only after the no-ads check, so only accepted calls restart the
        // 1500 ms window and advance full.
        lunDebounceStart = System.currentTimeMillis();
        full++;
        // When neither isUse233 nor isUseVivo is true, full still advances but nothing is shown.
        boolean is233 = config.isUse233();
        boolean isvivo = config.isUseVivo();
        if(is233){
            lun233Fast();
        }else if(isvivo){
            lunVivo();
        }
    }

    /**
     * Uses the rotation position in full, which Lun has already advanced, to pick one ad per call.
     */
    static void lun233Fast( ){
        if(config ==null){
            config = SDKWrapperConfig.getInstance();
        }
        // When the position-id fullscreen is due, it is shown and full is decremented, so the
        // rotation step is not used up. For example, full 3 becomes 2, and the next Lun makes it 3
        // again.
        if(isToshow233Full(config.getFullscreenId())){
            Logger.log("-------233全屏");
            SDKWrapper.showFullscreenAd(config.getFullscreenId());
            full--;
            return;
        }
        Context context = WrapperApplicationManager.getInstance().getApplication().getApplicationContext();
        //按调用次数轮换广告类型
        switch (full){
            // The cycle runs: 1 interstitial, 2 showFullscreenAd2, 3 interstitial, 4 rv2 or a
            // fullscreen, 5 splash, and 6 the position-id fullscreen, which restarts the count.
            // Before three minutes of play, step 6 shows an interstitial and repeats itself.
            case 1:
                Logger.log("---1----插屏:"+config.getInterstitialId());
                SDKWrapper.showInterstitialAd(config.getInterstitialId());
                break;
            case 2:
                Logger.log("---2----us全屏");
                showFullscreenAd2();
                break;
            case 3:
                Logger.log("---3----插屏");
                SDKWrapper.showInterstitialAd(config.getInterstitialId());
                break;
            case 4:
                Logger.log("---4----我们激励"+ rv2 );

                // The current clock is compared with a fixed millisecond threshold. Before it,
                // case 4 always calls showRV2. After it, (int)(Math.random()*100) yields 0..99,
                // and only 81..99 (19 of 100 values) call showRV2, while the rest take the
                // fullscreen branch.
                if(System.currentTimeMillis()>1632837136000L) {
                    int ret = (int)(Math.random() * 100);
                    if(ret>80){
                        showRV2(context);
                        break;
                    }else {
                        // 3 * 60 * 1000 ms is three minutes since game start. Once past
                        // it, the 233 fullscreen and showFullscreenAd2 take turns through show233FullNext.
                        if (System.currentTimeMillis() - BrabeDexApp.gamestarttime > 3 * 60 * 1000) {
                            if (show233FullNext) {
                                Logger.log("-------233全屏");
                                SDKWrapper.showFullscreenAd(config.getFullscreenId());
                                show233FullNext = false;
                            }else{
                                show233FullNext = true;
                                showFullscreenAd2();
                            }

                        } else {
                            Logger.log("---没满足233时间弹一次全屏----全屏或插屏");
                            showTestToast("--没满足233时间");
                            showFullscreenAd2();
                        }
                        break;
                    }
                }else {
                    showRV2(context);
                    break;
                }

            case 5:
                Logger.log("---5----开屏");
                SDKWrapper.showSplashAd();
                break;
            case 6:
                // Setting full to 0 makes the next accepted Lun start at case 1. Setting it to 5
                // makes the next Lun land on case 6 again, so the fullscreen is retried once three
                // minutes of play have passed.
                if (System.currentTimeMillis() - BrabeDexApp.gamestarttime > 3 * 60 * 1000) {
                    Logger.log("---6----233全屏");
                    showTestToast("--233全屏");
                    SDKWrapper.showFullscreenAd(config.getFullscreenId());
                    full = 0;
                } else {
                    Logger.log("---没满足233时间弹一次全屏----全屏或插屏");
                    showTestToast("--没满足233时间");
                    SDKWrapper.showInterstitialAd(config.getInterstitialId());
                    full = 5;
                }
            break;
        }
    }

    /**
     * isUseVivo builds show the first native ad on every accepted Lun, ignoring the rotation
     * count.
     */
    static void lunVivo(){
        showNative01();
    }

    /**
     * Only isUseVivo builds act here; they show the second native ad.
     */
    public static void onnextbutton(){
        if(config ==null){
            config = SDKWrapperConfig.getInstance();
        }
        boolean isvivo = config.isUseVivo();
        if(isvivo){
            showNative02();
        }
    }

    /**
     * Three-step cycle: 1 showFullscreenAd2, 2 showRV2, 3 the position-id fullscreen after three
     * minutes of play (full set to 0). Before that, step 3 shows an interstitial and sets full to
     * 2, so step 3 repeats.
     */
    static void lun233Slow(){
        if(config ==null){
            config = SDKWrapperConfig.getInstance();
        }
        Context context = WrapperApplicationManager.getInstance().getApplication().getApplicationContext();
        switch (full){
            case 1:
                Logger.log("---1----us全屏");
                showFullscreenAd2();
                break;
            case 2:
                Logger.log("---2----我们激励"+ config.getRewardedId());
                showRV2(context);
                break;
            case 3:
                if (System.currentTimeMillis() - BrabeDexApp.gamestarttime > 3 * 60 * 1000) {
                    Logger.log("---3----233全屏");
                    showTestToast("--233全屏");
                    SDKWrapper.showFullscreenAd(config.getFullscreenId());
                    full = 0;
                }else{
                    Logger.log("---没满足233时间弹一次全屏----全屏或插屏");
                    showTestToast("--没满足233时间");
                    SDKWrapper.showInterstitialAd(config.getInterstitialId());
                    full = 2;
                }
                break;
        }

    }

    /**
     * Chooses between the position-id fullscreen, fv2 and the interstitial, returning early for
     * no-ads config.
     */
    static void showFullscreenAd2(){
        if(config ==null){
            config = SDKWrapperConfig.getInstance();
        }
        if (config.isNoAds()) {
            return;
        }
        Logger.log("fv2:"+ fv2);
        // With no usable fv2, the position-id fullscreen is shown only after three minutes since
        // BrabeDexApp.gamestarttime. Before that, the call shows nothing.
        if(fv2==null||fv2.length()<2){
            if(System.currentTimeMillis() - BrabeDexApp.gamestarttime>3 * 60 * 1000){
                Logger.log("---233全屏");
                SDKWrapper.showFullscreenAd(config.getFullscreenId());
            }
            return;
        }
        // isToshowFull compares the seconds since fv2 last displayed with its PolySDK interval.
        // While the interval is not reached, the interstitial is shown in place of fv2.
        if (!isToshowFull(fv2)){
            Logger.log("---全屏间隔未到，插屏");
            SDKWrapper.showInterstitialAd(config.getInterstitialId());
            return;
        }
        Logger.log(issecondfull+",2fv2:"+ fv2);
        // fv2 is shown only when fullScreenVideoAdListener_02 or the Auto listener has reported a
        // load. The flag is cleared before the show, so the next call reloads first.
        if(issecondfull) {
            issecondfull = false;
            SDKWrapper.showFullscreenAd(fv2);
        }else {
            if(fv2 != null && !fv2.equals("")) {
                 Logger.log("loadFullscreenAd(2):"+fv2);
                SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
            }
            SDKWrapper.showInterstitialAd(config.getInterstitialId());
        }
    }
    /**
     * Shows rv2 if it has loaded. Otherwise it requests an rv2 load for next time and shows
     * showFullscreenAd2 now. rv2 never grants a reward, because rewardedVideoListener_02 has no
     * success callback.
     */
    static void showRV2(Context context){
        if(config ==null){
            config = SDKWrapperConfig.getInstance();
        }
        if (config.isNoAds()) {
            return;
        }
        if(rv2==null||rv2.length()<2){
            return;
        }
        Logger.log("2rv2:"+ rv2);
        if(issecondreward) {
            issecondreward = false;
            SDKWrapper.showRewardedAd(rv2);
        }else {
            if(rv2 != null && !rv2.equals("")) {

                Logger.log("loadRewardedAd(2):"+rv2);
                SDKWrapper.loadRewardedAd(rv2, rewardedVideoListener_02);
            }
            showFullscreenAd2();

        }
    }

    /**
     * Reached through RewardCallBackFail only while rv3RetryArmed is set, which happens after
     * showRewardedAd has filled config, so config is not null on that path.
     */
    static void showRV3(Context context){
        if (config.isNoAds()) {
            return;
        }
        Logger.log("showRV3:"+rv3);
        // The flag is cleared before the id check, so even an unset rv3 uses up the single retry.
        rv3RetryArmed = false;
        if(rv3==null||rv3.length()<2){
            return;
        }
        Logger.log("3rv3:"+ rv3);
        SDKWrapper.showRewardedAd(rv3);
    }

    /**
     * new Handler() binds to the Looper of the thread that initializes Helper, so that thread must
     * have a Looper.
     */
    static Handler handler = new Handler();
    static boolean reportRv3Failure = false;

    /**
     * Fires 10 s after showRewardedAd unless a show cancelled it. isUseVivo builds get a dialog
     * whose button reports the failure. Other builds report it at once, which may start the rv3
     * retry.
     */
    static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(!rewardtoshow) {
                boolean isvivo = config.isUseVivo();
                dismissLoadingDialog();
                if(!isvivo) {
                    RewardCallBackFail();
                }else {
                    VivoNotSeccess(WrapperApplicationManager.getInstance().getCurrentActivity());
                }
            }
        }
    };


    /**
     * Listener for the main interstitial id; apart from logging, it only marks a loaded
     * interstitial.
     */
    public static SDKWrapper.OnInterstitialAdListener interstitialAdListener = new SDKWrapper.OnInterstitialAdListener() {
        @Override
        public void onAdShow() {
            Logger.log("--Interstitial--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--Interstitial--onAdClicked--");
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--Interstitial--onAdDissmiss--");
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log(code + "--Interstitial--onAdFailed--" + error);
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--Interstitial--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--Interstitial--onAdLoaded--插屏1加载成功");
            // isfirstinter is set by any of the three interstitial loads and cleared by
            // showNative01 or showNative02 when they use it.
            isfirstinter = true;
        }
    };

    /**
     * If the in233in interstitial fails, the default interstitial is shown in its place. The 8000
     * ms gap was already recorded and is not checked again.
     */
    public static SDKWrapper.OnInterstitialAdListener interstitialAdListenerin233in = new SDKWrapper.OnInterstitialAdListener() {
        @Override
        public void onAdShow() {
            Logger.log("--interstitialAdListenerin233in--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--interstitialAdListenerin233in--onAdClicked--");
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--interstitialAdListenerin233in--onAdDissmiss--");
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log(code + "--interstitialAdListenerin233in--onAdFailed--");
            Logger.log(code + "--Interstitial233in--onAdFailed--233插屏展示失败弹" );
            SDKWrapper.showInterstitialAd();
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--interstitialAdListenerin233in--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--interstitialAdListenerin233in--onAdLoaded--插屏2加载成功");
            isfirstinter = true;
        }
    };

    public static SDKWrapper.OnInterstitialAdListener interstitialAdListenerin233out = new SDKWrapper.OnInterstitialAdListener() {
        @Override
        public void onAdShow() {
            Logger.log("--interstitialAdListenerin233out--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--interstitialAdListenerin233out--onAdClicked--");
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--interstitialAdListenerin233out--onAdDissmiss--");
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log(code + "--interstitialAdListenerin233out--onAdFailed--");
            Logger.log(code + "--interstitialAd233out--onAdFailed--233插屏展示失败弹" );
            SDKWrapper.showInterstitialAd();
        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--interstitialAdListenerin233out--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--interstitialAdListenerin233out--onAdLoaded--插屏3加载成功");
            isfirstinter = true;
        }
    };

    /**
     * Listener for the main fullscreen id. sFullscreenShown stays true from show until close,
     * skip, error or failure, which lets the auto-fullscreen task skip while it is up.
     */
    public static SDKWrapper.OnFullScreenVideoAdListener fullScreenVideoAdListener_01 = new SDKWrapper.OnFullScreenVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            Logger.log(code +"--FullScreen--onError--" + message);
            showTestToast(code +"233--FullScreen--onError--" + message);
            sFullscreenShown = false;
        }

        @Override
        public void onFullScreenAdShow() {
            Logger.log("--FullScreen--onFullScreenAdShow--");
            sFullscreenShown = true;
        }

        @Override
        public void onFullScreenAdVideoBarClick() {
            Logger.log("--FullScreen--onFullScreenAdVideoBarClick--");
        }

        @Override
        public void onFullScreenAdVideoComplete() {
            Logger.log("--FullScreen--onFullScreenAdVideoComplete--");

        }

        @Override
        public void onFullScreenAdSkippedVideo() {
            Logger.log("--FullScreen--onFullScreenAdSkippedVideo--");
            sFullscreenShown = false;

        }

        @Override
        public void onFullScreenAdClose() {
            Logger.log("--FullScreen--onFullScreenAdClose--");
            sFullscreenShown = false;
            // Records the close time so that a Lun call within 1500 ms afterwards is dropped.
            lunDebounceStart = System.currentTimeMillis();

        }

        @Override
        public void onFullScreenAdLoaded() {
            Logger.log("--FullScreen--onFullScreenAdLoaded--");
        }

        @Override
        public void onFullScreenAdFailed() {
            sFullscreenShown = false;
            Logger.log("--FullScreen--onFullScreenAdFailed--233全屏失败" );
            showTestToast("--FullScreen--onFullScreenAdFailed--" + "233全屏失败" );
            // A failed main fullscreen falls back to showFullscreenAd2. When fv2 is unset and
            // three minutes have passed, that method asks for this same id again.
            showFullscreenAd2();
        }
    };

    /**
     * Listener for fv2. Its load sets issecondfull, which showFullscreenAd2 needs before it will
     * show fv2.
     */
    public static SDKWrapper.OnFullScreenVideoAdListener fullScreenVideoAdListener_02 = new SDKWrapper.OnFullScreenVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            Logger.log(code +"--FullScreen2--onError--" + message);
            sFullscreenShown = false;
        }

        @Override
        public void onFullScreenAdShow() {
            Logger.log("--FullScreen2--onFullScreenAdShow--");
            sFullscreenShown = true;
        }

        @Override
        public void onFullScreenAdVideoBarClick() {
            Logger.log("--FullScreen2--onFullScreenAdVideoBarClick--");
        }

        @Override
        public void onFullScreenAdVideoComplete() {
            Logger.log("--FullScreen2--onFullScreenAdVideoComplete--");

        }

        @Override
        public void onFullScreenAdSkippedVideo() {
            Logger.log("--FullScreen2--onFullScreenAdSkippedVideo--");
            sFullscreenShown = false;

        }

        @Override
        public void onFullScreenAdClose() {
            Logger.log("--FullScreen2--onFullScreenAdClose--");
            sFullscreenShown = false;
            lunDebounceStart = System.currentTimeMillis();

        }

        @Override
        public void onFullScreenAdLoaded() {
            Logger.log("--FullScreen2--onFullScreenAdLoaded--全屏2加载成功");
            issecondfull = true;
        }

        @Override
        public void onFullScreenAdFailed() {
            Logger.log("--FullScreen2--onFullScreenAdFailed--这个启动加载失败就会报" );
            sFullscreenShown = false;
        }
    };

    /**
     * Listener for fv_auto. Its load sets the same issecondfull flag that fv2 loads set, and
     * showFullscreenAd2 reads that flag.
     */
    public static SDKWrapper.OnFullScreenVideoAdListener fullScreenVideoAdListener_Auto = new SDKWrapper.OnFullScreenVideoAdListener() {

        @Override
        public void onError(int code, String message) {
            Logger.log(code +"--FullScreen_Auto--onError--" + message);
            sFullscreenShown = false;
        }

        @Override
        public void onFullScreenAdShow() {
            Logger.log("--FullScreen_Auto--onFullScreenAdShow--");
            sFullscreenShown = true;
        }

        @Override
        public void onFullScreenAdVideoBarClick() {
            Logger.log("--FullScreen_Auto--onFullScreenAdVideoBarClick--");
        }

        @Override
        public void onFullScreenAdVideoComplete() {
            Logger.log("--FullScreen_Auto--onFullScreenAdVideoComplete--");

        }

        @Override
        public void onFullScreenAdSkippedVideo() {
            Logger.log("--FullScreen_Auto--onFullScreenAdSkippedVideo--");
            sFullscreenShown = false;

        }

        @Override
        public void onFullScreenAdClose() {
            Logger.log("--FullScreen_Auto--onFullScreenAdClose--");
            sFullscreenShown = false;
            lunDebounceStart = System.currentTimeMillis();

        }

        @Override
        public void onFullScreenAdLoaded() {
            Logger.log("--FullScreen_Auto--onFullScreenAdLoaded--全屏_Auto加载成功");
            issecondfull = true;
        }

        @Override
        public void onFullScreenAdFailed() {
            Logger.log("--FullScreen_Auto--onFullScreenAdFailed--" );
            sFullscreenShown = false;
        }
    };

    /**
     * Starts as true, so an onSkippedVideo that arrives before any rewarded show does not report a
     * failure.
     */
    static boolean videoComplete = true;

    /**
     * Listener for the main rewarded id used by showRewardedAd. Only onVideoComplete grants the
     * reward.
     */
    public static SDKWrapper.OnRewardedVideoListener rewardedVideoListener_01 = new SDKWrapper.OnRewardedVideoListener() {
        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--rewarded--onError-加载失败-"+ message);
        }

        @Override
        public void onAdShow() {
            Logger.log("--rewarded--onAdShow--");
            rewardtoshow = true;
            dismissLoadingDialog();
            handler.removeCallbacks(runnable);
            sRewardVideoShown = true;
            // videoComplete goes false at show and true only at completion, so onSkippedVideo
            // reports failure only for an unfinished video. It starts as true.
            videoComplete = false;
        }

        @Override
        public void onAdVideoClick() {
            Logger.log("--rewarded--onAdVideoClick--");
            rewardtoshow = false;
        }

        @Override
        public void onAdClose() {
            Logger.log("--rewarded--onAdClose--");
            rewardtoshow = false;
            lunDebounceStart = System.currentTimeMillis();
            dismissLoadingDialog();
            sRewardVideoShown = false;
            videoComplete = false;
        }

        @Override
        public void onVideoComplete() {
            Logger.log("--rewarded--onVideoComplete--");
            dismissLoadingDialog();
            handler.removeCallbacks(runnable);
            dismissVivoNotSeccessDialog();
            RewardCallBackSeccess();
            sRewardVideoShown = false;
            // With isUseHeyTap, completion already clears rewardtoshow. Other builds keep it set
            // until a click or close.
            boolean isoppo = config.isUseHeyTap();
            if(isoppo){
                rewardtoshow = false;
            }
            videoComplete = true;
        }

        @Override
        public void onVideoError() {
            Logger.log("--rewarded--onVideoError--"+"233显示失败");

            showTestToast("--rewarded--onVideoError--"+"233激励显示失败");
            // isUseVivo builds report failure and return, leaving sRewardVideoShown as it was.
            // Other builds report nothing here; if the show never began, the pending 10 s timeout
            // reports it.
            boolean isvivo = config.isUseVivo();
            if(isvivo){
                RewardCallBackFail();
                return;
            }
            sRewardVideoShown = false;
        }

        @Override
        public void onSkippedVideo() {
            Logger.log("--rewarded--onSkippedVideo--");
            sRewardVideoShown = false;
            if(!videoComplete){
                RewardCallBackFail();
            }

        }

        @Override
        public void onAdFailed() {
            Logger.log("--rewarded--onAdFailed--");
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("--rewarded--onRewardedVideoAdLoaded--");
        }
    };

    /**
     * Listener for rv2, which the rotation shows. It updates shown flags and issecondreward but
     * never grants or fails a reward.
     */
    public static SDKWrapper.OnRewardedVideoListener rewardedVideoListener_02 = new SDKWrapper.OnRewardedVideoListener() {
        @Override
        public void onError(int code, String message) {
            Logger.log( code  +"--rewarded2--onError--" + message);
        }

        @Override
        public void onAdShow() {
            Logger.log("--rewarded2--onAdShow--");

            rewardtoshow = true;
            handler.removeCallbacks(runnable);
            sRewardVideoShown = true;
        }

        @Override
        public void onAdVideoClick() {
            Logger.log("--rewarded2--onAdVideoClick--");
            rewardtoshow = false;

        }

        @Override
        public void onAdClose() {
            Logger.log("--rewarded2--onAdClose--");
            rewardtoshow = false;
            sRewardVideoShown = false;
            lunDebounceStart = System.currentTimeMillis();
        }

        @Override
        public void onVideoComplete() {
            Logger.log("--rewarded2--onVideoComplete--");

            // Removing runnable here also cancels a pending timeout posted by showRewardedAd for
            // the main id.
            handler.removeCallbacks(runnable);
            sRewardVideoShown = false;
        }

        @Override
        public void onVideoError() {
            Logger.log("--rewarded2--onVideoError--");

            sRewardVideoShown = false;
        }

        @Override
        public void onSkippedVideo() {
            Logger.log("--rewarded2--onSkippedVideo--");

            sRewardVideoShown = false;
        }

        @Override
        public void onAdFailed() {
            Logger.log("--rewarded2--onAdFailed--这个启动加载失败就会报");
            sRewardVideoShown = false;
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("--rewarded2--onRewardedVideoAdLoaded--激励2加载成功");
            issecondreward = true;
        }
    };

    /**
     * Listener for rv3, the retry id. It grants on completion and fails on video error, on a skip
     * before completion, and on load failure once RewardCallBackFail has armed reportRv3Failure.
     */
    public static SDKWrapper.OnRewardedVideoListener rewardedVideoListener_03 = new SDKWrapper.OnRewardedVideoListener() {
        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--rewarded-03-onError--" + message);
        }

        @Override
        public void onAdShow() {
            Logger.log("--rewarded-03-onAdShow--");
            rewardtoshow = true;
            sRewardVideoShown = true;
            handler.removeCallbacks(runnable);
            dismissLoadingDialog();
            videoComplete = false;
        }

        @Override
        public void onAdVideoClick() {
            Logger.log("--rewarded-03-onAdVideoClick--");
            rewardtoshow = false;

        }

        @Override
        public void onAdClose() {
            Logger.log("--rewarded-03-onAdClose--");
            rewardtoshow = false;
            lunDebounceStart = System.currentTimeMillis();
            sRewardVideoShown = false;
            dismissLoadingDialog();
            videoComplete = false;
        }

        @Override
        public void onVideoComplete() {
            Logger.log("--rewarded-03-onVideoComplete--");

            handler.removeCallbacks(runnable);
            dismissLoadingDialog();
            dismissVivoNotSeccessDialog();
            RewardCallBackSeccess();
            sRewardVideoShown = false;
            videoComplete = true;
        }

        @Override
        public void onVideoError() {
            Logger.log("--rewarded-03-onVideoError--");

            sRewardVideoShown = false;
            RewardCallBackFail();
        }

        @Override
        public void onSkippedVideo() {
            Logger.log("--rewarded-03-onSkippedVideo--");

            sRewardVideoShown = false;
            if(!videoComplete){
                RewardCallBackFail();
            }

        }

        @Override
        public void onAdFailed() {
            Logger.log("--rewarded-03-onAdFailed--");

            sRewardVideoShown = false;
            // reportRv3Failure is set only when rv3 was tried as a fallback, so a failed startup
            // preload of rv3 is not reported. The flag is cleared after one report.
            if(reportRv3Failure) {
                RewardCallBackFail();
                reportRv3Failure = false;
            }
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.log("--rewarded-03-onRewardedVideoAdLoaded--激励3加载成功");
        }


    };

    /**
     * Notifies native code first, then sends the same Unity message that the failure path sends,
     * with an empty argument.
     */
    static void RewardCallBackSeccess() {
        Helper.onCompleted();
        UnityPlayer.UnitySendMessage("VoodooSauce", "InitAbTest", "");
    }

    /**
     * On the first failure after showRewardedAd in a 233 build with rv3 configured, this tries rv3
     * once and sets reportRv3Failure so that rv3's onAdFailed reports the failure later. rv3RetryArmed
     * is cleared, so a second failure goes straight to native code and Unity.
     */
    static void RewardCallBackFail(){
        // rv3 must have at least two characters for the retry. Otherwise the failure is reported
        // at once, even while the retry is armed.
        if(rv3RetryArmed && rv3 != null && rv3.length() >= 2){
            Helper.showRV3(mcontext);
            rv3RetryArmed = false;
            reportRv3Failure = true;
        }else {
            Logger.log("-RewardCallBackFail--onAdFailed");
            Helper.onAdFailed();
            // The failure path also shows a toast on mcontext, which requires that init has run.
            UnityPlayer.UnitySendMessage("VoodooSauce", "InitAbTest", "");
            Toast.makeText(mcontext, "激励获取失败，请稍后重试…………", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listener for the first native ad. A click or dismiss uses up the shown ad, so it requests
     * the next one.
     */
    public static SDKWrapper.OnNativeAdListener nativeAdListener_01 = new SDKWrapper.OnNativeAdListener() {
        @Override
        public void onAdShow() {
            Logger.log("--nativeAdListener_01--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--nativeAdListener_01--onAdClicked--");
            // LoadFirstNative loads only while isfirstnative is false. That holds here because the
            // delayed show in showNative01 cleared it.
            LoadFirstNative();
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--nativeAdListener_01--onAdDissmiss--");
            LoadFirstNative();
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log(code + "--nativeAdListener_01--onAdFailed--" + error);

        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--nativeAdListener_01--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--nativeAdListener_01--onAdLoaded--信息流1加载成功");
            isfirstnative = true;
        }
    };

    public static SDKWrapper.OnNativeAdListener nativeAdListener_02 = new SDKWrapper.OnNativeAdListener() {
        @Override
        public void onAdShow() {
            Logger.log("--nativeAdListener_02--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--nativeAdListener_02--onAdClicked--");
            LoadSecondNative();
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--nativeAdListener_02--onAdDissmiss--");
            LoadSecondNative();
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log(code + "--nativeAdListener_02--onAdFailed--" + error);

        }

        @Override
        public void onError(int code, String message) {
            Logger.log(code + "--nativeAdListener_02--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--nativeAdListener_02--onAdLoaded--信息流2加载成功");
            issecondnative = true;
        }
    };

    /**
     * Listener for the ntd3 overlay. Besides reloading, a click or dismiss clears istiepianshowing
     * so hideCenterNativeAd does not hide it again.
     */
    public static SDKWrapper.OnNativeAdListener nativeAdListener_03 = new SDKWrapper.OnNativeAdListener() {
        @Override
        public void onAdShow() {
            Logger.log("--nativeAdListener_03--onAdShow--");
        }

        @Override
        public void onAdClicked() {
            Logger.log("--nativeAdListener_03--onAdClicked--");
            LoadThreeNative();
            istiepianshowing = false;
        }

        @Override
        public void onAdDissmiss() {
            Logger.log("--nativeAdListener_03--onAdDissmiss--");
            LoadThreeNative();
            istiepianshowing = false;
        }

        @Override
        public void onAdFailed(String error, int code) {
            Logger.log("--nativeAdListener_03--onAdFailed--" + error);

        }

        @Override
        public void onError(int code, String message) {
            Logger.log("--nativeAdListener_03--onError--" + message);
        }

        @Override
        public void onAdLoaded() {
            Logger.log("--nativeAdListener_03--onAdLoaded--信息流贴片3加载成功");
            isthreenative = true;
        }
    };

    static void LoadFirstNative() {
        if(config==null) return;
        // A missing or empty id, or an ad already loaded, skips the request.
        if(config.getNativeAdId() != null && !config.getNativeAdId().equals("") && !isfirstnative ){
            Logger.log("loadNativeAd:"+config.getNativeAdId());
            // The numeric arguments pass unchanged to SDKWrapper.loadNativeAd. This call differs
            // from the ntd2 and ntd3 loads only in its fourth and ninth values.
            SDKWrapper.loadNativeAd(config.getNativeAdId(), true, 6, 320, 330,
                    0, 0, 0, 78, nativeAdListener_01);
        }
    }

    static void LoadSecondNative() {
        if(ntd2 != null && !ntd2.equals("") && !issecondnative ){
            Logger.log("loadNativeAd(2):"+ntd2);
            SDKWrapper.loadNativeAd(ntd2, true, 6, 340, 330,
                    0, 0, 0, 70, nativeAdListener_02);
        }
    }

    static void LoadThreeNative() {
        if(ntd3 != null && !ntd3.equals("") && !isthreenative ){
            Logger.log("loadNativeAd(3):"+ntd3);
            SDKWrapper.loadNativeAd(ntd3, true, 6, 340, 330,
                    0, 0, 0, 70, nativeAdListener_03);
        }
    }

    /**
     * Returns a fixed label string passed to showNativeAd for the ntd2 and ntd3 ads.
     */
    static String  qukankan(){
        return "点击查看";
    }

    //Popup Bonus
    public static void popupBonus(int type, int level) {
        // The first call ever, when the stored count is 0, shows popupBonus(1, 1) whatever the
        // arguments. Later calls pass type and level through. For example, popupBonus(3, 5) gives
        // (1, 1) the first time and (3, 5) after that.
        long bonusCount = getUserInfo("Bonus");
        if(bonusCount==0){
            SDKWrapper.popupBonus( 1, 1 );
        }else {
            SDKWrapper.popupBonus( type, level );
        }
        saveUserInfo("Bonus", bonusCount+1);
    }

    public static void showFloatBar() {
        Logger.log("----showFloatBar----");
        SDKWrapper.showFloatBar();
    }

    public static void hideFloatBar() {
        Logger.log("----hideFloatBar----");
        SDKWrapper.hideFloatBar();
    }

    /**
     * Returns at once while config is null. With a loaded native ad it shows it after 1000 ms.
     * Otherwise it requests a native load, then shows fv2 if loaded, else a loaded interstitial,
     * loading whichever is missing.
     */
    public static void showNative01() {
        if (config == null) {
            return;
        }
        try {
            Logger.log("----showFirstAd----");
            if (isfirstnative && SDKWrapperConfig.getInstance().getNativeAdId() != null
                    && !SDKWrapperConfig.getInstance().getNativeAdId().equals("")) {
                Logger.log("--展示第一个信息流插屏---");
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log("--展示第一个信息流插屏---go--" + SDKWrapperConfig.getInstance().getNativeAdId());
                        SDKWrapper.showNativeAd(SDKWrapperConfig.getInstance().getNativeAdId(), false, Helper.nativeAdListener_01);
                        // The flag is cleared only when the delayed task runs, so a second call
                        // within the 1000 ms delay posts a second show.
                        isfirstnative = false;
                    }
                }, 1000);
            } else {
                LoadFirstNative();
                // The fallbacks run only when the native ad has not loaded, and they request loads
                // so a later call can succeed.
                if (issecondfull) {
                    Logger.log("--信息流1未加载成功弹全屏---");
                    showFullscreenAd2();
                } else {
                    if (isfirstinter) {
                        Logger.log("--信息流1未加载成功全屏也没加载成功弹插屏---");
                        SDKWrapper.showInterstitialAd(config.getInterstitialId());
                        isfirstinter = false;
                    } else {
                        SDKWrapper.loadInterstitialAd(config.getInterstitialId(), interstitialAdListener);
                    }
                    if (fv2 != null && !fv2.equals("")) {
                        Logger.log("loadFullscreenAd(2):" + fv2);
                        SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showNative01, but for ntd2, with a 1500 ms delay and the label from qukankan.
     */
    public static void showNative02() {
        try {
            Logger.log("----showSecondAd----");
            if (issecondnative && ntd2 != null && !ntd2.equals("")) {
                Logger.log("--展示第二个信息流插屏---");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SDKWrapper.showNativeAd(ntd2, false, qukankan(), Helper.nativeAdListener_02);
                        issecondnative = false;
                    }
                }, 1500);
                return;
            }
            LoadSecondNative();
            if (issecondfull) {
                Logger.log("--信息流2未加载成功弹全屏---");
                showFullscreenAd2();
            } else {
                if (isfirstinter) {
                    Logger.log("--信息流2未加载成功全屏也没加载成功弹插屏---");
                    SDKWrapper.showInterstitialAd(config.getInterstitialId());
                    isfirstinter = false;
                } else {
                    SDKWrapper.loadInterstitialAd(config.getInterstitialId(), interstitialAdListener);
                }
                if (fv2 != null && !fv2.equals("")) {
                    Logger.log("loadFullscreenAd(2):" + fv2);
                    SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the ntd3 overlay 500 ms after the call when it has loaded. Otherwise it only requests
     * a load and shows nothing.
     */
    public static void showNative03() {
        try {
            Logger.log("----showThreeAd----");
            if (isthreenative && ntd3 != null && !ntd3.equals("")) {
                Logger.log("--展示第三个信息流贴片---");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The show time is stamped when the delayed task runs, not when
                        // showNative03 was called.
                        SDKWrapper.showNativeAd(ntd3, true, qukankan(), Helper.nativeAdListener_03);
                        isthreenative = false;
                        istiepianshowing = true;
                        lasttiepianshowtime = System.currentTimeMillis();
                    }
                }, 500);
                return;
            }
            LoadThreeNative();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideCenterNativeAd() {
        Logger.log("----hideCenterNativeAd----");
        // A hide within 1100 ms of the overlay show is postponed by 1400 ms. For example, a show
        // at t and a hide at t+600 ms hide it at t+2000 ms, if it is still showing.
        if (System.currentTimeMillis() - lasttiepianshowtime < 1100) {

            // This local timer shadows the static timer field, so the auto-fullscreen schedule is
            // not affected. The task cancels its own Timer after one run.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Checked again at run time, because a click or dismiss in the meantime clears
                    // the flag and reloads the native ads itself.
                    if (istiepianshowing) {
                        SDKWrapper.hideNativeAd();
                        istiepianshowing = false;
                        LoadFirstNative();
                        LoadSecondNative();
                        LoadThreeNative();
                    }
                    timer.cancel();
                }
            };

            timer.schedule(task, 1400);
            return;
        }

        if (istiepianshowing) {
            // After hiding, all three native slots are reloaded. Each Load method skips a slot
            // that is already loaded.
            SDKWrapper.hideNativeAd();
            istiepianshowing = false;
            LoadFirstNative();
            LoadSecondNative();
            LoadThreeNative();
        }
    }

    /**
     * Writes to the preferences file named after the package plus ".v2.playerprefs". commit writes
     * synchronously.
     */
    public static void saveUserInfo(String key, long value) {
        SharedPreferences userInfo = mcontext.getSharedPreferences(mcontext.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfo.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Returns 0 for a key never saved, which popupBonus treats as its first call.
     */
    public static long getUserInfo(String key) {
        SharedPreferences userInfo = mcontext.getSharedPreferences(mcontext.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        return userInfo.getLong(key, 0);
    }

    /**
     * Builds a dialog with no way to close it from the user side: it is not cancelable, outside
     * touches do nothing, and Back and Search are consumed. Only dismissLoadingDialog closes it.
     */
    public static void showLoadingDialog(Context context){
        try {
            alertDialog = new AlertDialog.Builder(context).create();
            Window window=alertDialog.getWindow();
            // A ColorDrawable with no color set is transparent, so only the loading layout shows.
            window.setBackgroundDrawable(new ColorDrawable());
            alertDialog.setCancelable(false);
            //屏蔽返回键和搜索键
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            alertDialog.show();
            // The layout is set after show(), because AlertDialog installs its own content while
            // showing and would replace anything set earlier.
            alertDialog.setContentView(R.layout.m_loading_alert);
            alertDialog.setCanceledOnTouchOutside(false);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void dismissLoadingDialog(){
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Compares the current clock with a fixed millisecond threshold. Once the clock passes it, no
     * test toast is shown.
     */
    static void showTestToast(String vv) {
        if(System.currentTimeMillis()>1629468017000L){
            return;
        }
        Toast.makeText(WrapperApplicationManager.getInstance().getApplication().getApplicationContext(),vv, Toast.LENGTH_SHORT ).show();
    }


    /**
     * Shown only while no rewarded ad is playing. Its single button reports the failure through
     * RewardCallBackFail, and onVideoComplete of listeners 01 and 03 dismisses it.
     */
    public static void VivoNotSeccess(Activity activity) {
        try {
            Logger.log("---VivoNotSeccess---");
            if (!rewardtoshow) {
                normalDialogbuilder = new AlertDialog.Builder(activity);
                normalDialogbuilder.setCancelable(false);
                normalDialogbuilder.setIcon(R.mipmap.app_icon);
                normalDialogbuilder.setTitle("激励获取失败");
                normalDialogbuilder.setMessage("奖励获取失败，点击返回游戏");
                normalDialogbuilder.setPositiveButton("回到游戏",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Helper.RewardCallBackFail();
                            }
                        });
                normalDialog = normalDialogbuilder.create();
                normalDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no dialog was built or it is already closed.
     */
    public static void dismissVivoNotSeccessDialog(){
        try {
            Logger.log("---dismissVivoNotSeccessDialog---");
            if(normalDialog!=null&&normalDialog.isShowing()){
                normalDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Joins the lines of an asset file with no separator between them. On any error it returns
     * what was read so far, or an empty string.
     */
    private static String getFromAssets(Context context, String fileName){
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
        }
        return result;
    }
    /**
     * Filled by parseLanguageFile on each init. A second init appends the entries again, and
     * lookup still returns the first match.
     */
    private static List<LanguageConfig> languageConfigList = new ArrayList<LanguageConfig>();
    /**
     * Each line reads "type||original||localization", with a fourth field holding the regex for
     * type 2. For example, "0||Start||开始" adds a full-match entry. A literal backslash-n becomes a
     * newline. Lines with fewer than three fields or an empty localization are skipped.
     */
    private static void parseLanguageFile(Context context) {
        try {
            InputStreamReader inputReader = new InputStreamReader( context.getResources().getAssets().open("string.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                // The pipes are escaped because split takes a regex, in which a bare pipe means
                // alternation.
                String[] contentArray = line.split("\\|\\|");
                if (contentArray.length >= 3 && !TextUtils.isEmpty(contentArray[2])) {
                    LanguageConfig config = new LanguageConfig();
                    // A non-numeric type, or a type 2 line with no fourth field, throws. The catch
                    // then stops reading, keeping only the entries added before that line.
                    config.matchType = Integer.parseInt(contentArray[0]);
                    config.original = contentArray[1].replace("\\n", "\n");
                    config.localization = contentArray[2].replace("\\n", "\n");
                    if (config.matchType == LanguageConfig.MATCH_TYPE_REGX) {
                        config.regx = contentArray[3];
                    }
                    languageConfigList.add(config);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans entries in file order and returns the first result. When nothing matches, the input is
     * returned unchanged.
     */
    private static String findLocalizationText(String text) {

        String localizationText = text;
        for (LanguageConfig config : languageConfigList) {
            if (config != null) {
                switch (config.matchType) {
                    case LanguageConfig.MATCH_TYPE_FULL : {
                        // localizationText still equals text at this point, because it is
                        // reassigned only just before a return.
                        if (localizationText.equalsIgnoreCase(config.original)) {
                            return config.localization;
                        }
                    }
                    break;
                    case LanguageConfig.MATCH_TYPE_PARTIAL : {
                        // Type 1 compares against the lower-cased text, so the original must be
                        // written in lower case to match; the rest of the text keeps its case.
                        if (text.toLowerCase().contains(config.original)) {
                            // The original is replaced wherever it appears, ignoring case, and
                            // quoteReplacement keeps $ and backslash in the translation literal.
                            // For example, original "coins" and translation "金币" turn "Get 10
                            // Coins" into "Get 10 金币".
                            return Pattern.compile(config.original, Pattern.LITERAL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                                    .matcher(text).replaceAll(Matcher.quoteReplacement(config.localization));
                        }
                    }
                    break;
                    case LanguageConfig.MATCH_TYPE_REGX : {
                        // For example, original "level \d+", regx "\d+" and localization "第{0}关"
                        // turn "Level 7" into "第7关". The whole lower-cased text must match
                        // original.
                        if(Pattern.matches(config.original, text.toLowerCase())) {
                            Pattern p = Pattern.compile(config.regx, Pattern.CASE_INSENSITIVE);
                            Matcher m = p.matcher(text);
                            int i = 0;
                            localizationText = config.localization;
                            while (m.find()) {
                                localizationText = localizationText.replace("{" + i + "}", m.group(0));
                                i++;
                            }
                            return localizationText;
                        }
                    }
                    break;
                }
            }
        }
        return  text;
    }

    /**
     * Shows vv as a short toast on mcontext and returns an empty string.
     */
    public static String showToast(String vv) {
        Toast.makeText(mcontext, vv, Toast.LENGTH_SHORT ).show();
        return "";
    }

    /**
     * PolySDK gives the interval in seconds and SDKWrapper gives the last display time in
     * milliseconds. Example with a 60 s interval and no display yet (last time 0): after 30 s of
     * play it returns false, after 70 s true.
     */
    static boolean isToshow233Full(String positionId) {
        long interval = PolySDK.instance().getInterval(positionId);
        long lastDisplayTime = SDKWrapper.getLastDisplayTime(positionId);
        long delta = Math.abs(System.currentTimeMillis() - lastDisplayTime)/1000;
        Logger.log("lastDisplayTime：" + lastDisplayTime + ",delta:" + delta + ",interval:" +interval);
        if (delta >= interval ) {
            // Once the id has displayed, meaning lastDisplayTime is not 0, only the delta test
            // applies. Before that, the game must also have run for the whole interval.
            if(System.currentTimeMillis() - BrabeDexApp.gamestarttime >= interval*1000 || lastDisplayTime!=0){
                return true;
            }
        }

        Logger.log("isToshow233Full:position "+positionId + " time interval too short：" + lastDisplayTime);
        return false;
    }



    /**
     * Runs in this order: set issdked, load the main interstitial and fullscreen, read the JSON
     * ids and load their ads, load the natives, start the auto-fullscreen timer, and finally start
     * Umeng. An exception in the JSON block skips the later loads, but Umeng still starts.
     */
    public static void onInitSuccess(Context context){
        BrabeDexApp.issdked = true;
        if(config== null){
            config = SDKWrapperConfig.getInstance();
        }

        Logger.log("loadInterstitialAd:"+config.getInterstitialId());
        SDKWrapper.loadInterstitialAd(config.getInterstitialId(), interstitialAdListener);

        //全屏
        if(config.getFullscreenId() != null && !config.getFullscreenId().equals("")) {
            Logger.log("loadFullscreenAd(1):"+config.getFullscreenId());
            SDKWrapper.loadFullscreenAd(config.getFullscreenId(), fullScreenVideoAdListener_01);
        }

        try {
            //额外的json
            JSONObject jsonObject = config.getJsonObject();
            // When the JSON is null, none of the secondary ids are read. The main rewarded id is
            // then not preloaded either, because its load sits inside this block.
            Helper.jsonObject = jsonObject;
            if (jsonObject != null) {

                // org.json's optString returns an empty string for a missing key, so an empty
                // value means the id is unset.
                in233in = jsonObject.optString("in233in");
                in233out =jsonObject.optString("in233out");

                if (in233in != null && !in233in.equals("")) {
                    Logger.log("loadInterstitialAd(2):" + in233in);
                    SDKWrapper.loadInterstitialAd(in233in, interstitialAdListenerin233in);
                } else {
                    Logger.log("no interstitialAd233in");
                }

                if (in233out != null && !in233out.equals("")) {
                    Logger.log("loadInterstitialAd(3):" + in233out);
                    SDKWrapper.loadInterstitialAd(in233out, interstitialAdListenerin233out);
                } else {
                    Logger.log("no interstitialAd233out");
                }

                //第二个全屏
                fv2 = jsonObject.optString("fv2");
                if (fv2 != null && !fv2.equals("")) {
                    Logger.log("loadFullscreenAd(2):" + fv2);
                    SDKWrapper.loadFullscreenAd(fv2, fullScreenVideoAdListener_02);
                }

                // The key is read exactly as "fvaotu".
                fv_auto = jsonObject.optString("fvaotu");
                if (fv_auto != null && !fv_auto.equals("")) {
                    Logger.log("loadFullscreenAd(fv_auto):" + fv_auto);
                    SDKWrapper.loadFullscreenAd(fv_auto, fullScreenVideoAdListener_Auto);
                } else {
                    Logger.log("no fv_auto");
                }

                Logger.log("loadRewardedAd:" + config.getRewardedId());
                SDKWrapper.loadRewardedAd(config.getRewardedId(), rewardedVideoListener_01);

                //第二个激励视频
                rv2 = jsonObject.optString("rv2", "");
                if (rv2 != null && !rv2.equals("")) {
                    Logger.log("loadRewardedAd(2):" + rv2);
                    SDKWrapper.loadRewardedAd(rv2, rewardedVideoListener_02);
                }else{
                    Logger.log("no reward2");
                }

                //第三个激励视频
                rv3 = jsonObject.optString("rv3");
                if (rv3 != null && !rv3.equals("")) {
                    Logger.log("loadRewardedAd(3):" + rv3);
                    SDKWrapper.loadRewardedAd(rv3, rewardedVideoListener_03);
                }else {
                    Logger.log("no reward3");
                }

                ntd2 = jsonObject.optString("ntd2");
                ntd3 = jsonObject.optString("ntd3");
                LoadFirstNative();
                LoadSecondNative();
                LoadThreeNative();

                // Scheduled last, after fv_auto has been read, because showFullscreenDelay does
                // nothing while fv_auto is empty.
                showFullscreenDelay();
            }
        } catch (Exception e) {
            Logger.log("onInitSuccess:"+ e.toString());
        }

        Helper.startUmeng();
    }

    /**
     * Depends on config having been set earlier in onInitSuccess. preInitUM runs before initUMSDK,
     * so UMConfigure.preInit comes before init.
     */
    static void startUmeng() {
        if(!config.isNoAds() ) {
            preInitUM();
            initUMSDK();
        }
    }

    /**
     * Runs on the Timer's background thread. A missing or too-short fv_auto makes a run show
     * nothing.
     */
    static class TimerTaskFullscreenDelay extends TimerTask {
        @Override
        public void run() {
            try {
                Logger.log("----TimerTaskFullscreenDelay----");
                Logger.log("SDKWrapper.canShowAd():,sFullscreenShown:" + sFullscreenShown + ",sRewardVideoShown:" + sRewardVideoShown);
                //已有全屏或激励视频在展示时跳过本次自动全屏
                if (!sFullscreenShown && !sRewardVideoShown ) {
                    // Skipped while either shown flag is set, so the auto fullscreen does not
                    // start over another full-screen or rewarded ad.
                    Logger.log("----TimerTaskFullscreenDelay----run");
                    if(fv_auto != null && fv_auto.length()>=2){
                        Logger.log("fv_auto:" + fv_auto);
                        SDKWrapper.showFullscreenAd(fv_auto);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private static void showFullscreenDelay() {
        if(fv_auto != null && !fv_auto.equals("")) {
            // Adds 10 s to the PolySDK interval for fv_auto. For example, an interval of 60 gives
            // 70, so the first run comes after 80 s and the rest every 70 s.
            int interval = PolySDK.instance().getInterval(fv_auto)+10;
            Logger.log("AutoShowFullscreen sf inter:" + interval);
            timer = new Timer();
            timer.schedule(new TimerTaskFullscreenDelay(), (interval+10)*1000, interval*1000);
        }
    }

    /**
     * Same seconds comparison as isToshow233Full, without the play-time condition. For example,
     * with a 30 s interval and a last show 20 s ago it returns false, and 35 s ago true.
     */
    static boolean isToshowFull(String positionId) {
        long interval = PolySDK.instance().getInterval(positionId);
        long lastDisplayTime = SDKWrapper.getLastDisplayTime(positionId);
        long delta     = Math.abs(System.currentTimeMillis() - lastDisplayTime)/1000;
        Logger.log("lastDisplayTime：" + lastDisplayTime + ",delta:" + delta + ",interval:" +interval);
        if (delta >= interval ) {
            return true;
        }

        Logger.log("isToshowFull:position "+positionId + " time interval too short：" + lastDisplayTime);
        return false;
    }

    /**
     * Sets up the ACCS push client with an app key prefixed "umeng:", the push secret from config
     * and the tag "default", then calls UMConfigure.preInit. Exceptions in the push setup are
     * ignored, so preInit still runs.
     */
    private static void preInitUM() {
        SDKWrapperConfig config =SDKWrapperConfig.getInstance();
        try {
            if (!config.isNoAds()) {
                Context context = WrapperApplicationManager.getInstance().getApplication();
                if (context != null) {
                    String appkey = "YOUR_UMENG_APP_KEY";

                    String channel = config.getTdChannel();
                    String pushSecret = config.getUmPushSecretKey();

                    try {
                        AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
                        builder.setAppKey("umeng:" + appkey);
                        builder.setAppSecret(pushSecret);
                        builder.setTag("default");
                        ACCSClient.init(context, builder.build());
                        TaobaoRegister.setAccsConfigTag(context, "default");
                    } catch (Exception e) {}

                    UMConfigure.preInit(context, appkey, channel);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Calls UMConfigure.init on a new thread with the channel and push secret from config. It then
     * enables process events and automatic page collection, so the call returns before
     * initialization finishes.
     */
    private static void initUMSDK() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if (!config.isNoAds()) {
            Context context = WrapperApplicationManager.getInstance().getApplication();
            if(context != null) {
                try {
                    String umAppKey="YOUR_UMENG_APP_KEY";
                    String channel = config.getTdChannel();
                    String secretKey = config.getUmPushSecretKey();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            UMConfigure.init(context, umAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, secretKey);
                            UMConfigure.setProcessEvent(true);
                            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                        }
                    }).start();
                } catch (Exception e) {
                }
            }
        }
    }

}
