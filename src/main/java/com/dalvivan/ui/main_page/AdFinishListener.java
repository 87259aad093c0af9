/*
 * Callback for an ad load. When the status is true, it puts the given ad view into the container
 * as its only child. When the status is false, the container is left as it was.
 */
package com.dalvivan.ui.main_page;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ad.rc.show.IABCallback;

class AdFinishListener extends IABCallback {
    final FunnyPreviewPagerAdapter owner;
    final LinearLayout container;
    final FrameLayout adView;

    AdFinishListener(FunnyPreviewPagerAdapter owner, LinearLayout container, FrameLayout adView) {
        this.owner = owner;
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onFinish(boolean status) {
        if (status) {
            // Removing the old children first means repeated successes never stack two ad views.
            if (container.getChildCount() > 0) container.removeAllViews();
            container.addView(adView);
        }
    }
}
