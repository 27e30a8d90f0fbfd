package com.bytedance.sdk.openadsdk.core.model;

/** Stand-in for the ad SDK's playable settings of an ad: its playable URL. */
public class wie {
    private final tn adModel;

    private wie(tn adModel) {
        this.adModel = adModel;
    }

    /** For an interstitial ad. */
    public static wie zb(tn adModel) {
        return new wie(adModel);
    }

    public static wie sya(tn adModel) {
        return new wie(adModel);
    }

    public String ycx(boolean playableRender) {
        return adModel.playableUrl;
    }
}
