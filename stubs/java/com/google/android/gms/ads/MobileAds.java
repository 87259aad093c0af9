// Stands in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (not served here; no ad network).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * The ad service's entry. Initializing only records the app id, as there is no service to
 * reach.
 */
public class MobileAds {
    private static String appId;

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
        Log.i("MobileAds", "initialized for " + appId);
    }
}
