package com.bytedance.sdk.openadsdk.oty;

import android.util.Log;

/** Stand-in for the ad SDK's error report: logs the error. */
public class sya {
    public static void ycx(Throwable error, String tag, String details, String extra, int code) {
        Log.e("AdSDK", "error " + code + " " + details, error);
    }
}
