/*
 * Loads an AdMob interstitial and shows it the moment it loads. The layout is only checked for
 * null; the ad itself is built with the context field.
 */
package com.ao.one.admob3;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ad.rc.show.IABCallback;
import com.ad.rc.show.IAbsView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdInterstitialView extends IAbsView {

    private  IABCallback callback;
    InterstitialAd mInterstitialAd;

    @Override
    public void show(FrameLayout layout, IABCallback callback) {
        if (layout == null) return;
        this.callback  = callback;
        String iid = Admod3Config.INSTST_ID;
        if (!TextUtils.isEmpty(interstId)) {
            iid = interstId;
        }
        // context is set by the three-argument show, so a direct two-argument call depends on an
        // earlier call having set it.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(iid);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdMobListener(this.callback){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }

            // Closing sends nothing to the callback, since onFinish(true) was already sent when
            // the ad loaded.
            @Override
            public void onAdClosed() {
                //do nothing
            }
        });
    }

    @Override
    public void destroy() {

    }
}
