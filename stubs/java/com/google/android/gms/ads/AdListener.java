// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served here; no ad network).
package com.google.android.gms.ads;

/**
 * Told what happens to an ad; every method does nothing until overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
