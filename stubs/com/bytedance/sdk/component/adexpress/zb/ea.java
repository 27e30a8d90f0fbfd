package com.bytedance.sdk.component.adexpress.zb;

import android.view.View;

import com.bytedance.sdk.component.adexpress.sya_2;

/** Stand-in for the ad SDK's renderer interactions: a render listener and clicks on the ad. */
public interface ea {
    void ycx(xkz renderListener);

    void ycx(View view, int actionType, sya_2 clickInfo);
}
