package com.bytedance.sdk.openadsdk.core.jc.zb;

import com.bytedance.sdk.openadsdk.core.model.tn;

/** Stand-in for the ad SDK's click position of an ad: dj gives none, so it holds nothing here. */
public class sya {
    public static sya ycx(float x, float y, boolean fromUser, tn adModel, Object view, Object extra) {
        return new sya();
    }
}
