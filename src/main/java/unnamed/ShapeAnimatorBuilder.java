package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.FloatProperty;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a shape's endless animator from key frames: one value of a property at each fraction of the cycle.
 */
public class ShapeAnimatorBuilder {
    public final AnimatedShape shape;
    public final List<PropertyValuesHolder> holders = new ArrayList<>();
    public final List<Keyframe> keyframes = new ArrayList<>();
    public float[] fractions;
    public long duration = 2000;
    public TimeInterpolator interpolator;
    public int startFrame;

    public ShapeAnimatorBuilder(AnimatedShape shape) {
        this.shape = shape;
    }

    public ShapeAnimatorBuilder alpha(float[] fractions, Float... alphas) {
        float[] values = new float[alphas.length];
        for (int i = 0; i < alphas.length; i++) {
            values[i] = alphas[i];
        }
        return holder(AnimatedShape.ALPHA, fractions, values);
    }

    public ShapeAnimatorBuilder rotate(float[] fractions, int... degrees) {
        float[] values = new float[degrees.length];
        for (int i = 0; i < degrees.length; i++) {
            values[i] = degrees[i];
        }
        return holder(AnimatedShape.ROTATE, fractions, values);
    }

    public ShapeAnimatorBuilder scale(float[] fractions, float... scales) {
        return holder(AnimatedShape.SCALE, fractions, scales);
    }

    public ShapeAnimatorBuilder translateXPercentage(float[] fractions, float... percentages) {
        return holder(AnimatedShape.TRANSLATE_X, fractions, percentages);
    }

    public ShapeAnimatorBuilder translateYPercentage(float[] fractions, float... percentages) {
        return holder(AnimatedShape.TRANSLATE_Y, fractions, percentages);
    }

    public ShapeAnimatorBuilder holder(final int index, float[] fractions, float[] values) {
        if (fractions.length != values.length) {
            throw new IllegalArgumentException("fractions and values differ in length");
        }
        this.fractions = fractions;
        Keyframe[] frames = new Keyframe[values.length];
        for (int i = 0; i < values.length; i++) {
            frames[i] = Keyframe.ofFloat(fractions[i], values[i]);
            keyframes.add(frames[i]);
        }
        holders.add(PropertyValuesHolder.ofKeyframe(new FloatProperty<AnimatedShape>("value" + index) {
            @Override
            public void setValue(AnimatedShape object, float value) {
                object.setValue(index, value);
            }

            @Override
            public Float get(AnimatedShape object) {
                return object.values[index];
            }
        }, frames));
        return this;
    }

    public ShapeAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Each step between the key frames slows down towards its end.
     */
    public ShapeAnimatorBuilder easing(float[] fractions) {
        interpolator = new DecelerateInterpolator();
        return this;
    }

    /**
     * Each step between the key frames speeds up and slows down.
     */
    public ShapeAnimatorBuilder easeInOut(float[] fractions) {
        interpolator = new AccelerateDecelerateInterpolator();
        return this;
    }

    /**
     * The animation begins at this key frame.
     */
    public ShapeAnimatorBuilder startFrame(int frame) {
        startFrame = frame;
        return this;
    }

    public ValueAnimator build() {
        for (Keyframe keyframe : keyframes) {
            keyframe.setInterpolator(interpolator);
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(shape, holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        // the easing is between the key frames, the cycle itself runs evenly
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (startFrame > 0) {
            animator.setCurrentPlayTime((long) (duration * fractions[startFrame]));
        }
        return animator;
    }
}
