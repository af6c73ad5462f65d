package unnamed;

/**
 * Makes bitmaps for the animation factory.
 */
public interface BitmapProvider {
}
