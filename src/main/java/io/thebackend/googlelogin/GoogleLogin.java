/*
 * Holds the state shared by the sign-in activities and offers the entry points the host calls.
 * StartGoogleLogin stores the client ID and callback on the singleton and launches
 * BackendGoogleLoginProcessClass from mainActivity. GoogleSignOut signs out through the client
 * that sign-in created. mainActivity must be set before StartGoogleLogin, and sign-out needs an
 * earlier sign-in to have built mGoogleSignInClient. Results come back through
 * BackendOnUnityCallback: onGetAccessToken for sign-in and onGoogleSignOut for sign-out, each with
 * false and a message on failure.
 */
package io.thebackend.googlelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

public class GoogleLogin extends android.app.Activity {

    public static final int GOOGLE_SIGN_IN_CALLBACK = 9009;

    /**
     * Set on each StartGoogleLogin call and read by BackendGoogleLoginProcessClass when it builds
     * the client.
     */
    public String clientID;

    /**
     * Null until the first sign-in creates it, then kept for later sign-ins and for sign-out.
     */
    public GoogleSignInClient mGoogleSignInClient;

    /**
     * Replaced on every StartGoogleLogin or GoogleSignOut call, so results go to the most recently
     * passed callback.
     */
    public BackendOnUnityCallback unityCallback;

    // MainActivity Context
	public static Activity mainActivity;

    public static final String LOGTAG = "BACKEND_GOOGLE_LOG";

    /**
     * Built directly with new and handed out by getInstance to each activity, so it serves as a
     * holder for shared state.
     */
    public static GoogleLogin ourInstance = new GoogleLogin();

    public static GoogleLogin getInstance() {
        return ourInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**************************************************************************************************
     *   Google GreateAuthToken
     **************************************************************************************************/
    public void StartGoogleLogin(String clientID,BackendOnUnityCallback unityCallback) {
        try {
            this.unityCallback = unityCallback;
            this.clientID = clientID;

            // mainActivity must be set beforehand. Any exception while launching is reported
            // through onGetAccessToken with an empty token.
            Intent intent = new Intent(mainActivity, BackendGoogleLoginProcessClass.class);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(mainActivity, intent);

        } catch (Exception e) {
            String errorMessage = "StartGoogleLogin Failed. Exception Reason : " + e.getMessage();
            Log.e(LOGTAG, errorMessage);
            this.unityCallback.onGetAccessToken(false, errorMessage, "");
        }
    }

    /**************************************************************************************************
     *   Google Sign Out
     **************************************************************************************************/
    public void GoogleSignOut(BackendOnUnityCallback unityCallback) {
        try {
            this.unityCallback = unityCallback;

            // Without a client from an earlier sign-in there is nothing to sign out, so failure is
            // reported at once.
            if (mGoogleSignInClient == null) {
                Log.e(LOGTAG, "GoogleSignOut Failed. Please GoogleSignIn first");
                this.unityCallback.onGoogleSignOut(false, "GoogleSignOut Failed. Please GoogleSignIn first");
            }
            else {
                // signOut runs asynchronously, and its outcome is reported from the completion
                // listener through the callback stored on this instance.
                mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        try {
                            if (task.isSuccessful()) {
                                GoogleLogin.this.unityCallback.onGoogleSignOut(true, "");
                            } else {
                                // Falls back to "Unknown error" when the failed task carries no
                                // exception.
                                String errorMessage = task.getException() != null ? task.getException().getMessage() : "Unknown error";
                                GoogleLogin.this.unityCallback.onGoogleSignOut(false, "GoogleSignOut Failed. Reason : " + errorMessage);
                            }
                        } catch (Exception e) {
                            String errorMessage = "GoogleSignOut Failed. Exception Reason : " + e.getMessage();
                            Log.e(LOGTAG, errorMessage);
                            GoogleLogin.this.unityCallback.onGoogleSignOut(false, errorMessage);
                        }
                    }
                });
            }

        } catch (Exception e) {
            String errorMessage = "GoogleSignOut Failed. Exception Reason : " + e.getMessage();
            Log.e(LOGTAG, errorMessage);
            this.unityCallback.onGoogleSignOut(false, errorMessage);
        }
    }

    /**
     * Logs the call through Logger.d, then starts the intent on the given activity. A null intent
     * is ignored and nothing launches.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(android.app.Activity thisObject, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if( intent == null ){
            return;
        }
        thisObject.startActivity(intent);
            }
}
