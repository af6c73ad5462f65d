package unnamed;

/**
 * What an attach listener is told has been attached or detached.
 */
public interface AttachTarget {
}
