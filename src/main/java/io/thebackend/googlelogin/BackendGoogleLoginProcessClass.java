/*
 * Runs the first step of a two-activity sign-in. On creation it builds the shared sign-in client
 * on the GoogleLogin singleton once, from the clientID stored there, then starts
 * BackendGoogleLoginResultClass for a result. When that activity returns, its isSuccess,
 * errorMessage and token extras go to the singleton's unityCallback on the UI thread.
 * StartGoogleLogin must have set clientID and unityCallback before this activity starts. Each
 * failure path reports false, a message and an empty token through that callback and closes the
 * activity.
 */
package io.thebackend.googlelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.safedk.android.utils.Logger;

public class BackendGoogleLoginProcessClass extends Activity {

    /**
     * Request code for starting the result activity; onActivityResult ignores results that carry
     * any other code.
     */
    public static final int GOOGLE_SIGN_IN_CALLBACK = 9009;

    /**
     * getInstance returns the same object to every caller, so the client, client ID and callback
     * set by StartGoogleLogin are visible here.
     */
    GoogleLogin googleLogin = GoogleLogin.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            //Please set android clientID
            if (googleLogin.mGoogleSignInClient == null) {
                // The client is built only while none exists and is then kept on the singleton, so
                // a later clientID does not reach it. requestIdToken makes the signed-in account
                // carry the ID token that the result activity passes back.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(googleLogin.clientID)
                        .build();

                googleLogin.mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            }

            // Its answer arrives in onActivityResult with GOOGLE_SIGN_IN_CALLBACK as requestCode.
            safedk_BackendGoogleLoginProcessClass_startActivityForResult_7e733423b725136fc5a16ec51b434bd6(this, new Intent(this, BackendGoogleLoginResultClass.class), GOOGLE_SIGN_IN_CALLBACK);

        } catch (Exception e) {
            // Any exception while building the client or launching the result activity ends the
            // flow with success false and an empty token.
            String errorMessage = "GoogleLogin Failed. Process onCreate : " + e.getMessage();
            Log.e(googleLogin.LOGTAG, errorMessage);
            googleLogin.unityCallback.onGetAccessToken(false, errorMessage, "");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == GOOGLE_SIGN_IN_CALLBACK) {
                // A missing isSuccess extra reads as false. The message and token are the values
                // End placed in the result intent.
                boolean isSuccess = data.getBooleanExtra("isSuccess",false);
                String errorMessage = data.getStringExtra("errorMessage");
                String token = data.getStringExtra("token");

                // The values read above are captured for a task that calls unityCallback on the UI
                // thread. If that call throws, a failure report with an empty token is sent
                // instead.
                new Thread(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    googleLogin.unityCallback.onGetAccessToken(isSuccess, errorMessage, token);
                                } catch (Exception e) {
                                    String errorMessage = "GoogleLogin Failed. Process runOnUiThread : " + e.getMessage();
                                    Log.e(googleLogin.LOGTAG, errorMessage);
                                    googleLogin.unityCallback.onGetAccessToken(false, errorMessage, "");
                                } finally {
                                    finish();
                                }
                            }
                        });
                    }
                }).start();


                finish();

            }
        } catch (Exception e) {
            String errorMessage = "GoogleLogin Failed. Process onActivityResult Exception : " + e.getMessage();
            Log.e(googleLogin.LOGTAG, errorMessage);
            googleLogin.unityCallback.onGetAccessToken(false, errorMessage, "");
            finish();
        }
    }

    /**
     * Logs the call through Logger.d, then starts the intent for a result on the given activity. A
     * null intent is ignored, so nothing starts and no result will arrive.
     */
    public static void safedk_BackendGoogleLoginProcessClass_startActivityForResult_7e733423b725136fc5a16ec51b434bd6(BackendGoogleLoginProcessClass thisObject, Intent intent, int num) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lio/thebackend/googlelogin/BackendGoogleLoginProcessClass;->startActivityForResult(Landroid/content/Intent;I)V");
        if( intent == null ){
            return;
        }
        thisObject.startActivityForResult(intent, num);
            }
}
