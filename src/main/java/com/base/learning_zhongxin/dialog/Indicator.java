/*
 * Base of the animated loading indicators: a Drawable whose subclass draws with a shared paint and supplies the animators that drive it.
 */
package com.base.learning_zhongxin.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A subclass draws in draw(canvas, paint), builds its animators in onCreateAnimators and attaches
 * per-animator update listeners through addUpdateListener, which the start/stop pair below wires
 * in and out.
 */
public abstract class Indicator extends Drawable implements Animatable {

    /**
     * The one paint passed to every draw(canvas, paint) call: white fill by default, and setAlpha
     * and setColorFilter change it in place.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by animator instance, so a registration only has an effect for an animator that is in
     * the list onCreateAnimators returns.
     */
    private final HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();
    /**
     * Built once, on the first start(), and reused by each later start and stop.
     */
    private ArrayList<ValueAnimator> mAnimators;

    public Indicator() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        mUpdateListeners.put(animator, listener);
    }

    public void postInvalidate() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            // Created lazily, so getBounds() is already set when the subclass builds its
            // animators.
            mAnimators = onCreateAnimators();
        }
        // Guards against attaching the same listener twice, since ValueAnimator keeps every added
        // listener and would then call it twice per frame.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            ValueAnimator.AnimatorUpdateListener listener = mUpdateListeners.get(animator);
            if (listener != null) {
                animator.addUpdateListener(listener);
            }
            animator.start();
        }
        // Asks for a first frame at once instead of waiting for the first animator update.
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimators == null) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            // Listeners come off before end(), so the jump to the final values triggers no update
            // callback; start() attaches them again.
            animator.removeAllUpdateListeners();
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        // Before the first start() there are no animators, so the indicator counts as stopped.
        if (mAnimators == null) {
            return false;
        }
        for (ValueAnimator animator : mAnimators) {
            if (animator.isStarted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint alpha is, since the indicator draws shapes
        // over a transparent background.
        return PixelFormat.TRANSLUCENT;
    }
}
