/*
 * Draws three filled circles in a row and pulses them one after another. onCreateAnimators builds
 * one looping animator per circle, and each animator's updates write into scaleFloats. draw reads
 * that array on every pass and scales each circle about its own centre. The array is the only
 * state the two share, indexed 0 to 2 from left to right.
 */
package com.base.learning_zhongxin.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BallPulseIndicator extends Indicator {

    public final static float SCALE = 1.0f;
    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};

    @Override public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = 4;
        // The radius fits three diameters plus two gaps of circleSpacing into the shorter side;
        // for example, width 100 and height 60 give (60 - 8) / 6 ≈ 8.67.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 2) / 6;
        // This is the left circle's centre, one diameter plus one gap left of the middle; with
        // width 100 and radius 8.67 it is 28.67, so the centres fall at 28.67, 50 and 71.33.
        float x = getWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getHeight() / 2;
        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + circleSpacing * i;
            // Translating before scaling makes each circle shrink about its own centre instead of
            // the canvas origin; save and restore keep one circle's transform out of the next.
            canvas.translate(translateX, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            // Each cycle shrinks a circle from full size to 30% and back over 750 ms and repeats
            // forever (-1); start delays 120 ms apart make the pulse travel from left to right.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);

            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
