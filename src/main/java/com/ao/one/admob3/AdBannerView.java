/*
 * Shows an AdMob standard banner in the given layout. The unit id is the message's bannerId when
 * it is non-empty, otherwise the config default. Load results reach the callback through
 * AdMobListener, and destroy releases the current AdView.
 */
package com.ao.one.admob3;

import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.ad.rc.show.IABCallback;
import com.ad.rc.show.IAbsView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBannerView extends IAbsView {

    private  IABCallback callback;
    private AdView adView;

    @Override
    public void show(FrameLayout layout, IABCallback callback) {
        // A null layout returns without notifying the callback.
        if (layout == null) {
            Log.e(Admod3Config.ABS_NAME,"framelayout null !!!");
            return;
        }
        this.callback = callback;
        String bid = Admod3Config.BANNER_ID;
        if (!TextUtils.isEmpty(bannerId)) {
            bid = bannerId;
        }
        // The banner of an earlier show is destroyed before it is replaced.
        destroy();
        adView = new AdView(layout.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bid);
        // Removes any other children so the banner becomes the layout's only child.
        layout.removeAllViews();
        layout.addView(adView);
        adView.setAdListener(new AdMobListener(this.callback));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
