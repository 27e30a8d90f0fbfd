/*
 * Runs the four plug-in jobs (Apple sign-in, Google sign-in, the app hash and the playable ad) in
 * turn, in one Robolectric test on one activity, printing each call and each callback answer. The
 * Google helpers share the static fields process, result, resultIntent and signInIntent, so
 * googleSignInScreen has to run before answerGoogleSignIn. GoogleLoginTest reuses both of these,
 * and AppleLoginWebViewTest reuses find.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.bytedance.sdk.component.adexpress.lud.lud;
import com.bytedance.sdk.openadsdk.core.kgy;
import com.bytedance.sdk.openadsdk.core.model.tn;
import com.bytedance.sdk.openadsdk.core.ry.sya.dj;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import io.thebackend.applelogin.AppleLoginWebView;
import io.thebackend.googlelogin.BackendGoogleLoginProcessClass;
import io.thebackend.googlelogin.BackendGoogleLoginResultClass;
import io.thebackend.googlelogin.GoogleLogin;
import io.thebackend.unity.Utils.CommonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Plays Unity, the host of the plug-ins, and the ad SDK around dj: builds the game's activity,
 * hands in callbacks that print what they receive and calls each job's start. Where Android, a web
 * page or the sign-in screen would act, it acts through Robolectric's shadows.
 * Run: mvn -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
    /**
     * Set by the Google callback and polled by idleUntil through the lambda passed to
     * answerGoogleSignIn.
     */
    private static boolean googleAnswered;

    @Test
    public void run() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        appleSignIn(game);
        googleSignIn(game);
        appHash(game);
        playableAd(game);
    }

    private static void appleSignIn(Activity game) {
        AppleLoginWebView.mainActivity = game;
        AppleLoginWebView apple = AppleLoginWebView.getInstance();
        io.thebackend.applelogin.BackendOnUnityCallback callback = new io.thebackend.applelogin.BackendOnUnityCallback() {
            @Override
            public void onGetAccessToken(String token) {
                System.out.println("  -> onGetAccessToken(" + token + ")");
            }

            @Override
            public void onClickCloseButton() {
                System.out.println("  -> onClickCloseButton()");
            }
        };
        System.out.println("Apple: OpenWebView(\"com.example.client\", cb, 0, 40, 0, 0)");
        // Of the four ints after the client id and callback, the second, 40, comes back as
        // topMargin; the print shows all four margins.
        apple.OpenWebView("com.example.client", callback, 0, 40, 0, 0);
        WebView webView = find(game.getWindow().getDecorView(), WebView.class);
        // The margins sit on the WebView's grandparent, not on the WebView itself.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) ((View) webView.getParent().getParent()).getLayoutParams();
        System.out.println("  loaded " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("  margins " + margins.leftMargin + "," + margins.topMargin + "," + margins.rightMargin + "," + margins.bottomMargin);
        System.out.println("Apple: the redirect page finishes loading");
        // Finishing the redirect page makes the plug-in evaluate JavaScript on it. The next line
        // answers that evaluation as a WebView would, with a JSON-quoted result, here a string
        // holding escaped JSON, which reaches Unity as the token unchanged.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://redirect.thebackend.io/?state=1");
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"id_token\\\":\\\"apple-id-token\\\"}\"");
        System.out.println("  GetAppleToken() = " + apple.GetAppleToken() + ", web view shown: " + webView.isShown());
        System.out.println("Apple: OpenWebView again, then the close button");
        // Opens a second web view on the same instance and closes it with the first Button found,
        // which calls onClickCloseButton.
        apple.OpenWebView("com.example.client", callback, 0, 40, 0, 0);
        find(game.getWindow().getDecorView(), Button.class).performClick();
    }

    private static void googleSignIn(Activity game) {
        GoogleLogin.mainActivity = game;
        io.thebackend.googlelogin.BackendOnUnityCallback callback = new io.thebackend.googlelogin.BackendOnUnityCallback() {
            @Override
            public void onGetAccessToken(boolean isSuccess, String errorMessage, String token) {
                googleAnswered = true;
                System.out.println("  -> onGetAccessToken(" + isSuccess + ", \"" + errorMessage + "\", " + token + ")");
            }

            @Override
            public void onGoogleSignOut(boolean isSuccess, String errorMessage) {
                System.out.println("  -> onGoogleSignOut(" + isSuccess + ", \"" + errorMessage + "\")");
            }
        };
        System.out.println("Google: StartGoogleLogin(\"client-id\", cb)");
        // StartGoogleLogin starts BackendGoogleLoginProcessClass, which starts
        // BackendGoogleLoginResultClass for a result, which starts the sign-in screen for a
        // result; googleSignInScreen builds that chain.
        GoogleLogin.getInstance().StartGoogleLogin("client-id", callback);
        Intent signIn = googleSignInScreen(game);
        System.out.println("  started " + process.getLocalClassName() + ", then " + result.getLocalClassName());
        System.out.println("  sign-in screen " + signIn.getAction() + " for " + signIn.getStringExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID));
        // A result carrying an ID token means a successful sign-in; the call returns once
        // onGetAccessToken has set googleAnswered or five seconds have passed.
        answerGoogleSignIn(new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token"), () -> googleAnswered);
        System.out.println("Google: GoogleSignOut(cb)");
        GoogleLogin.getInstance().GoogleSignOut(callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Written by googleSignInScreen and read by answerGoogleSignIn; the intents are kept so each
     * result can be matched to the request that started it.
     */
    private static BackendGoogleLoginProcessClass process;
    private static BackendGoogleLoginResultClass result;
    private static Intent resultIntent;
    private static Intent signInIntent;

    /** Starts the activities that StartGoogleLogin asks for, as Android would; returns the sign-in screen's intent. */
    public static Intent googleSignInScreen(Activity game) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call would
        // give the next start or null.
        Intent processIntent = shadowOf(game).getNextStartedActivity();
        process = Robolectric.buildActivity(BackendGoogleLoginProcessClass.class, processIntent).setup().get();
        resultIntent = shadowOf(process).getNextStartedActivityForResult().intent;
        result = Robolectric.buildActivity(BackendGoogleLoginResultClass.class, resultIntent).setup().get();
        signInIntent = shadowOf(result).getNextStartedActivityForResult().intent;
        return signInIntent;
    }

    /** The sign-in screen returns signInResult; each activity's result goes back to the one that started it. */
    public static void answerGoogleSignIn(Intent signInResult, BooleanSupplier answered) {
        // The code is always RESULT_OK, even with null data; GoogleLoginTest passes null to get
        // the cancelled case.
        shadowOf(result).receiveResult(signInIntent, Activity.RESULT_OK, signInResult);
        shadowOf(Looper.getMainLooper()).idle();
        // Forwards the code and data that the result activity set back to process, as Android does
        // when that activity finishes.
        shadowOf(process).receiveResult(resultIntent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        idleUntil(answered);
    }

    /** Runs the main looper until the answer that another thread posts has come. */
    private static void idleUntil(BooleanSupplier done) {
        // The loop is capped at five seconds: if no answer comes, it ends quietly and the caller's
        // checks report the failure instead of the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static void appHash(Activity game) {
        // Installs one signing certificate for the game's package, since getAppHash hashes the
        // first signature.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100c0ffee")};
        System.out.println("CommonUtil.getVersion() = " + CommonUtil.getVersion());
        // trim drops the newline that ends getAppHash's result.
        System.out.println("CommonUtil.getAppHash(activity) = " + CommonUtil.getAppHash(game).trim());
    }

    private static void playableAd(Activity game) throws Exception {
        tn adModel = new tn(new JSONObject().put("render_type", 1).put("playable_url", "https://playable.example.com/index.html"));
        // false marks the ad as not an interstitial, so visibility changes reach the page.
        dj ad = new dj(game, adModel, false);
        ad.ycx();
        ad.ycx(() -> System.out.println("  -> page listener ul()"));
        ad.ycx((view, actionType, clickInfo) -> System.out.println("  -> ad listener click, action " + actionType));
        game.addContentView(ad.dj(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        System.out.println("Playable ad: new dj(activity, model, false), ycx(), zb()");
        ad.zb();
        WebView webView = ad.lt().getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("  loaded " + url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // Prints visibleState 0 for VISIBLE, then 1 for GONE, each after the layout pass that
        // idling runs.
        for (int visibility : new int[] {View.VISIBLE, View.GONE}) {
            ad.lt().setVisibility(visibility);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  shown " + ad.lt().isShown() + ": page got " + shadowOf(webView).getLastEvaluatedJavascript());
        }
        ((kgy) shadowOf(webView).getJavascriptInterface(lud.BRIDGE)).click(2);
        ad.sya();
        System.out.println("  sya(): removed " + (ad.lt().getParent() == null) + ", destroyed " + shadowOf(webView).wasDestroyCalled());
    }

    /**
     * A depth-first search in child order. It returns the root itself if it is of the type,
     * otherwise the first match among its descendants, or null when there is none; the loop stops
     * at the first match.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        T found = null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount() && found == null; i++) {
                found = find(((ViewGroup) root).getChildAt(i), type);
            }
        }
        return found;
    }
}
