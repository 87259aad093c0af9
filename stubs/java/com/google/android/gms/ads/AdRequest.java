// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (not served here; no ad network).
package com.google.android.gms.ads;

/**
 * A request for one ad; it carries no targeting here.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
