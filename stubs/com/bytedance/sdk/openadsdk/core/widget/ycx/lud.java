package com.bytedance.sdk.openadsdk.core.widget.ycx;

import android.content.Context;
import android.webkit.WebViewClient;

import com.bytedance.sdk.openadsdk.core.kgy;

/** Stand-in for the ad SDK's WebViewClient: the plain one. */
public class lud extends WebViewClient {
    public lud(Context context, kgy webController, String tag, Object extra, boolean recordEvents) {
    }
}
