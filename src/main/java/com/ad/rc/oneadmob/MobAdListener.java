package com.ad.rc.oneadmob;

import com.ad.rc.abs.Logger;
import com.ad.rc.show.IABCallback;
import com.google.android.gms.ads.AdListener;

public class MobAdListener extends AdListener {

    IABCallback iabCallback;

    public MobAdListener(IABCallback callback) {
        this.iabCallback = callback;
    }

    /**
     * Load failure reports onFinish(false) and success onFinish(true); a null callback is allowed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        Logger.e("m.a.e.l " + errorCode);
        if (iabCallback != null) {
            iabCallback.onFinish(false);
        }
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        Logger.e("m.a.l.ld");
        if (iabCallback != null) {
            iabCallback.onFinish(true);
        }
    }

    @Override
    public void onAdClicked() {

        if (iabCallback != null) {
            iabCallback.onClick(true);
        }
    }
}
