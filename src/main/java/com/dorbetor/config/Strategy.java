/*
 * Abstract contract for the ad operations that Manage forwards. Each platform subclass implements
 * every entry point, such as reward, level, banner, native and timing ads. Manage's splash methods
 * call SDKWrapper directly rather than showsplash.
 */
package com.dorbetor.config;

public abstract class Strategy {

    public abstract void showReward();

    public abstract void showLevelAd(long delayTime);

    public abstract void showOtherClickAd(long delayTime);

    public abstract void showOtherClickFullAd(long delayTime);

    public abstract void showTimingTask();

    public abstract void stopTimingTask();

    public abstract void load();

    public abstract void showBannerAd(long delayTime, long hiderestart);

    public abstract void hideBannerAd(long hiderestart);

    public abstract void showNativeTiepian(long time);

    public abstract void showNativeChaPing1(long time);

    public abstract void showNativeChaPing2(long time);

    public abstract void hideCenterNativeAd();

    public abstract void showsplash();

}
