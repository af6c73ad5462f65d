/*
 * Exposes an Animatable2's animated value as a FloatProperty, so property animators read it
 * through get and write it through setValue.
 */
package unnamed;

import android.util.FloatProperty;

public final class AnimatedValueProperty extends FloatProperty<Animatable2> {

    public AnimatedValueProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(Animatable2 object, float value) {
        object.setAnimatedValue(value);
    }

    @Override
    public Float get(Animatable2 object) {
        return object.getAnimatedValue();
    }
}
