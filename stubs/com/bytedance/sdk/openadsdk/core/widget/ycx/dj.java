package com.bytedance.sdk.openadsdk.core.widget.ycx;

import android.webkit.WebChromeClient;

import com.bytedance.sdk.openadsdk.core.kgy;

/** Stand-in for the ad SDK's WebChromeClient: the plain one. */
public class dj extends WebChromeClient {
    public dj(kgy webController) {
    }
}
