package unnamed;

/**
 * A phase of a refresh: pulling, refreshing, finishing.
 */
public interface RefreshPhase {
}
