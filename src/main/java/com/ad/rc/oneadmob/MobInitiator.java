/*
 * Runs MobileAds.initialize at most once per process, using a flag checked before and after taking
 * a lock. isInited reports whether that call has been started.
 */
package com.ad.rc.oneadmob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class MobInitiator {
    private static boolean inited;
    private static Object LOCK = new Object();

    public static void init(Context context, String adInitId) {
        if (!inited) {
            synchronized (LOCK) {
                if (!inited) {
                    // The flag is set before initialize runs, so later callers skip the call even
                    // if it is still in progress.
                    inited = true;
                    MobileAds.initialize(context, adInitId);
                }
            }
        }
    }

    public static boolean isInited() {
        return inited;
    }

}
