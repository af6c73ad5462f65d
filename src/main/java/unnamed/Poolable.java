package unnamed;

/**
 * An object that a pool keeps for reuse.
 */
public interface Poolable {
}
