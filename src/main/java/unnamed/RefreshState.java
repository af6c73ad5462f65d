package unnamed;

/**
 * The refresh layout that a header, a loader and a result callback belong to.
 */
public interface RefreshState {
}
