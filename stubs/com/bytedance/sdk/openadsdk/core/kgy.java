package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.bytedance.sdk.component.adexpress.sya_2;
import com.bytedance.sdk.component.adexpress.zb.ea;
import com.bytedance.sdk.component.jw.fby;
import com.bytedance.sdk.openadsdk.core.jc.dy;
import com.bytedance.sdk.openadsdk.core.jc.zb.sya;
import com.bytedance.sdk.openadsdk.core.model.tn;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ad SDK's web controller: sends events to the page as a JavaScript call and hands
 * the page's clicks to the renderer; of what it is given it keeps only what that needs.
 */
public class kgy {
    private fby webView;
    private fby adView;
    private String tag;
    private String adId;
    private ea renderer;

    public kgy(Context context) {
    }

    public kgy zb(fby webView) {
        this.webView = webView;
        return this;
    }

    public kgy ycx(tn adModel) {
        return this;
    }

    public kgy sya(String tag) {
        this.tag = tag;
        return this;
    }

    public kgy dj(String adId) {
        this.adId = adId;
        return this;
    }

    public kgy lud(String logExtra) {
        return this;
    }

    public kgy ycx(sya clickPosition) {
        return this;
    }

    public kgy ycx(ea renderer) {
        this.renderer = renderer;
        return this;
    }

    public kgy ycx(fby adView) {
        this.adView = adView;
        return this;
    }

    public void ycx(dy interactionListener) {
    }

    /** The page's call through its bridge: a click on the ad, handed to the renderer. */
    @JavascriptInterface
    public void click(int actionType) {
        if (renderer != null) {
            renderer.ycx(adView, actionType, new sya_2());
        }
    }

    /** Sends the event to the page as window.postMessage({event, params}). */
    public void ycx(String event, JSONObject params) {
        if (webView == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject().put("event", event).put("params", params);
            webView.getWebView().evaluateJavascript("window.postMessage(" + message + ", '*');", null);
        } catch (JSONException e) {
            com.bytedance.sdk.openadsdk.oty.sya.ycx(e, tag, event, adId, 0);
        }
    }

    public void dj() {
        webView = null;
        adView = null;
        renderer = null;
    }
}
