// Stands in for Leonids' com.plattysoft.leonids.ParticleSystem (not served here).
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Particles of one drawable drawn over an activity: emitted from a point in random directions,
 * each moves, spins and fades over its time to live and is then removed. Coordinates are those
 * of the activity's window.
 */
public class ParticleSystem {
    private static final long FRAME_MS = 16;

    private final ViewGroup parent;
    private final Drawable drawable;
    private final int maxParticles;
    private final long timeToLive;
    private final float density;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;
    private float minRotationSpeed, maxRotationSpeed;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator;
    private ParticleView view;
    private int emitX, emitY;
    private int perSecond;
    private boolean emitting;
    private long lastEmitTime;
    private float emitDebt;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.parent = (ViewGroup) activity.getWindow().getDecorView();
        this.drawable = activity.getResources().getDrawable(drawableResId).mutate();
        this.drawable.setBounds(-drawable.getIntrinsicWidth() / 2, -drawable.getIntrinsicHeight() / 2,
                drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    /**
     * Speeds in dp per millisecond.
     */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.minSpeed = speedMin;
        this.maxSpeed = speedMax;
        return this;
    }

    /**
     * Rotation speeds in degrees per second.
     */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    /**
     * Particles fade to nothing over the last milliseconds of their life.
     */
    public ParticleSystem setFadeOut(long millisecondsBeforeEnd, Interpolator interpolator) {
        this.fadeOutMillis = millisecondsBeforeEnd;
        this.fadeOutInterpolator = interpolator;
        return this;
    }

    /**
     * Starts emitting perSecond particles a second at (x, y) until stopEmitting or cancel.
     */
    public void emit(int emitterX, int emitterY, int particlesPerSecond) {
        emitX = emitterX;
        emitY = emitterY;
        perSecond = particlesPerSecond;
        emitting = true;
        lastEmitTime = SystemClock.uptimeMillis();
        if (view == null) {
            view = new ParticleView(parent.getContext());
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            view.postDelayed(view, FRAME_MS);
        }
    }

    public void updateEmitPoint(int emitterX, int emitterY) {
        emitX = emitterX;
        emitY = emitterY;
    }

    /**
     * No new particles; the live ones run out their time.
     */
    public void stopEmitting() {
        emitting = false;
    }

    /**
     * Removes every particle at once.
     */
    public void cancel() {
        emitting = false;
        particles.clear();
        if (view != null) {
            view.removeCallbacks(view);
            parent.removeView(view);
            view = null;
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private void step(long now) {
        if (emitting) {
            emitDebt += (now - lastEmitTime) * perSecond / 1000f;
            lastEmitTime = now;
            for (; emitDebt >= 1 && particles.size() < maxParticles; emitDebt--) {
                Particle p = new Particle();
                double angle = random.nextDouble() * 2 * Math.PI;
                float speed = between(minSpeed, maxSpeed) * density;
                p.x = emitX;
                p.y = emitY;
                p.vx = (float) (Math.cos(angle) * speed);
                p.vy = (float) (Math.sin(angle) * speed);
                p.scale = between(minScale, maxScale);
                p.rotationSpeed = between(minRotationSpeed, maxRotationSpeed);
                p.born = now;
                particles.add(p);
            }
            emitDebt = Math.min(emitDebt, 1);
        }
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            if (now - it.next().born >= timeToLive) {
                it.remove();
            }
        }
    }

    private static class Particle {
        float x, y, vx, vy, scale, rotationSpeed;
        long born;
    }

    /**
     * Draws the particles and drives them, one frame every FRAME_MS, until none is left.
     */
    private class ParticleView extends View implements Runnable {
        ParticleView(Context context) {
            super(context);
        }

        @Override
        public void run() {
            step(SystemClock.uptimeMillis());
            if (!emitting && particles.isEmpty()) {
                cancel();
                return;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            for (Particle p : particles) {
                long age = now - p.born;
                float alpha = 1f;
                if (fadeOutInterpolator != null && age > timeToLive - fadeOutMillis) {
                    alpha = 1f - fadeOutInterpolator.getInterpolation((age - (timeToLive - fadeOutMillis)) / (float) fadeOutMillis);
                }
                canvas.save();
                canvas.translate(p.x + p.vx * age, p.y + p.vy * age);
                canvas.rotate(p.rotationSpeed * age / 1000f);
                canvas.scale(p.scale, p.scale);
                drawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, alpha))));
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }
}
