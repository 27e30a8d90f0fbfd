package com.bytedance.sdk.openadsdk.core.jc;

/** Stand-in for the ad SDK's ad interaction listener (the ad SDK is not rebuilt here). */
public interface dy {
}
