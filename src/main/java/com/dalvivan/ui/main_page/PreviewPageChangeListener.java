/*
 * Keeps the preview activity in step with the pager: each selection stores the new index in the
 * activity and refreshes its options.
 */
package com.dalvivan.ui.main_page;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import unnamed.AdBannerLoader;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final FunnyThingPreviewActivity activity;

    PreviewPageChangeListener(FunnyThingPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.activity.index = position;
        this.activity.updateOptions();
        // ad page
        if (activity.items.get(position).getItemType() == 19) {
            // Releases the previously held ad first, then stores the new interstitial in
            // activity.adView so the next release targets it.
            activity.releaseAd();
            activity.adView = AdBannerLoader.showInterstitial(activity.getApplicationContext(), new FrameLayout(activity.getApplicationContext()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
