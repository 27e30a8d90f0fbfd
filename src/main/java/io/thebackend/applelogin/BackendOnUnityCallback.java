package io.thebackend.applelogin;

/**
 * Implemented on the Unity side and handed in to AppleLoginWebView.OpenWebView.
 */
public interface BackendOnUnityCallback {
    void onGetAccessToken(String token);

    void onClickCloseButton();
}
