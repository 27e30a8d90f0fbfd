/*
 * Tests dj, the playable-ad renderer, on a Robolectric activity, acting for the page through the
 * WebView's shadow. showAd builds and attaches the ad. The tests check the load, the visibility
 * events posted to the page, the order in which clicks reach the listeners, and the teardown by
 * sya().
 */
package com.bytedance.sdk.openadsdk.core.ry.sya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.sdk.component.adexpress.lud.lud;
import com.bytedance.sdk.openadsdk.core.kgy;
import com.bytedance.sdk.openadsdk.core.model.tn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayableAdTest {
    private static final String URL = "https://playable.example.com/index.html";
    private final List<String> calls = new ArrayList<>();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every test keeps this order: ycx() set-up, then the view from dj() joins the activity's
     * content, then zb(), after which the URL shows as loaded.
     */
    private dj showAd(String playableUrl, boolean interstitial) throws Exception {
        dj ad = new dj(game, new tn(new JSONObject().put("playable_url", playableUrl)), interstitial);
        ad.ycx();
        game.addContentView(ad.dj(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ad.zb();
        return ad;
    }

    /**
     * Idling the main looper runs the layout pass in which sz's global layout listener notices the
     * change; the result is null when nothing reached the page.
     */
    private String shownThenPageGot(dj ad, int visibility) {
        ad.lt().setVisibility(visibility);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ad.lt().getWebView()).getLastEvaluatedJavascript();
    }

    @Test
    public void playableLoadsTellsVisibilityAndClicksThenIsDestroyed() throws Exception {
        dj ad = showAd(URL, false);
        ad.ycx(() -> calls.add("ul"));
        ad.ycx((view, actionType, clickInfo) -> calls.add("click " + actionType));
        WebView webView = ad.lt().getWebView();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // The shadow WebView runs no page, so the finished load is reported by hand.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        // Shown gives visibleState 0 and GONE gives 1.
        assertTrue(shownThenPageGot(ad, View.VISIBLE).contains("{\"event\":\"visibleStateChange\",\"params\":{\"visibleState\":0}}"));
        assertTrue(shownThenPageGot(ad, View.GONE).contains("{\"visibleState\":1}"));
        ((kgy) shadowOf(webView).getJavascriptInterface(lud.BRIDGE)).click(2);
        assertEquals(List.of("ul", "click 2"), calls);

        ad.sya();
        assertNull(ad.lt().getParent());
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }

    @Test
    public void noPlayableUrlStaysHiddenAndLoadsNothing() throws Exception {
        dj ad = showAd("", false);
        assertEquals(View.GONE, ad.lt().getVisibility());
        assertNull(shadowOf(ad.lt().getWebView()).getLastLoadedUrl());
    }

    @Test
    public void interstitialTracksNoVisibility() throws Exception {
        // An interstitial sends the page nothing when it is shown.
        assertNull(shownThenPageGot(showAd(URL, true), View.VISIBLE));
    }

    @Test
    public void visibilityIsSentOnlyWhenItChanges() throws Exception {
        dj ad = showAd(URL, true);
        // Here only these explicit calls send a state: false matches the starting state and sends
        // nothing, and true then sends visibleState 0.
        ad.ycx(false);
        assertNull(shadowOf(ad.lt().getWebView()).getLastEvaluatedJavascript());
        ad.ycx(true);
        assertTrue(shadowOf(ad.lt().getWebView()).getLastEvaluatedJavascript().contains("{\"visibleState\":0}"));
    }
}
