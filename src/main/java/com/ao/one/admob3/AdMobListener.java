/*
 * Maps AdMob listener events onto IABCallback: a failed load gives onFinish(false), a load gives
 * onFinish(true), and a click gives onClick(true). An impression is only logged. Each event also
 * calls the AdListener super method, and a null callback is allowed.
 */
package com.ao.one.admob3;

import android.util.Log;

import com.ad.rc.show.IABCallback;
import com.google.android.gms.ads.AdListener;

public class AdMobListener extends AdListener {

    private IABCallback callback;
    public AdMobListener(IABCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // errorCode is the SDK's; it is logged here and not passed on to the callback.
        Log.e(Admod3Config.ABS_NAME,"adz.na.onAdFailedToLoad " + errorCode);
        if (callback != null){
            callback.onFinish(false);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e(Admod3Config.ABS_NAME,"adz.na.onAdLoaded");
        if (callback != null){
            callback.onFinish(true);
        }
    }

    /**
     * Clicks always report true; there is no failure path for them.
     */
    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (callback != null){
            callback.onClick(true);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Log.e(Admod3Config.ABS_NAME,"adz.na.onAdImpression");

    }
}
