package com.dalvivan.ui.main;

import android.support.v4.view.ViewPager;

/**
 * Highlights the tab of the page the pager moved to.
 */
class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.naviBarLayout.setCurrentItem(position);
    }
}
