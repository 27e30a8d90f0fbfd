package com.bytedance.sdk.openadsdk.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Stand-in for the ad SDK's visibility tracker: while the view is attached to a window, reports
 * each change of whether it is shown, checked on layout, to the listener.
 */
public class sz {
    public interface zb {
        void ycx(boolean isVisible);

        void ycx();

        void zb();

        void ycx(View visibleView, boolean isVisible);
    }

    public static void ycx(final View view, boolean checkArea, int slotType, boolean once, final zb listener, Object extra) {
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                if (view.isShown() != shown) {
                    shown = !shown;
                    listener.ycx(shown);
                }
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
    }
}
