package com.dalvivan.ui.widgets;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a BoundLayout's content back to rest as the animation runs from 0 to 1.
 */
class RestoreAnimation extends Animation {

    private final BoundLayout layout;

    RestoreAnimation(BoundLayout layout) {
        this.layout = layout;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        layout.scrollByFraction(interpolatedTime);
    }
}
