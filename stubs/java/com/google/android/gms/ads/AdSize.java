// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdSize (not served here; no ad network).
package com.google.android.gms.ads;

/**
 * The size of a banner in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
