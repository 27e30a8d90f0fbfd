/*
 * Shows an overlay on a static activity in which the user completes an Apple sign-in in a WebView,
 * then returns the result through a callback. OpenWebView records the client id and callback and,
 * on the UI thread, builds a close-button bar above a web view that loads the URL from
 * createUrl(). The web client watches finished pages. Once a page leaves the authorization
 * endpoint, it either reads the redirect page text or reports an invalid-URL marker;
 * SetAppleToken() stores that value and notifies the callback, and closeWebView() removes the
 * overlay. mainActivity must be assigned before OpenWebView is called.
 */
package io.thebackend.applelogin;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

public class AppleLoginWebView
{
    /**
     * Shared instance returned by getInstance(); the public constructor still allows separate
     * instances, each with its own token and callback.
     */
    public static AppleLoginWebView ourInstance = new AppleLoginWebView();
    /**
     * Must be set before OpenWebView or closeWebView, because both post their work through it.
     */
    public static Activity mainActivity;
    public BackendOnUnityCallback unityCallback;

    private final String mAuthEndpoint  = "https://appleid.apple.com/auth/authorize";
    private final String mResponseType = "code%20id_token";
    /**
     * form_post makes the authorization server post its response to the redirect address, so the
     * result is read from the redirect page rather than from the URL.
     */
    private final String mResponseMode = "form_post";
    /**
     * Replaced on every OpenWebView call and read by createUrl().
     */
    private String mClientId = "";
    private final String mScope = "name%20email";
    private final String mRedirectUrl = "https://redirect.thebackend.io";
    private WebView webView;
    private LinearLayout mainLayout;
    private LinearLayout.LayoutParams mainLayoutParam;
    /**
     * Empty until the first SetAppleToken call; afterwards it holds the last reported value,
     * whether a token or an invalid-URL marker.
     */
    public String appleToken;

    public static AppleLoginWebView getInstance() {
        return ourInstance;
    }

    public AppleLoginWebView() {
        appleToken = "";
    }

    public void OpenWebView(String gameClientId, BackendOnUnityCallback uCallback, int leftPadding,
      int topPadding, int rightPadding, int bottomPadding) {
        // The callback and client id are stored on the caller's thread before the view work is
        // posted, so createUrl() inside the runnable sees the new id.
        unityCallback = uCallback;
        mClientId = gameClientId;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainLayout = new LinearLayout(mainActivity);
                mainLayout.setOrientation(LinearLayout.VERTICAL);
                mainLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.MATCH_PARENT));

                final LinearLayout buttonLayout = new LinearLayout(mainActivity);
                buttonLayout.setBackgroundColor(Color.BLACK);
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
                // Weights of 1 here and 10 for the web holder split the height 1:10. For example,
                // an 1100 px overlay gives a 100 px bar and a 1000 px web area.
                buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  0, 1));

                final LinearLayout buttonInnerLayout = new LinearLayout(mainActivity);
                final Button closeButton = new Button(mainActivity);
                // Posted so it runs after layout, when the bar's height is known. The inner holder
                // becomes a square as wide as the bar is tall and the button half that, so a 100
                // px bar gives a 100 px holder and a 50x50 button.
                buttonLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int buttonLayoutHeight = buttonLayout.getHeight();
                        buttonLayout.setGravity(Gravity.RIGHT);
                        buttonInnerLayout.setLayoutParams(new LinearLayout.LayoutParams(buttonLayoutHeight,
                          LinearLayout.LayoutParams.MATCH_PARENT));
                        buttonInnerLayout.setGravity(Gravity.CENTER);
                        int buttonSize = (int)(buttonLayoutHeight * 0.5);
                        closeButton.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));
                    }
                });

                buttonLayout.addView(buttonInnerLayout);
                closeButton.setBackgroundColor(Color.TRANSPARENT);
                closeButton.setBackgroundResource(R.drawable.x_button);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay is closed before the callback is told; no token is set on
                        // this path.
                        closeWebView();
                        unityCallback.onClickCloseButton();
                    }
                });
                buttonInnerLayout.addView(closeButton);

                LinearLayout webViewHolderLayout = new LinearLayout(mainActivity);
                webViewHolderLayout.setOrientation(LinearLayout.VERTICAL);
                webViewHolderLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  0, 10));

                webView = new WebView(mainActivity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Pages still on the authorization endpoint are ignored, so the user can
                        // move through the sign-in screens; the first finished page elsewhere ends
                        // the flow.
                        if (!url.startsWith(mAuthEndpoint)) {
                            if (url.startsWith(mRedirectUrl)) {
                                // The redirect page body carries the token response
                                webView.evaluateJavascript("(function() { return document.body.textContent; })();",
                                  new ValueCallback<String>() {
                                      @Override
                                      public void onReceiveValue(String s) {
                                          SetAppleToken(s);
                                      }
                                  });
                                closeWebView();
                            } else {
                                // Any other address yields invalid_url_ followed by the page URL,
                                // which is passed on like a token.
                                SetAppleToken("invalid_url_" + url);
                                closeWebView();
                            }
                        }
                    }
                });

                webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  LinearLayout.LayoutParams.MATCH_PARENT));
                // The URL is loaded before the view is attached; the overlay is added to the
                // activity only at the end of this runnable.
                webView.loadUrl(createUrl());
                webViewHolderLayout.addView(webView);

                mainLayout.addView(buttonLayout);
                mainLayout.addView(webViewHolderLayout);

                mainLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                  LinearLayout.LayoutParams.MATCH_PARENT);
                // The four padding arguments become margins around the whole overlay, not padding
                // inside it.
                mainLayoutParam.setMargins(leftPadding, topPadding, rightPadding, bottomPadding);
                mainActivity.addContentView(mainLayout, mainLayoutParam);
            }
        });
    }

    /**
     * Joins the endpoint with the response_type, client_id, redirect_uri, scope and response_mode
     * query parameters in that order. The spaces in the type and scope are already encoded as %20,
     * while the client id and redirect address are appended without encoding.
     */
    private String createUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(mAuthEndpoint);
        sb.append("?response_type=");
        sb.append(mResponseType);
        sb.append("&").append("client_id=");
        sb.append(mClientId);
        sb.append("&").append("redirect_uri=");
        sb.append(mRedirectUrl);
        sb.append("&").append("scope=");
        sb.append(mScope);
        sb.append("&").append("response_mode=");
        sb.append(mResponseMode);
        return sb.toString();
    }

    /**
     * Called from the web client for both real results and invalid-URL markers; unityCallback must
     * already be set, which OpenWebView does.
     */
    public void SetAppleToken(String token) {
        appleToken = token;
        unityCallback.onGetAccessToken(token);
    }
    public String GetAppleToken() {
        return appleToken;
    }

    public void closeWebView() {
        try {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null layout means the overlay is already closed, so repeated calls do
                    // nothing.
                    if (mainLayout != null) {
                        mainLayout.removeAllViews();
                        mainLayout.setVisibility(View.GONE);
                        ((ViewGroup) mainLayout.getParent()).removeView(mainLayout);
                        // Clearing these references lets a later OpenWebView build a fresh
                        // overlay.
                        mainLayout = null;
                        webView = null;
                        mainLayoutParam = null;
                    }
                }
            });
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
