package com.safedk.android.analytics.brandsafety.creatives;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** Stand-in for SafeDK's creative monitoring (not served): logs and hands the response back. */
public final class CreativeInfoManager {
    private static final String TAG = "SafeDK";

    private CreativeInfoManager() {}

    public static void onResourceLoaded(String sdk, WebView webView, String url) {
        Log.d(TAG, sdk + " resource loaded: " + url);
    }

    public static WebResourceResponse onWebViewResponseWithHeaders(String sdk, WebView webView,
            WebResourceRequest request, WebResourceResponse response) {
        Log.d(TAG, sdk + " response for " + request.getUrl());
        return response;
    }
}
