/*
 * Hosts a playable ad page inside a dedicated web view and wires that view to a web controller.
 * The constructor picks the page URL from the ad model. ycx() creates the web view, builds the
 * controller around it and installs the clients and settings, zb() loads the URL, and sya() tears
 * everything down. Finished pages are reported to the registered ycx listener, and clicks arriving
 * at ycx(View, int, sya_2) go on to the playable listener. In the non-interstitial case,
 * visibility changes are pushed to the page as a visibleStateChange message.
 */
package com.bytedance.sdk.openadsdk.core.ry.sya;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.sdk.component.adexpress.sya_2;
import com.bytedance.sdk.component.adexpress.zb.ea;
import com.bytedance.sdk.component.adexpress.zb.xkz;
import com.bytedance.sdk.component.jw.fby;
import com.bytedance.sdk.component.jw.ul;
import com.bytedance.sdk.component.utils.bhi;
import com.bytedance.sdk.openadsdk.core.jc.dy;
import com.bytedance.sdk.openadsdk.core.kgy;
import com.bytedance.sdk.openadsdk.core.model.tn;
import com.bytedance.sdk.openadsdk.core.model.wie;
import com.bytedance.sdk.openadsdk.core.widget.ycx.lud;
import com.bytedance.sdk.openadsdk.utils.htf;
import com.bytedance.sdk.openadsdk.utils.sz;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;

import org.json.JSONObject;

public class dj implements ea, sya {
   private Context context;
   private tn adModel;
   private String playableUrl;
   private fby playableWebView;
   private ycx pageLoadListener;
   /**
    * Chosen at construction; it selects which model accessor supplies the URL, and when true,
    * ycx() skips the visibility tracking.
    */
   private final boolean interstitial;
   private com.bytedance.sdk.openadsdk.core.ry.sya.ycx adListener;
   @Override
   public void ycx(xkz xkz) {}
   @Override
   public View dj() {
      return lt();
   }
   /**
    * Overwritten in the constructor from adModel.pvm(); only its comparison with 1 is used, as the
    * flag passed to the URL lookup.
    */
   private int renderType = 1;
   /**
    * Last visibility sent to the page. It starts false, so an initial ycx(false) sends nothing
    * while the first ycx(true) does.
    */
   private boolean visibleState = false;
   private kgy webController;
   /**
    * Null until ycx() runs and again after sya().
    */
   public kgy lud() {
      return webController;
   }

   public dj(Context context, tn adModel, boolean interstitial) {
      this.context = context;
      this.adModel = adModel;
      renderType = adModel.pvm();
      this.interstitial = interstitial;
      // Both URL sources receive whether renderType equals 1, so pvm() returning 2 passes false.
      // An empty or null result makes zb() hide the view instead of loading it.
      this.playableUrl = interstitial ? wie.zb(adModel).ycx(renderType == 1) : wie.sya(adModel).ycx(renderType == 1);
   }
   @Override
   public void ycx() {
      // Order matters: initWebCore() hands playableWebView to the controller, so the view must
      // exist first, and setupWebView() passes webController to its clients, so it must follow
      // initWebCore().
      playableWebView = new fby(this.context, fby.sya.EASY_PLAYABLE);
      initWebCore();
      setupWebView();
      if(!interstitial) {
         // Report visibility changes of the web view to the playable page
         sz.ycx(this.playableWebView, false, this.adModel.tz(), false, new sz.zb() {
            @Override
            public void ycx(boolean isVisible) {
               dj.this.ycx(isVisible);
            }

            @Override
            public void ycx() {
               dj.this.ycx(true);
            }
            @Override
            public void zb() {
               dj.this.ycx(false);
            }

            @Override
            public void ycx(View visibleView, boolean isVisible) {

            }
         }, null);
      }
   }
   private void setupWebView() {
      playableWebView.setBackgroundColor(Color.TRANSPARENT);
      playableWebView.setBackgroundResource(android.R.color.transparent);
      playableWebView.setVisibility(View.GONE);
      configureWebSettings(playableWebView);
      if(adModel != null) {
         // The client is installed only when an ad model exists. Each override calls super first
         // and then reports the event to BrandSafetyUtils or CreativeInfoManager.
         playableWebView.setWebViewClient(new lud(this.context, webController, adModel.if_(), null, false) {
            @Override
            public void onPageFinished(WebView webView, String url) {
               super.onPageFinished(webView, url);
               // The page-load listener is notified only after the base client has handled the
               // finished page; with no listener nothing is reported.
               if(pageLoadListener != null) {
                  pageLoadListener.ul();
               }
            }
            @Override
            public void onLoadResource(WebView view, String url) {
               super.onLoadResource(view, url);
               CreativeInfoManager.onResourceLoaded("com.bytedance.sdk", view, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
               super.onPageStarted(webView, url, favicon);
               BrandSafetyUtils.onWebViewPageStarted("com.bytedance.sdk", webView, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
               super.onReceivedError(webView, errorCode, description, failingUrl);
               BrandSafetyUtils.onWebViewReceivedError("com.bytedance.sdk", webView, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
               // The base client's response is handed to CreativeInfoManager, and whatever that
               // returns is what the web view receives.
               return CreativeInfoManager.onWebViewResponseWithHeaders("com.bytedance.sdk", webView, webResourceRequest,
                       super.shouldInterceptRequest(webView, webResourceRequest));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
               // The base client's decision is reported and then returned unchanged.
               boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(webView, url);

               BrandSafetyUtils.onShouldOverrideUrlLoading("com.bytedance.sdk", webView, url,
                       shouldOverrideUrlLoading);

               return shouldOverrideUrlLoading;
            }
         });
      }
      com.bytedance.sdk.component.adexpress.lud.lud.ycx().ycx(playableWebView, webController);
      playableWebView.setWebChromeClient(new com.bytedance.sdk.openadsdk.core.widget.ycx.dj(webController));
   }
   private void configureWebSettings(fby playableWebView) {
      if(playableWebView != null) {
         try {
            // The user agent is applied regardless of the bhi.zb() check below. A failure in any
            // call jumps to the catch and leaves the later settings unapplied.
            playableWebView.setUserAgentString(htf.ycx(playableWebView.getWebView(), 8204));
            if(!bhi.zb()) {
               ul.ycx(context).ycx(false).ycx(playableWebView.getWebView());
               playableWebView.setVerticalScrollBarEnabled(false);
               playableWebView.setHorizontalScrollBarEnabled(false);
               playableWebView.xkz();
               playableWebView.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
               playableWebView.setJavaScriptEnabled(true);
               playableWebView.setJavaScriptCanOpenWindowsAutomatically(true);
               playableWebView.setDomStorageEnabled(true);
               playableWebView.setDatabaseEnabled(true);
               playableWebView.setAllowFileAccess(false);
               playableWebView.setSupportZoom(true);
               playableWebView.setBuiltInZoomControls(true);
               playableWebView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
               playableWebView.setUseWideViewPort(true);
               playableWebView.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
         } catch (Exception e) {
            // Exceptions are reported rather than rethrown, so setupWebView() continues after a
            // settings failure.
            com.bytedance.sdk.openadsdk.oty.sya.ycx(e, "", "", "", 160);
         }
      }
   }

   private void initWebCore() {
      webController = new kgy(this.context);
      webController.zb(playableWebView)
         .ycx(adModel)
         .sya(adModel.if_())
         .dj(adModel.pks())
         .lud(adModel.wbt())
         .ycx(com.bytedance.sdk.openadsdk.core.jc.zb.sya.ycx(0.0F, 0.0F, false, adModel, null, null))
         .ycx(this)
         .ycx(playableWebView);
   }
   @Override
   public void ycx(dy adInteractionListener) {
      // Listeners passed before ycx() or after sya() are dropped, because no controller exists
      // then.
      if(webController != null) {
         webController.ycx(adInteractionListener);
      }
   }
   @Override
   public void zb() {
      // Requires ycx() to have created the web view first; with no URL the view is hidden instead
      // of loading.
      if(TextUtils.isEmpty(this.playableUrl)) {
         this.playableWebView.setVisibility(View.GONE);
      } else {
         this.playableWebView.a_(this.playableUrl);
      }
   }
   public void ycx(boolean isVisible) {
      // Only changes are sent. With visibleState false, ycx(true) sends visibleStateChange with
      // visibleState 0 and stores true; a second ycx(true) sends nothing, and a later ycx(false)
      // sends 1.
      if(isVisible != this.visibleState) {
         JSONObject data = new JSONObject();
         try {
            // Inverted encoding: 0 means visible and 1 means hidden.
            data.put("visibleState", isVisible ? 0 : 1);
         } catch (Exception e) {
            com.bytedance.sdk.openadsdk.oty.sya.ycx(e, "", "", "", 192);
         }
         webController.ycx("visibleStateChange", data);
         visibleState = isVisible;
      }
   }
   @Override
   public void sya() {
      // The controller is released before the view is destroyed, and the field is nulled, so lud()
      // and ycx(dy) see no controller afterwards.
      if(webController != null) {
         webController.dj();
      }
      this.webController = null;
      try {
         if(playableWebView != null) {
            // The view is detached from its parent before dy() is called on it. Any Throwable is
            // caught, so the listener below is still cleared.
            ViewGroup parent = (ViewGroup)playableWebView.getParent();
            if(parent != null) {
               parent.removeView(this.playableWebView);
            }
            this.playableWebView.dy();
         }
      } catch (Throwable exception) {
         com.bytedance.sdk.openadsdk.oty.sya.ycx(exception, "", "", "", 219);
      }
      if(pageLoadListener != null) {
         pageLoadListener = null;
      }
   }

   public fby lt() {
      return playableWebView;
   }
   @Override
   public void ycx(View view, int actionType, sya_2 clickInfo) {
      // Clicks reach the playable listener only if one was registered; otherwise they are dropped.
      if(this.adListener != null) {
         this.adListener.ycx(view, actionType, clickInfo);
      }
   }
   @Override
   public void ycx(com.bytedance.sdk.openadsdk.core.ry.sya.ycx playableListener) {
      this.adListener = playableListener;
   }
   public void ycx(ycx listener) {
      this.pageLoadListener = listener;
   }
   /**
    * Page-load callback; ul() runs from the web client's onPageFinished for each finished page.
    */
   public interface ycx {
      void ul();
   }
}
