package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;

/**
 * 动态加载效果
 */

public class LoadingDotsAnimation extends ShapeContainer {
    /**
     * One dot that fades in and back out: alpha 0 to 1 to 0 over 1200 ms.
     */
    private class DotAnimator extends DotShape {
        public DotAnimator() {
            setAlpha(0.0f);
        }

        @Override
        public ValueAnimator createAnimator() {
            float[] percents = new float[]{0.0f, 0.5f, 1.0f};
            ShapeAnimatorBuilder animator = new ShapeAnimatorBuilder(this);
            final Float[] alphas = new Float[]{0.0f, 1.0f, 0.0f};
            animator.alpha(percents, alphas);
            animator.duration(1200);
            animator.easing(percents);
            return animator.build();
        }
    }


    @Override
    public AnimatedShape[] createAnimators() {
        final DotAnimator[] animators = new DotAnimator[12];

        for (int i = 0; i < animators.length; ++i) {
            animators[i] = new DotAnimator();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Twelve dots staggered 100 ms apart fill one 1200 ms cycle (12 × 100), so the
                // fade moves round the ring without a gap.
                animators[i].setAnimationDelay(i * 100);
            } else {
                // Below API 24 every delay is shifted back one full cycle, from -1200 to -100 ms,
                // which keeps the 100 ms spacing between dots.
                animators[i].setAnimationDelay(i * 100 - 1200);
            }
        }
        return animators;
    }
}
