package com.bytedance.sdk.component.jw;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the ad SDK's WebView set-up helper: dj sets the settings itself, so it sets none. */
public class ul {
    private static final ul INSTANCE = new ul();

    public static ul ycx(Context context) {
        return INSTANCE;
    }

    public ul ycx(boolean enabled) {
        return this;
    }

    public void ycx(WebView webView) {
    }
}
