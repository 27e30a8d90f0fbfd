/*
 * Tests GoogleLogin's sign-in and sign-out, with UnityExample's helpers playing the activity chain
 * and the sign-in screen. Each entry in calls joins isSuccess, errorMessage and token with "|", so
 * "true||id-token" means an empty error message.
 */
package io.thebackend.googlelogin;

import static example.UnityExample.answerGoogleSignIn;
import static example.UnityExample.googleSignInScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginTest {
    private final List<String> calls = new ArrayList<>();
    private final BackendOnUnityCallback callback = new BackendOnUnityCallback() {
        @Override
        public void onGetAccessToken(boolean isSuccess, String errorMessage, String token) {
            calls.add(isSuccess + "|" + errorMessage + "|" + token);
        }

        @Override
        public void onGoogleSignOut(boolean isSuccess, String errorMessage) {
            calls.add("signOut " + isSuccess + "|" + errorMessage);
        }
    };
    private Activity game;

    @Before
    public void newGame() {
        // A new instance per test, so a sign-in from an earlier test cannot make the first
        // sign-out succeed.
        GoogleLogin.ourInstance = new GoogleLogin();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleLogin.mainActivity = game;
    }

    private void signIn(Intent signInResult) {
        GoogleLogin.getInstance().StartGoogleLogin("client-id", callback);
        Intent signIn = googleSignInScreen(game);
        assertEquals("client-id", signIn.getStringExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID));
        // Waits until any callback has been recorded.
        answerGoogleSignIn(signInResult, () -> !calls.isEmpty());
    }

    @Test
    public void signInGivesTheIdToken() {
        signIn(new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id-token"));
        assertEquals(List.of("true||id-token"), calls);
    }

    @Test
    public void cancelledSignInFails() {
        // Null data stands for a cancelled screen: the result is a failure with ApiException 12501
        // and an empty token.
        signIn(null);
        assertEquals(List.of("false|Google Login Failed. Result onComplete ApiException : 12501: Sign-in cancelled|"), calls);
    }

    @Test
    public void signOutNeedsASignInFirst() {
        // Without a sign-in, the failure is reported at once, before any looper idle; after a
        // sign-in, sign-out succeeds once the main looper has run.
        GoogleLogin.getInstance().GoogleSignOut(callback);
        assertEquals(List.of("signOut false|GoogleSignOut Failed. Please GoogleSignIn first"), calls);

        calls.clear();
        signIn(new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "id-token"));
        GoogleLogin.getInstance().GoogleSignOut(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true||id-token", "signOut true|"), calls);
    }
}
