package com.dalvivan.ui.widgets;

import android.view.animation.Animation;

/**
 * Clears the drag direction once the content is back at rest.
 */
class RestoreAnimationListener implements Animation.AnimationListener {

    private final BoundLayout layout;

    RestoreAnimationListener(BoundLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.direction = 0;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
