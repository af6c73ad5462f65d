package unnamed;

/**
 * Builds a FactoryProduct for the given PooledByteBufferFactory.
 */
public interface FactoryCreator {

    FactoryProduct create(PooledByteBufferFactory pooledByteBufferFactory);
}
