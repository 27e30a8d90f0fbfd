package com.bytedance.sdk.openadsdk.core.ry.sya;

import android.view.View;

import com.bytedance.sdk.component.adexpress.sya_2;

/** Stand-in for the ad SDK's ad listener, told of clicks on the playable ad. */
public interface ycx {
    void ycx(View view, int actionType, sya_2 clickInfo);
}
