package unnamed;

/**
 * A drawable that fits its content by a scale type.
 */
public interface ScaleTypeDrawable {

    void setScaleType(ScaleType scaleType);
}
