package com.bytedance.sdk.component.adexpress;

/** Stand-in for the ad SDK's click information (the ad SDK is not rebuilt here). */
public class sya_2 {
}
