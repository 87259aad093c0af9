/*
 * Drives the collapse of the fragment's tip bar: each animator tick sets the bar's height to its
 * measured height times one minus the progress, and the final tick hides it.
 */
package com.dalvivan.ui.main_page;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class TipsCollapseListener implements ValueAnimator.AnimatorUpdateListener {
    final FunnyListFragment fragment;
    final int measuredHeight;

    TipsCollapseListener(FunnyListFragment fragment, int measuredHeight) {
        super();
        this.fragment = fragment;
        this.measuredHeight = measuredHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = fragment.topTipsLayout.getLayoutParams();
        // Example: a measured height of 120 px at progress 0.25 gives 120 - 30 = 90 px.
        lp.height = measuredHeight - (int) (measuredHeight * val);
        fragment.topTipsLayout.setLayoutParams(lp);

        // The exact comparison relies on the animator's last frame reporting the end value 1.
        if (val == 1) {
            fragment.topTipsLayout.setVisibility(View.GONE);
        }
    }
}
