package unnamed;

/**
 * Pools of reusable objects, each filled by its factory.
 */
public class ObjectPools {

    public interface Factory<T> {
        T create();
    }
}
