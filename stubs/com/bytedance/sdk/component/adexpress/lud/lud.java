package com.bytedance.sdk.component.adexpress.lud;

import com.bytedance.sdk.component.jw.fby;

/** Stand-in for the ad SDK's web view registry: makes the web controller the page's JavaScript bridge. */
public class lud {
    public static final String BRIDGE = "adBridge";
    private static final lud INSTANCE = new lud();

    public static lud ycx() {
        return INSTANCE;
    }

    public void ycx(fby webView, Object webController) {
        webView.getWebView().addJavascriptInterface(webController, BRIDGE);
    }
}
