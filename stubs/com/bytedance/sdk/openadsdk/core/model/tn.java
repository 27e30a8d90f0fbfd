package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/** Stand-in for the ad SDK's ad model, read from the ad's JSON (the ad SDK is not rebuilt here). */
public class tn {
    private final int renderType;
    private final int slotType;
    private final String tag;
    private final String adId;
    private final String logExtra;
    final String playableUrl;

    public tn(JSONObject ad) {
        renderType = ad.optInt("render_type", 1);
        slotType = ad.optInt("slot_type");
        tag = ad.optString("tag");
        adId = ad.optString("ad_id");
        logExtra = ad.optString("log_extra");
        playableUrl = ad.optString("playable_url");
    }

    public int pvm() {
        return renderType;
    }

    public int tz() {
        return slotType;
    }

    public String if_() {
        return tag;
    }

    public String pks() {
        return adId;
    }

    public String wbt() {
        return logExtra;
    }
}
