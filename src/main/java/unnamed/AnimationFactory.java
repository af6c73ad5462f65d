package unnamed;

/**
 * Makes the decoders and drawables of animated images.
 */
public interface AnimationFactory {
}
