package unnamed;

/**
 * Builds a FactoryProduct for the given ProducerContext.
 */
public interface FactoryCreator {

    FactoryProduct create(ProducerContext context);
}
