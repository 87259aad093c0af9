/*
 * Draws a filled circle with a wedge cut out and animates the wedge's size. start builds a
 * ValueAnimator that swings mouth from 0 to 45 and back, 300 ms each way, without end; each update
 * stores the value and invalidates, so onDraw repaints the arc. Detaching from the window stops
 * the animator.
 */
package com.cydenia.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A Pac-Man whose mouth opens and closes while the animation runs (start / stop).
 */
public class PacmanLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    /**
     * Half the mouth angle in degrees, 0 (closed) to 45 (open).
     */
    private float mouth = 45;

    public PacmanLoadingView(Context context) {
        this(context, null);
    }

    public PacmanLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFC107);
    }

    public void start() {
        // Cancels any earlier animator, so repeated start calls never leave two running.
        stop();
        animator = ValueAnimator.ofFloat(0, 45);
        animator.setDuration(300);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mouth = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the smaller side, so the circle fits the view and sits in its
        // centre.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // The arc starts mouth degrees below the 3 o'clock axis and sweeps 360 - 2 * mouth: with
        // mouth 45 it runs from 45 to 315, leaving a 90 degree gap, and useCenter fills it as a
        // wedge.
        canvas.drawArc(oval, mouth, 360 - 2 * mouth, true, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
