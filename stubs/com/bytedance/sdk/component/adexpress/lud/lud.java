package com.bytedance.sdk.component.adexpress.lud;

import android.view.View;

/** Stand-in for the ad SDK's web view registry: registers nothing here. */
public class lud {
    private static final lud INSTANCE = new lud();

    public static lud ycx() {
        return INSTANCE;
    }

    public void ycx(View webView, Object webController) {
    }
}
