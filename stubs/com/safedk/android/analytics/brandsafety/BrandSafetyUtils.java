package com.safedk.android.analytics.brandsafety;

import android.util.Log;
import android.webkit.WebView;

/** Stand-in for SafeDK's web view monitoring (not served): logs what it is told. */
public final class BrandSafetyUtils {
    private static final String TAG = "SafeDK";

    private BrandSafetyUtils() {}

    public static void onWebViewPageStarted(String sdk, WebView webView, String url) {
        Log.d(TAG, sdk + " page started: " + url);
    }

    public static void onWebViewReceivedError(String sdk, WebView webView, int errorCode, String description, String url) {
        Log.d(TAG, sdk + " error " + errorCode + " (" + description + "): " + url);
    }

    public static void onShouldOverrideUrlLoading(String sdk, WebView webView, String url, boolean overridden) {
        Log.d(TAG, sdk + " url loading " + url + (overridden ? " overridden" : ""));
    }
}
