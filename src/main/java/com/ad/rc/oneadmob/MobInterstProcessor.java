/*
 * Loads an interstitial ad and shows it as soon as it is ready. attach builds an InterstitialAd
 * with the unit id and installs a MobAdListener subclass whose onAdLoaded relays the result to the
 * callback and then calls show. destroy drops the reference.
 */
package com.ad.rc.oneadmob;

import android.os.Message;
import android.widget.FrameLayout;

import com.ad.rc.abs.Logger;
import com.ad.rc.show.ArchProcessor;
import com.ad.rc.show.IABCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MobInterstProcessor extends ArchProcessor {
    public MobInterstProcessor(String abId) {
        super(abId);
    }
    InterstitialAd interstitialAd;

    @Override
    public void attach(FrameLayout owner, IABCallback callback, Message msg, int type) {
        Logger.e("m.i.p.a");
        interstitialAd =new InterstitialAd(owner.getContext());
        interstitialAd.setAdUnitId(getAbId());

        MobAdListener listener =new MobAdListener(callback) {
            @Override
            public void onAdLoaded() {
                // The callback receives onFinish(true) before the interstitial is shown.
                super.onAdLoaded();

                // The null check covers the case where destroy cleared the field before the load
                // finished, so no ad is shown after destroy.
                if (interstitialAd != null && interstitialAd.isLoaded()) {

                    interstitialAd.show();
                }
            }
        };
        interstitialAd.setAdListener(listener);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

    }

    @Override
    public void destroy() {
        Logger.e("m.i.p -> d");
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
