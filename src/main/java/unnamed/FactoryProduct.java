package unnamed;

/**
 * What a FactoryCreator makes.
 */
public interface FactoryProduct {
}
