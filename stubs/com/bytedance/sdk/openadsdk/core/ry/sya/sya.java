package com.bytedance.sdk.openadsdk.core.ry.sya;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.jc.dy;

/** Stand-in for the ad SDK's playable renderer, which dj implements (the ad SDK is not rebuilt here). */
public interface sya {
    void ycx();

    View dj();

    void zb();

    void sya();

    void ycx(dy adInteractionListener);

    void ycx(ycx adListener);
}
