/*
 * Exposes an Animatable2's float value as an Android FloatProperty, so animators read it through
 * get and write it through setValue.
 */
package unnamed;

import android.util.FloatProperty;

public final class FloatPropertyAdapter extends FloatProperty<Animatable2> {
    public FloatPropertyAdapter(String name) {
        super(name);
    }

    @Override
    public void setValue(Animatable2 object, float value) {
        object.setFloatValue(value);
    }

    @Override
    public Float get(Animatable2 object) {
        return object.getFloatValue();
    }
}
