// Stands in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAd (not served here; no ad network).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Holds the image type of native ads.
 */
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
