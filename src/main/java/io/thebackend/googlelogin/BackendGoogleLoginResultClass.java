/*
 * Shows the platform sign-in screen and turns its outcome into an ID-token result for the activity
 * that launched it. onCreate starts the sign-in intent from the client held by the GoogleLogin
 * singleton, so that client must already exist. onActivityResult gets a task for the signed-in
 * account from the returned data, and handleSignInResult waits for it to complete. Each success or
 * exception goes through End, which packs isSuccess, errorMessage and token into the result intent
 * and closes this activity.
 */
package io.thebackend.googlelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.safedk.android.utils.Logger;

public class BackendGoogleLoginResultClass extends Activity {

    /**
     * Request code for the sign-in intent; results carrying other codes are ignored.
     */
    private static final int RC_SIGN_IN = 9001;

    GoogleLogin googleLogin = GoogleLogin.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // If mGoogleSignInClient is still null this throws, and the catch below reports it
            // through End.
            safedk_BackendGoogleLoginResultClass_startActivityForResult_8300186f06f589164aaa2f276b2276b6(this, googleLogin.mGoogleSignInClient.getSignInIntent(),RC_SIGN_IN);

        } catch (Exception e) {
            End(false, "onCreate Exception : " + e.getMessage(),"");
        }
    }

    /**
     * Always sets RESULT_OK, so the caller tells success from failure by the isSuccess extra and
     * not by the result code.
     */
    void End(boolean isSuccess,String errorMessage,String token) {
        Intent intent = new Intent();
        intent.putExtra("isSuccess", isSuccess);
        // Messages from failures gain a prefix. For example, an ApiException in onComplete reads
        // "Google Login Failed. Result onComplete ApiException : " followed by its message.
        intent.putExtra("errorMessage", errorMessage != "" ? ("Google Login Failed. Result " +errorMessage) : errorMessage);
        intent.putExtra("token", token);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**************************************************************************************************
     *   Google Sign In Activity Result
     **************************************************************************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
            if (requestCode == RC_SIGN_IN) {
                // getSignedInAccountFromIntent returns a task instead of throwing, so sign-in
                // errors surface later, in handleSignInResult.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }
        } catch (Exception e) {
            End(false,"onActivityResult Exception : " + e.getMessage(),"");
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        completedTask.addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                try {
                    // getResult rethrows a failed sign-in as ApiException, which is reported with
                    // its message. On success, the ID token from the options is returned with an
                    // empty message.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    String idToken = account.getIdToken();
                    End(true, "", idToken);
                } catch (ApiException e) {
                    End(false,"onComplete ApiException : " + e.getMessage(),"");
                } catch (Exception e) {
                    End(false, "onComplete Exception : " + e.getMessage(),"");
                }
            }
        });
    }
    /**
     * Logs the call through Logger.d, then starts the sign-in intent for a result. A null intent
     * is ignored, so no result comes back.
     */
    public static void safedk_BackendGoogleLoginResultClass_startActivityForResult_8300186f06f589164aaa2f276b2276b6(BackendGoogleLoginResultClass thisObject, Intent intent, int num) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lio/thebackend/googlelogin/BackendGoogleLoginResultClass;->startActivityForResult(Landroid/content/Intent;I)V");
        if( intent == null ){
            return;
        }
        thisObject.startActivityForResult(intent, num);
            }
}
