/*
 * Renders a standard banner. attach creates an AdView sized AdSize.BANNER with the processor's
 * unit id and adds it to the owner. A MobAdListener relays load success, failure and clicks to the
 * callback, and then a plain request is loaded. destroy releases the view.
 */
package com.ad.rc.oneadmob;

import android.os.Message;
import android.widget.FrameLayout;

import com.ad.rc.abs.Logger;
import com.ad.rc.show.ArchProcessor;
import com.ad.rc.show.IABCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MobBanProcessor extends ArchProcessor {

    public MobBanProcessor(String abId) {
        super(abId);
    }

    private AdView adView;

    @Override
    public void attach(final FrameLayout owner, IABCallback callback, Message msg, int type) {
        Logger.e("m.b.p.a");
        // Used for banner
        adView = new AdView(owner.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getAbId());
        owner.addView(adView);

        // The listener is set before loadAd, so load results are not missed.
        adView.setAdListener(new MobAdListener(callback));
        // Request for regular ad
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }


    @Override
    public void destroy() {
        Logger.e("m.b.p -> d");
        // Nulling the field makes repeated destroy calls, such as one from each detach listener,
        // do nothing after the first.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
