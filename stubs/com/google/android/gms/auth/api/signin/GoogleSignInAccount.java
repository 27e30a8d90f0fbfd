package com.google.android.gms.auth.api.signin;

/** Stand-in for the signed-in Google account: the ID token that the sign-in screen returned. */
public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
