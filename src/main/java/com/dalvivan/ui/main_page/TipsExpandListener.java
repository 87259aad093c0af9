/*
 * Drives the expansion of the fragment's tip bar from zero to its measured height, and on the
 * final tick starts the collapse animator that showTopTips passed in.
 */
package com.dalvivan.ui.main_page;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class TipsExpandListener implements ValueAnimator.AnimatorUpdateListener {
    final FunnyListFragment fragment;
    final int measuredHeight;
    final ValueAnimator animator;

    TipsExpandListener(FunnyListFragment fragment, int measuredHeight, ValueAnimator animator) {
        this.fragment = fragment;
        this.measuredHeight = measuredHeight;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float val = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams lp = fragment.topTipsLayout.getLayoutParams();
        // Example: a measured height of 120 px at progress 0.5 gives 60 px.
        lp.height = (int) (measuredHeight * val);
        fragment.topTipsLayout.setLayoutParams(lp);
        // Chaining here makes the collapse's 1200 ms start delay begin only once the bar is fully
        // open.
        if (val == 1) {
            animator.start();
        }
    }
}
