// Stands in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAdOptions (not served here; no ad network).
package com.google.android.gms.ads.formats;

/**
 * Options of a native ad request; none are set here.
 */
public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
