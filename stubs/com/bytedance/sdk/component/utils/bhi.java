package com.bytedance.sdk.component.utils;

/** Stand-in for the ad SDK's device check: no device here skips the web settings. */
public class bhi {
    public static boolean zb() {
        return false;
    }
}
