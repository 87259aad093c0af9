// Stands in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAdView (not served here; no ad network).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame around a native ad laid out by the app, told which of its views show which part.
 */
public class UnifiedNativeAdView extends FrameLayout {
    private UnifiedNativeAd nativeAd;
    private View headlineView;
    private View iconView;
    private View callToActionView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }
}
