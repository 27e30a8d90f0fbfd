/*
 * A FrameLayout holding one WebView that fills it, and passing its scroll-bar, background and
 * settings setters, its page loads (a_) and its destroy (dy) on to that WebView; xkz does nothing.
 */
package com.bytedance.sdk.component.jw;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/** Stand-in for the ad SDK's web view wrapper: a view holding a WebView that its setters go to. */
public class fby extends FrameLayout {
    public enum sya { EASY_PLAYABLE }

    private final WebView webView;

    public fby(Context context, sya type) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    private WebSettings settings() {
        return webView.getSettings();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        webView.setBackgroundColor(color);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        webView.setVerticalScrollBarEnabled(enabled);
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        webView.setHorizontalScrollBarEnabled(enabled);
    }

    /** Called among dj's settings; the wrapper has nothing more to set here. */
    public void xkz() {
    }

    public void setUserAgentString(String userAgent) { settings().setUserAgentString(userAgent); }
    public void setMixedContentMode(int mode) { settings().setMixedContentMode(mode); }
    public void setJavaScriptEnabled(boolean enabled) { settings().setJavaScriptEnabled(enabled); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) { settings().setJavaScriptCanOpenWindowsAutomatically(enabled); }
    public void setDomStorageEnabled(boolean enabled) { settings().setDomStorageEnabled(enabled); }
    public void setDatabaseEnabled(boolean enabled) { settings().setDatabaseEnabled(enabled); }
    public void setAllowFileAccess(boolean allow) { settings().setAllowFileAccess(allow); }
    public void setSupportZoom(boolean support) { settings().setSupportZoom(support); }
    public void setBuiltInZoomControls(boolean enabled) { settings().setBuiltInZoomControls(enabled); }
    public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) { settings().setLayoutAlgorithm(algorithm); }
    public void setUseWideViewPort(boolean use) { settings().setUseWideViewPort(use); }
    public void setCacheMode(int mode) { settings().setCacheMode(mode); }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public void a_(String url) {
        webView.loadUrl(url);
    }

    public void dy() {
        webView.destroy();
    }
}
