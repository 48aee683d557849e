/*
 * Stand-in for the channel ad SDK wrapper's configuration (com.changwansk.sdkwrapper). The real
 * wrapper ships its channel settings with the app; here they are the JSON file
 * assets/sdkwrapper_config.json, parsed once per application into one JSONObject. Every typed
 * getter reads that object, so a value changed through getJsonObject() is seen by all callers.
 */
package com.changwansk.sdkwrapper;

import android.app.Application;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class SDKWrapperConfig {
    static final String ASSET = "sdkwrapper_config.json";
    private static SDKWrapperConfig instance;

    private final Application application;
    private final JSONObject json;

    private SDKWrapperConfig(Application application) {
        this.application = application;
        this.json = read(application);
    }

    public static synchronized SDKWrapperConfig getInstance() {
        Application app = WrapperApplicationManager.getInstance().getApplication();
        if (instance == null || instance.application != app) {
            instance = new SDKWrapperConfig(app);
        }
        return instance;
    }

    private static JSONObject read(Application app) {
        if (app == null) {
            return new JSONObject();
        }
        try (InputStream in = app.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            Log.e(SDKWrapper.TAG, "config " + ASSET + " not read: " + e);
            return new JSONObject();
        }
    }

    public JSONObject getJsonObject() {
        return json;
    }

    public String getRewardedId() {
        return json.optString("rewardedId");
    }

    public String getInterstitialId() {
        return json.optString("interstitialId");
    }

    public String getFullscreenId() {
        return json.optString("fullscreenId");
    }

    public String getNativeAdId() {
        return json.optString("nativeAdId");
    }

    public String getBannerId() {
        return json.optString("bannerId");
    }

    public boolean isNoAds() {
        return json.optBoolean("noAds");
    }

    public boolean isUse233() {
        return json.optBoolean("use233");
    }

    public boolean isUseVivo() {
        return json.optBoolean("useVivo");
    }

    public boolean isUseHeyTap() {
        return json.optBoolean("useHeyTap");
    }

    public String getTdChannel() {
        return json.optString("tdChannel");
    }

    public String getUmPushSecretKey() {
        return json.optString("umPushSecretKey");
    }
}
