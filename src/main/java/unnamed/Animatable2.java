package unnamed;

/**
 * Something animated through two float values: its value and its animated value.
 */
public class Animatable2 {
    public float floatValue;
    public float animatedValue;

    public void setFloatValue(float value) {
        floatValue = value;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public void setAnimatedValue(float value) {
        animatedValue = value;
    }

    public float getAnimatedValue() {
        return animatedValue;
    }
}
