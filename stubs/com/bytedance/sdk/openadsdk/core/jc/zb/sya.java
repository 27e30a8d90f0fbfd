package com.bytedance.sdk.openadsdk.core.jc.zb;

import com.bytedance.sdk.openadsdk.core.model.tn;

/** Stand-in for the ad SDK's click position of an ad (the ad SDK is not rebuilt here). */
public class sya {
    public final float x;
    public final float y;

    private sya(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static sya ycx(float x, float y, boolean fromUser, tn adModel, Object view, Object extra) {
        return new sya(x, y);
    }
}
