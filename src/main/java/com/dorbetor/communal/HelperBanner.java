/*
 * Banner ads are shown after a delay, and once a banner is clicked or dismissed the same banner is
 * brought back later. A Handler posts the show step. If the wrapper reports the banner closed, a
 * new banner is requested with a listener; otherwise the existing banner is displayed again. A
 * click or a dismissal hides the banner, and when the interval is positive it schedules
 * showBannerAd(0, interval). This keeps a show, hide, wait, show cycle going.
 */
package com.dorbetor.communal;

import android.os.Handler;

import com.changwansk.sdkwrapper.SDKWrapper;
import com.changwansk.sdkwrapper.SDKWrapperConfig;
import com.dorbetor.Logger;

public class HelperBanner {
    public static void showBannerAd(final long delayTime, final long hideInterval) {
        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, and that exception is printed below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (SDKWrapper.isBannerClosed()){
                        Logger.log("----showBannerAd----" + SDKWrapperConfig.getInstance().getBannerId());
                        SDKWrapper.showBannerAd(new SDKWrapper.OnBannerAdListener() {
                            @Override
                            public void onError(int i, String s) {
                                Logger.log("----showBannerAd----onError" + s);
                            }

                            @Override
                            public void onAdLoaded() {
                                Logger.log("----showBannerAd----onAdLoaded");

                            }

                            @Override
                            public void onAdShow() {
                                Logger.log("----showBannerAd----onAdShow");
                            }

                            @Override
                            public void onAdClicked() {
                                Logger.log("----showBannerAd----onAdClicked");
                                // The same hideInterval is passed on so that every later restart
                                // in the cycle keeps the same wait.
                                hideBannerAd(hideInterval);
                            }

                            @Override
                            public void onAdDissmiss() {
                                Logger.log("----showBannerAd----onAdDissmiss");
                                hideBannerAd(hideInterval);
                            }
                        });
                    } else {
                        Logger.log("----displayBannerAd----");
                        SDKWrapper.displayBannerAd();
                    }
                }
            }, delayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The banner is hidden at once. With delayTime 30000, it is shown again 30 s later with no
     * extra delay and the same interval. With delayTime 0 or less, it only hides.
     */
    public static void hideBannerAd(final long delayTime) {
        Logger.log("----hideBannerAd----");
        try {
            SDKWrapper.hideBannerAd();
            if (delayTime > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBannerAd(0, delayTime);
                    }
                }, delayTime);
            }

        } catch (Exception ignore) {
        }
    }

}
