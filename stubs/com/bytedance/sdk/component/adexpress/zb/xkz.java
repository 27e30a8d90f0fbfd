package com.bytedance.sdk.component.adexpress.zb;

/** Stand-in for the ad SDK's render listener (the ad SDK is not rebuilt here). */
public interface xkz {
}
