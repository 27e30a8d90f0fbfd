package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK's logger (an ad-monitoring SDK that is not served): logs through Log. */
public final class Logger {
    private Logger() {}

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
