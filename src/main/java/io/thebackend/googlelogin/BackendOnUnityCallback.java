package io.thebackend.googlelogin;

/**
 * Implemented on the Unity side and handed in to GoogleLogin.StartGoogleLogin and GoogleSignOut.
 */
public interface BackendOnUnityCallback {
    void onGetAccessToken(boolean isSuccess, String errorMessage, String token);

    void onGoogleSignOut(boolean isSuccess, String errorMessage);
}
