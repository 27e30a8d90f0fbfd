package com.bytedance.sdk.openadsdk.utils;

import android.webkit.WebView;

/** Stand-in for the ad SDK's user agent helper: the WebView's own with the SDK version appended. */
public class htf {
    public static String ycx(WebView webView, int sdkVersion) {
        return webView.getSettings().getUserAgentString() + " AdSDK/" + sdkVersion;
    }
}
