package unnamed;

/**
 * Gives the factory of animated drawables.
 */
public interface DrawableFactoryProvider {
}
