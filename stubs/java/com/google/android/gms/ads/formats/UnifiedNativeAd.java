// Stands in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (not served here; no ad network).
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * A native ad's parts, for the app to lay out itself.
 */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract List<NativeAd.Image> getImages();

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
