/*
 * Stand-in for the maker's ad library PolySDK. It answers each ad position's show interval
 * (seconds) and whether the position is enabled from the "positions" object of the shipped SDK
 * config (assets/sdkwrapper_config.json), e.g. "positions": {"fv_1003": {"interval": 30,
 * "enabled": true}}. A position that is not listed has interval 0 and is disabled.
 */
package com.valtevio.ad.ydadlib;

import com.changwansk.sdkwrapper.SDKWrapperConfig;

import org.json.JSONObject;

public class PolySDK {
    private static final PolySDK INSTANCE = new PolySDK();

    public static PolySDK instance() {
        return INSTANCE;
    }

    public int getInterval(String positionId) {
        return position(positionId).optInt("interval", 0);
    }

    public boolean isPositionEnabled(String positionId) {
        return position(positionId).optBoolean("enabled", false);
    }

    private JSONObject position(String positionId) {
        JSONObject positions = SDKWrapperConfig.getInstance().getJsonObject().optJSONObject("positions");
        JSONObject position = positions == null || positionId == null ? null : positions.optJSONObject(positionId);
        return position == null ? new JSONObject() : position;
    }
}
