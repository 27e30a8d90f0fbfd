/*
 * Tests AppleLoginWebView. Before each test, a new activity is handed in and OpenWebView shows the
 * sign-in page. The tests then finish page loads, answer JavaScript or press the close button
 * through shadows, and check both the callbacks recorded in calls and whether the web view is
 * still shown.
 */
package io.thebackend.applelogin;

import static example.UnityExample.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppleLoginWebViewTest {
    private final List<String> calls = new ArrayList<>();
    private final BackendOnUnityCallback callback = new BackendOnUnityCallback() {
        @Override
        public void onGetAccessToken(String token) {
            calls.add("token " + token);
        }

        @Override
        public void onClickCloseButton() {
            calls.add("close");
        }
    };
    private Activity game;

    @Before
    public void openWebView() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AppleLoginWebView.mainActivity = game;
        AppleLoginWebView.getInstance().OpenWebView("com.example.client", callback, 0, 40, 0, 0);
    }

    private WebView webView() {
        return find(game.getWindow().getDecorView(), WebView.class);
    }

    @Test
    public void redirectPageBodyIsTheToken() {
        WebView webView = webView();
        // The authorize request asks for code and id_token, with the space URL-encoded, for the
        // given client id.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(
                "https://appleid.apple.com/auth/authorize?response_type=code%20id_token&client_id=com.example.client&"));
        // The second int, 40, becomes the top margin of the WebView's grandparent.
        assertEquals(40, ((ViewGroup.MarginLayoutParams) ((View) webView.getParent().getParent()).getLayoutParams()).topMargin);

        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://redirect.thebackend.io/?state=1");
        // Answers the JavaScript the plug-in evaluated on the redirect page; the value reaches
        // Unity and GetAppleToken with its quotes kept.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"id-token\"");

        assertEquals(List.of("token \"id-token\""), calls);
        assertEquals("\"id-token\"", AppleLoginWebView.getInstance().GetAppleToken());
        assertFalse(webView.isShown());
    }

    @Test
    public void otherPagesThanTheAuthorizeEndpointGiveInvalidUrl() {
        WebView webView = webView();
        // A later page on the authorize endpoint is part of the sign-in, so nothing is reported
        // and the page stays shown.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://appleid.apple.com/auth/authorize?step=2");
        assertTrue(calls.isEmpty());
        assertTrue(webView.isShown());

        // Any other URL becomes the token "invalid_url_" plus that URL, and the web view closes.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/");
        assertEquals(List.of("token invalid_url_https://example.com/"), calls);
        assertFalse(webView.isShown());
    }

    @Test
    public void closeButtonClosesAndTellsUnity() {
        WebView webView = webView();
        // Closing reports only onClickCloseButton and never a token.
        find(game.getWindow().getDecorView(), Button.class).performClick();
        assertEquals(List.of("close"), calls);
        assertFalse(webView.isShown());
    }
}
