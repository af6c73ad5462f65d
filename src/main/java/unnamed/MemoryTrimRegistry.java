package unnamed;

/**
 * Where pools that can give memory back are registered.
 */
public interface MemoryTrimRegistry {
}
